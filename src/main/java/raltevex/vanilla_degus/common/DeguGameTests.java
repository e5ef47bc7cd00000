/*
 * Game tests that exercise the degu mod from end to end. They cover grass becoming food under the
 * Degus Grace effect, hunger gained from breaking plants, and taming, feeding, dyeing, sitting and
 * breeding. They also cover save data, happiness and grace timers, jukebox dancing, spawn data
 * files, coat choice from terrain, AI goals, registrations and spawn eggs. Most tests build their
 * own state inside an empty 3x3x3 template, call one mod method directly instead of waiting for
 * game ticks, and then assert and call succeed in the same tick. Shared helpers create owned
 * degus, survival-mode players, naturally initialized degus and degus with a changed variant, and
 * they read biome modifier JSON from the server's resources. Players and degus built by these
 * helpers are constructed but never added to the level, so nothing ticks them; only degus from
 * helper.spawn live in the world.
 */
package raltevex.vanilla_degus.common;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.ProblemReporter;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.gametest.GameTest;
import net.minecraftforge.gametest.GameTestNamespace;
import net.minecraftforge.registries.ForgeRegistries;

import raltevex.vanilla_degus.common.entity.DeguEntity;
import raltevex.vanilla_degus.common.entity.DeguVariant;
import raltevex.vanilla_degus.common.goal.AvoidFightingGoal;
import raltevex.vanilla_degus.common.goal.DeguEatPlantGoal;
import raltevex.vanilla_degus.common.goal.FollowSpecificMobGoal;
import raltevex.vanilla_degus.common.goal.TamableFollowParentGoal;
import raltevex.vanilla_degus.common.grace.DeguGraceInteractions;
import raltevex.vanilla_degus.registry.DeguGraceCallbacks;
import raltevex.vanilla_degus.registry.DeguModEffects;
import raltevex.vanilla_degus.registry.DeguModEntities;
import raltevex.vanilla_degus.registry.DeguModItems;

@GameTestNamespace("vanilla_degus")
public final class DeguGameTests {
    /**
     * Forge's empty 3x3x3 structure, shared by every test here, so relative positions run from 0
     * to 2 on each axis; tests put floors at y 0 or 1 and mobs at y 2.
     */
    private static final String EMPTY_TEMPLATE = "forge:empty3x3x3";

    /**
     * The class holds only static test methods and helpers, so it is never instantiated.
     */
    private DeguGameTests() {
    }

    /**
     * A 20-tick limit is ample because the whole test runs synchronously in its first tick.
     */
    @GameTest(structure = EMPTY_TEMPLATE, maxTicks = 20)
    public static void grassItemsExposeFoodComponents(GameTestHelper helper) {
        // Each case gets its own stack because applyGrassFoodComponent changes the stack it is
        // given, and the component checks below read those same stacks back.
        ItemStack shortGrassWithoutEffect = new ItemStack(Items.SHORT_GRASS);
        ItemStack shortGrassWithEffect = new ItemStack(Items.SHORT_GRASS);
        ItemStack deadBushWithEffect = new ItemStack(Items.DEAD_BUSH);
        ItemStack shortDryGrassWithEffect = new ItemStack(Items.SHORT_DRY_GRASS);

        // The boolean argument says whether the holder has Degus Grace, and the return value says
        // whether the stack was made edible.
        helper.assertFalse(DeguModItems.applyGrassFoodComponent(shortGrassWithoutEffect, false),
                "Short grass should not be edible without Degus Grace");
        helper.assertTrue(DeguModItems.applyGrassFoodComponent(shortGrassWithEffect, true),
                "Short grass should become edible with Degus Grace");
        helper.assertTrue(DeguModItems.applyGrassFoodComponent(deadBushWithEffect, true),
                "Dead bush should become edible with Degus Grace");
        helper.assertTrue(DeguModItems.applyGrassFoodComponent(shortDryGrassWithEffect, true),
                "Short dry grass should become edible with Degus Grace");

        // A false return must also leave both FOOD and CONSUMABLE absent, not just report failure.
        helper.assertTrue(shortGrassWithoutEffect.get(DataComponents.FOOD) == null,
                "Short grass without Degus Grace should not expose a food component");
        helper.assertTrue(shortGrassWithoutEffect.get(DataComponents.CONSUMABLE) == null,
                "Short grass without Degus Grace should not expose a consumable component");
        helper.assertTrue(shortGrassWithEffect.get(DataComponents.FOOD) != null,
                "Short grass with Degus Grace should expose a food component");
        helper.assertTrue(shortGrassWithEffect.get(DataComponents.CONSUMABLE) != null,
                "Short grass with Degus Grace should expose a consumable component");
        helper.assertTrue(deadBushWithEffect.get(DataComponents.FOOD) != null,
                "Dead bush with Degus Grace should expose a food component");
        helper.assertTrue(deadBushWithEffect.get(DataComponents.CONSUMABLE) != null,
                "Dead bush with Degus Grace should expose a consumable component");
        helper.assertTrue(shortDryGrassWithEffect.get(DataComponents.FOOD) != null,
                "Short dry grass with Degus Grace should expose a food component");
        helper.assertTrue(shortDryGrassWithEffect.get(DataComponents.CONSUMABLE) != null,
                "Short dry grass with Degus Grace should expose a consumable component");
        helper.succeed();
    }

    @GameTest(structure = EMPTY_TEMPLATE, maxTicks = 20)
    public static void grassUseRequiresDegusGrace(GameTestHelper helper) {
        // The same rule as the previous test, extended to tall grass and checked only through the
        // CONSUMABLE component.
        ItemStack shortGrassWithoutEffect = new ItemStack(Items.SHORT_GRASS);
        ItemStack tallGrassWithoutEffect = new ItemStack(Items.TALL_GRASS);
        ItemStack shortGrassWithEffect = new ItemStack(Items.SHORT_GRASS);
        ItemStack tallGrassWithEffect = new ItemStack(Items.TALL_GRASS);

        helper.assertFalse(DeguModItems.applyGrassFoodComponent(shortGrassWithoutEffect, false),
                "Players without Degus Grace should not consume grass");
        helper.assertFalse(DeguModItems.applyGrassFoodComponent(tallGrassWithoutEffect, false),
                "Players without Degus Grace should not consume tall grass");
        helper.assertTrue(DeguModItems.applyGrassFoodComponent(shortGrassWithEffect, true),
                "Players with Degus Grace should be able to use grass");
        helper.assertTrue(DeguModItems.applyGrassFoodComponent(tallGrassWithEffect, true),
                "Players with Degus Grace should be able to use tall grass");

        helper.assertTrue(shortGrassWithoutEffect.get(DataComponents.CONSUMABLE) == null,
                "Players without Degus Grace should not get a consumable grass item");
        helper.assertTrue(tallGrassWithoutEffect.get(DataComponents.CONSUMABLE) == null,
                "Players without Degus Grace should not get a consumable tall grass item");
        helper.assertTrue(shortGrassWithEffect.get(DataComponents.CONSUMABLE) != null,
                "Players with Degus Grace should get a consumable grass item");
        helper.assertTrue(tallGrassWithEffect.get(DataComponents.CONSUMABLE) != null,
                "Players with Degus Grace should get a consumable tall grass item");
        helper.succeed();
    }

    @GameTest(structure = EMPTY_TEMPLATE, maxTicks = 20)
    public static void breakingGrassFeedsPlayerWithDegusGrace(GameTestHelper helper) {
        // Relative (1,1,1) is the centre of the template, and absolutePos turns it into the world
        // coordinates that the direct block call needs.
        BlockPos relativePos = new BlockPos(1, 1, 1);
        BlockPos absolutePos = helper.absolutePos(relativePos);
        Player playerWithoutEffect = createTestPlayer(helper);
        // Food level 5 is well below the maximum of 20, so a gain of one hunger point shows as 6.
        playerWithoutEffect.getFoodData().setFoodLevel(5);
        helper.setBlock(relativePos, Blocks.SHORT_GRASS);
        BlockState stateWithoutEffect = helper.getLevel().getBlockState(absolutePos);
        // playerWillDestroy is called directly instead of breaking the block, so the test expects
        // the hunger gain to come from this hook alone.
        Blocks.SHORT_GRASS.playerWillDestroy(helper.getLevel(), absolutePos, stateWithoutEffect, playerWithoutEffect);
        helper.assertValueEqual(playerWithoutEffect.getFoodData().getFoodLevel(), 5, "food_level",
                "Breaking grass without Degus Grace should not feed the player");

        Player playerWithEffect = createTestPlayer(helper);
        playerWithEffect.getFoodData().setFoodLevel(5);
        // 200 ticks of Degus Grace outlasts the 20-tick test, so the effect stays active for the
        // whole check.
        playerWithEffect.addEffect(new MobEffectInstance(DeguModEffects.degusGraceHolder(), 200));
        // The grass is placed again so the second player breaks a fresh short grass, whatever the
        // first call left at this position.
        helper.setBlock(relativePos, Blocks.SHORT_GRASS);
        BlockState stateWithEffect = helper.getLevel().getBlockState(absolutePos);
        Blocks.SHORT_GRASS.playerWillDestroy(helper.getLevel(), absolutePos, stateWithEffect, playerWithEffect);
        helper.assertValueEqual(playerWithEffect.getFoodData().getFoodLevel(), 6, "food_level",
                "Breaking grass with Degus Grace should feed the player by 1 hunger");
        helper.succeed();
    }

    @GameTest(structure = EMPTY_TEMPLATE, maxTicks = 20)
    public static void shortGrassCanTameDeguAndResetObesity(GameTestHelper helper) {
        Player owner = createTestPlayer(helper);
        // helper.spawn adds the degu to the level at relative (1,2,1), and AI is turned off so
        // goals cannot move it or change its state during the test.
        DeguEntity degu = helper.spawn(DeguModEntities.DEGU.get(), 1, 2, 1);
        degu.setNoAi(true);
        // Health 3 and obesity 9 are set so the later checks can see both the healing and the
        // reset of obesity to 3.
        degu.setHealth(3.0F);
        degu.setObesity(9.0F);
        // The degu's random source is reseeded with the first seed whose fresh RandomSource
        // returns 0 from nextInt(3). The test relies on a taming roll drawn that way coming up as
        // a success, so the result does not depend on chance.
        degu.getRandom().setSeed(findSeedForNextInt(3, 0));
        owner.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.SHORT_GRASS));

        // mobInteract is the entry point a right-click uses, and any result other than PASS means
        // the degu handled the held item.
        InteractionResult result = degu.mobInteract(owner, InteractionHand.MAIN_HAND);

        helper.assertTrue(result != InteractionResult.PASS, "Taming interaction with short grass should succeed");
        helper.assertTrue(degu.isTame(), "Short grass should be able to tame a degu");
        helper.assertValueEqual(degu.getOwnerUUID(), owner.getUUID(), "owner_uuid", "Tamed degu should store the owner UUID");
        helper.assertTrue(Math.abs(degu.getObesity() - 3.0F) < 0.001F, "Successful taming should reset obesity to the default value");
        helper.assertTrue(degu.getHealth() > 3.0F, "Successful taming should heal the degu");
        // Taming is expected to leave the degu sitting, unlike createOwnedDegu, which clears the
        // sitting flags after taming.
        helper.assertTrue(degu.isOrderedToSit(), "Successful taming should leave the degu sitting like a vanilla wolf or cat");
        helper.assertValueEqual(degu.getCollarColor(), DyeColor.RED, "collar_color", "Freshly tamed degus should keep the default red collar");
        helper.succeed();
    }

    @GameTest(structure = EMPTY_TEMPLATE, maxTicks = 20)
    public static void ownerCanFeedGrassAndUpdateStats(GameTestHelper helper) {
        Player owner = createTestPlayer(helper);
        // The degu is already tamed by this player, so this checks the owner feeding path:
        // healing, lower obesity and higher happiness.
        DeguEntity degu = createOwnedDegu(helper, owner, 1, 2, 1);
        degu.setHealth(4.0F);
        degu.setObesity(3.0F);
        // Happiness starts at 0 so any increase can be seen.
        degu.setHappiness(0.0F);
        owner.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.SHORT_GRASS));

        InteractionResult result = degu.mobInteract(owner, InteractionHand.MAIN_HAND);

        helper.assertTrue(result != InteractionResult.PASS, "Owner feeding should succeed");
        helper.assertTrue(degu.getHealth() > 4.0F, "Feeding staple food should heal the degu");
        helper.assertTrue(degu.getObesity() < 3.0F, "Staple food should reduce obesity");
        helper.assertTrue(degu.getHappiness() > 0.0F, "Owner feeding should increase happiness");
        helper.succeed();
    }

    @GameTest(structure = EMPTY_TEMPLATE, maxTicks = 20)
    public static void ownerCanDyeCollar(GameTestHelper helper) {
        Player owner = createTestPlayer(helper);
        DeguEntity degu = createOwnedDegu(helper, owner, 1, 2, 1);
        // Blue dye goes onto the default red collar, so the assertion catches a colour that did
        // not change.
        owner.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BLUE_DYE));

        InteractionResult result = degu.mobInteract(owner, InteractionHand.MAIN_HAND);

        helper.assertTrue(result != InteractionResult.PASS, "Dyeing an owned degu should succeed");
        helper.assertValueEqual(degu.getCollarColor(), DyeColor.BLUE, "collar_color", "Owner dyeing should update the collar color");
        helper.succeed();
    }

    @GameTest(structure = EMPTY_TEMPLATE, maxTicks = 20)
    public static void ownerCanToggleSittingState(GameTestHelper helper) {
        Player owner = createTestPlayer(helper);
        DeguEntity degu = createOwnedDegu(helper, owner, 1, 2, 1);
        // The command flag and the pose are both cleared so the first interaction starts from a
        // known standing state.
        degu.setOrderedToSit(false);
        degu.setInSittingPose(false);
        // An empty hand keeps food and dye out of the interaction, so the test sees the sit toggle
        // on its own.
        owner.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);

        InteractionResult sitDown = degu.mobInteract(owner, InteractionHand.MAIN_HAND);

        helper.assertTrue(sitDown != InteractionResult.PASS, "Owner should be able to command a tamed degu to sit");
        helper.assertTrue(degu.isOrderedToSit(), "Owner interaction should toggle the degu into a sitting pose");

        // A second identical interaction must flip the flag back, which checks the toggle in both
        // directions.
        InteractionResult standUp = degu.mobInteract(owner, InteractionHand.MAIN_HAND);

        helper.assertTrue(standUp != InteractionResult.PASS, "Owner should be able to command a sitting degu to stand");
        helper.assertFalse(degu.isOrderedToSit(), "A second owner interaction should toggle the degu back to standing");
        helper.succeed();
    }

    @GameTest(structure = EMPTY_TEMPLATE, maxTicks = 20)
    public static void dangerousFoodPoisonsObeseDegu(GameTestHelper helper) {
        Player owner = createTestPlayer(helper);
        DeguEntity degu = createOwnedDegu(helper, owner, 1, 2, 1);
        degu.setHealth(4.0F);
        // Obesity 9.5 is above the value of 9 that the poison path clamps to, so the clamp shows
        // as a drop to exactly 9.
        degu.setObesity(9.5F);
        // Cake serves as the dangerous food in this test.
        owner.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.CAKE));

        InteractionResult result = degu.mobInteract(owner, InteractionHand.MAIN_HAND);

        helper.assertTrue(result != InteractionResult.PASS, "Danger food interaction should succeed");
        helper.assertTrue(degu.hasEffect(MobEffects.POISON), "Obese degu should be poisoned by dangerous food");
        helper.assertTrue(Math.abs(degu.getObesity() - 9.0F) < 0.001F, "Poison flow should clamp obesity back to 9");
        helper.succeed();
    }

    @GameTest(structure = EMPTY_TEMPLATE, maxTicks = 20)
    public static void highHappinessTriggersDegusGrace(GameTestHelper helper) {
        Player owner = createTestPlayer(helper);
        DeguEntity degu = createOwnedDegu(helper, owner, 1, 2, 1);
        // Happiness 8 is the level this test treats as high enough to qualify for Degus Grace.
        degu.setHappiness(8.0F);

        // The method is called directly with the owner instead of waiting for any check made while
        // ticking.
        degu.applyDegusGraceIfEligible(owner);

        helper.assertTrue(degu.hasEffect(DeguModEffects.degusGraceHolder()), "Happy owned degu should gain Degus Grace state");
        // If the timer drops one unit per 20 ticks, as the proximity test expects, then 480 units
        // last 480 seconds at the normal 20 ticks per second.
        helper.assertTrue(Math.abs(degu.getDegusGraceTimer() - 480.0F) < 0.001F, "Degus Grace should start its 480 second timer");
        helper.succeed();
    }

    @GameTest(structure = EMPTY_TEMPLATE, maxTicks = 20)
    public static void degusGraceSupportsDeadBushUseAndOtherGrassBreaks(GameTestHelper helper) {
        Player playerWithoutEffect = createTestPlayer(helper);
        playerWithoutEffect.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.DEAD_BUSH));
        // Item.use is called directly on the shared dead bush item, and without the effect the
        // expected result is PASS, meaning nothing was consumed.
        InteractionResult withoutEffect = Items.DEAD_BUSH.use(helper.getLevel(), playerWithoutEffect, InteractionHand.MAIN_HAND);

        Player playerUsingDeadBush = createTestPlayer(helper);
        playerUsingDeadBush.addEffect(new MobEffectInstance(DeguModEffects.degusGraceHolder(), 200));
        playerUsingDeadBush.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.DEAD_BUSH));
        InteractionResult withEffect = Items.DEAD_BUSH.use(helper.getLevel(), playerUsingDeadBush, InteractionHand.MAIN_HAND);

        helper.assertValueEqual(withoutEffect, InteractionResult.PASS, "interaction_result", "Players without Degus Grace should not consume dead bushes");
        helper.assertTrue(withEffect != InteractionResult.PASS, "Players with Degus Grace should be able to use dead bushes");

        // One player with the effect breaks two plants in a row; starting at food 5, each break
        // adds one point, for an expected 7.
        Player playerBreakingPlants = createTestPlayer(helper);
        playerBreakingPlants.addEffect(new MobEffectInstance(DeguModEffects.degusGraceHolder(), 200));
        playerBreakingPlants.getFoodData().setFoodLevel(5);

        BlockPos tallGrassPos = new BlockPos(1, 1, 1);
        // Dirt under the lower half and both halves set explicitly give a complete tall grass
        // plant, so the lower-half state read back below is a real part of a double plant.
        helper.setBlock(tallGrassPos.below(), Blocks.DIRT);
        helper.setBlock(tallGrassPos, Blocks.TALL_GRASS.defaultBlockState().setValue(DoublePlantBlock.HALF, DoubleBlockHalf.LOWER));
        helper.setBlock(tallGrassPos.above(), Blocks.TALL_GRASS.defaultBlockState().setValue(DoublePlantBlock.HALF, DoubleBlockHalf.UPPER));
        BlockState tallGrassState = helper.getLevel().getBlockState(helper.absolutePos(tallGrassPos));
        // The break starts from the lower half, at the position whose state was read just above.
        Blocks.TALL_GRASS.playerWillDestroy(helper.getLevel(), helper.absolutePos(tallGrassPos), tallGrassState, playerBreakingPlants);

        BlockPos deadBushPos = new BlockPos(2, 1, 1);
        // Sand below gives the dead bush a supporting block.
        helper.setBlock(deadBushPos.below(), Blocks.SAND);
        helper.setBlock(deadBushPos, Blocks.DEAD_BUSH);
        BlockState deadBushState = helper.getLevel().getBlockState(helper.absolutePos(deadBushPos));
        Blocks.DEAD_BUSH.playerWillDestroy(helper.getLevel(), helper.absolutePos(deadBushPos), deadBushState, playerBreakingPlants);

        helper.assertValueEqual(playerBreakingPlants.getFoodData().getFoodLevel(), 7, "food_level", "Breaking tall grass and dead bushes with Degus Grace should restore hunger each time");
        helper.succeed();
    }

    @GameTest(structure = EMPTY_TEMPLATE, maxTicks = 20)
    public static void dryGrassUseAndCollectibleBreakSuppressionMatchFabric(GameTestHelper helper) {
        Player playerUsingDryGrass = createTestPlayer(helper);
        playerUsingDryGrass.addEffect(new MobEffectInstance(DeguModEffects.degusGraceHolder(), 200));
        playerUsingDryGrass.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.SHORT_DRY_GRASS));
        // The mod's use-item callback is called directly instead of going through Item.use.
        InteractionResult dryGrassUse = DeguGraceCallbacks.handleUseItemDirect(playerUsingDryGrass, InteractionHand.MAIN_HAND);
        helper.assertTrue(dryGrassUse != InteractionResult.PASS, "Players with Degus Grace should be able to use short dry grass");

        Player shearsPlayer = createTestPlayer(helper);
        shearsPlayer.addEffect(new MobEffectInstance(DeguModEffects.degusGraceHolder(), 200));
        shearsPlayer.getFoodData().setFoodLevel(5);
        // Holding shears makes short grass and dead bushes collectible as items, and the test
        // expects such breaks to restore no hunger.
        shearsPlayer.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.SHEARS));
        // feedFromPlantBreak takes only the player and a plant state, so no blocks need to be
        // placed for these checks.
        DeguGraceInteractions.feedFromPlantBreak(shearsPlayer, Blocks.SHORT_GRASS.defaultBlockState());
        DeguGraceInteractions.feedFromPlantBreak(shearsPlayer, Blocks.DEAD_BUSH.defaultBlockState());
        helper.assertValueEqual(shearsPlayer.getFoodData().getFoodLevel(), 5, "food_level", "Plants collectible with shears should not restore hunger");

        // A Silk Touch hoe makes the dry grasses collectible, in the same way shears do for the
        // plants above.
        ItemStack silkTouchHoe = new ItemStack(Items.DIAMOND_HOE);
        // The enchantment holder comes from the level's registry, so getOrThrow fails the test if
        // Silk Touch is missing from it.
        silkTouchHoe.enchant(helper.getLevel().holderLookup(Registries.ENCHANTMENT).getOrThrow(Enchantments.SILK_TOUCH), 1);
        Player silkTouchPlayer = createTestPlayer(helper);
        silkTouchPlayer.addEffect(new MobEffectInstance(DeguModEffects.degusGraceHolder(), 200));
        silkTouchPlayer.getFoodData().setFoodLevel(5);
        silkTouchPlayer.setItemInHand(InteractionHand.MAIN_HAND, silkTouchHoe);
        DeguGraceInteractions.feedFromPlantBreak(silkTouchPlayer, Blocks.SHORT_DRY_GRASS.defaultBlockState());
        DeguGraceInteractions.feedFromPlantBreak(silkTouchPlayer, Blocks.TALL_DRY_GRASS.defaultBlockState().setValue(DoublePlantBlock.HALF, DoubleBlockHalf.LOWER));
        helper.assertValueEqual(silkTouchPlayer.getFoodData().getFoodLevel(), 5, "food_level", "Dry grasses collectible with silk touch should not restore hunger");
        helper.succeed();
    }

    @GameTest(structure = EMPTY_TEMPLATE, maxTicks = 20)
    public static void babyEatingGrassGrowsDegu(GameTestHelper helper) {
        DeguEntity degu = helper.spawn(DeguModEntities.DEGU.get(), 1, 2, 1);
        degu.setNoAi(true);
        // An age of -24000 makes the degu a baby a full in-game day from adulthood, since vanilla
        // ageable mobs grow up when their age climbs to 0.
        degu.setAge(-24000);
        degu.setHealth(4.0F);
        degu.setObesity(3.0F);
        int previousAge = degu.getAge();

        // ate() is the hook vanilla calls after a mob eats a block; here it is called directly
        // instead of through an eating goal.
        degu.ate();

        helper.assertTrue(degu.getAge() > previousAge, "Baby degu should grow toward adulthood when eating grass");
        helper.assertTrue(degu.getHealth() > 4.0F, "Eating grass should heal the degu");
        helper.assertTrue(degu.getObesity() < 3.0F, "Eating grass should reduce obesity like staple food");
        helper.succeed();
    }

    @GameTest(structure = EMPTY_TEMPLATE, maxTicks = 20)
    public static void ownerFeedingBabyDoesNotToggleSitting(GameTestHelper helper) {
        // Stone below the spawn point gives the degu a floor to stand on.
        helper.setBlock(new BlockPos(1, 1, 1), Blocks.STONE);
        DeguEntity degu = helper.spawn(DeguModEntities.DEGU.get(), 1, 2, 1);
        degu.setNoAi(true);
        Player owner = createTestPlayer(helper);
        owner.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.SHORT_GRASS));

        // The degu is tamed first and then made a baby with its sitting flags cleared, so the
        // interaction below starts from a tame baby that is standing.
        degu.tame(owner);
        degu.setOrderedToSit(false);
        degu.setInSittingPose(false);
        degu.setAge(-24000);
        // The age is recorded so that growth can be checked as any increase.
        int previousAge = degu.getAge();

        InteractionResult result = degu.mobInteract(owner, InteractionHand.MAIN_HAND);

        helper.assertTrue(result != InteractionResult.PASS, "Owner feeding a baby degu should be handled as a growth interaction");
        helper.assertTrue(degu.getAge() > previousAge, "Owner feeding should grow a baby degu toward adulthood");
        // The command flag and the pose must both stay false after the owner feeds the baby.
        helper.assertFalse(degu.isOrderedToSit(), "Owner feeding a baby degu should not toggle sitting like vanilla cat and wolf behavior");
        helper.assertFalse(degu.isInSittingPose(), "Owner feeding a baby degu should not force a sitting pose");
        helper.succeed();
    }

    @GameTest(structure = EMPTY_TEMPLATE, maxTicks = 20)
    public static void createChildPreservesTameDataWhenParentsMatch(GameTestHelper helper) {
        Player owner = createTestPlayer(helper);
        DeguEntity parentA = createOwnedDegu(helper, owner, 1, 2, 1);
        DeguEntity parentB = createOwnedDegu(helper, owner, 2, 2, 1);
        // Both parents share the owner, the variant and the default red collar, so each inherited
        // value has a single expected answer.
        applyDeguVariant(parentA, DeguVariant.BLUE);
        applyDeguVariant(parentB, DeguVariant.BLUE);

        // getBreedOffspring is called directly, which skips love mode and the breeding goals.
        AgeableMob child = parentA.getBreedOffspring(helper.getLevel(), parentB);

        // The type is asserted before the cast, so a wrong type fails with a message instead of
        // throwing.
        helper.assertTrue(child instanceof DeguEntity, "Breeding should create a degu child");
        DeguEntity childDegu = (DeguEntity) child;
        helper.assertTrue(childDegu.isTame(), "Child should stay tamed when both parents match");
        helper.assertValueEqual(childDegu.getOwnerUUID(), owner.getUUID(), "owner_uuid", "Child should inherit the owner UUID");
        helper.assertValueEqual(childDegu.getVariant(), DeguVariant.BLUE, "degu_variant", "Child should inherit the shared degu variant");
        helper.assertValueEqual(childDegu.getCollarColor(), DyeColor.RED, "collar_color", "Child should inherit the shared collar color");
        helper.succeed();
    }

    @GameTest(structure = EMPTY_TEMPLATE, maxTicks = 20)
    public static void nbtRoundTripPreservesCustomData(GameTestHelper helper) {
        DeguEntity degu = helper.spawn(DeguModEntities.DEGU.get(), 1, 2, 1);
        // The string key names BLACK while the legacy integer key holds BLUE's id. The assertions
        // expect BLACK in both output keys, so the string key must win and the integer must be
        // rewritten to match.
        CompoundTag input = new CompoundTag();
        input.putString("DeguVariant", DeguVariant.BLACK.serializedId());
        input.putInt("DeguType", DeguVariant.BLUE.id());
        input.putByte("CollarColor", (byte) DyeColor.BLUE.getId());
        // Obesity 8.5 differs from the default of 3 seen in the taming test, and each float field
        // gets its own distinct value so a mix-up between fields would show.
        input.putFloat("Obesity", 8.5F);
        input.putFloat("Happiness", 6.25F);
        input.putFloat("DegusGrace", 120.0F);
        input.putFloat("Hunger", 42.0F);

        // DISCARDING drops any problems reported while reading, so a bad field shows up only as a
        // wrong value in the assertions below.
        degu.readAdditionalSaveData(TagValueInput.create(ProblemReporter.DISCARDING, helper.getLevel().registryAccess(), input));
        TagValueOutput outputWriter = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, helper.getLevel().registryAccess());
        degu.addAdditionalSaveData(outputWriter);
        // The output holds whatever addAdditionalSaveData writes, and only the mod's own keys are
        // checked.
        CompoundTag output = outputWriter.buildResult();

        helper.assertValueEqual(output.getString("DeguVariant").orElseThrow(), DeguVariant.BLACK.serializedId(), "degu_variant", "NBT roundtrip should preserve degu variant id");
        helper.assertValueEqual(output.getInt("DeguType").orElseThrow(), DeguVariant.BLACK.id(), "degu_type", "NBT roundtrip should keep the legacy degu type in sync");
        // getInt reads any numeric tag, so the check passes whether the collar colour is stored as
        // a byte or as an int.
        helper.assertValueEqual(output.getInt("CollarColor").orElseThrow(), DyeColor.BLUE.getId(), "collar_color", "NBT roundtrip should preserve collar color");
        helper.assertTrue(Math.abs(output.getFloat("Obesity").orElseThrow() - 8.5F) < 0.001F, "NBT roundtrip should preserve obesity");
        helper.assertTrue(Math.abs(output.getFloat("Happiness").orElseThrow() - 6.25F) < 0.001F, "NBT roundtrip should preserve happiness");
        helper.assertTrue(Math.abs(output.getFloat("DegusGrace").orElseThrow() - 120.0F) < 0.001F, "NBT roundtrip should preserve Degus Grace timer");
        helper.assertTrue(Math.abs(output.getFloat("Hunger").orElseThrow() - 42.0F) < 0.001F, "NBT roundtrip should preserve hunger timer");
        helper.succeed();
    }

    @GameTest(structure = EMPTY_TEMPLATE, maxTicks = 20)
    public static void ownerDamageReducesHappiness(GameTestHelper helper) {
        Player owner = createTestPlayer(helper);
        DeguEntity degu = createOwnedDegu(helper, owner, 1, 2, 1);
        // Health 10 survives one point of damage, so the happiness change is seen on a living
        // degu.
        degu.setHealth(10.0F);
        degu.setHappiness(5.0F);

        // The damage source is an attack by the owner, the case that should cost happiness, and 5
        // minus 2 leaves the expected 3.
        degu.hurtServer(helper.getLevel(), helper.getLevel().damageSources().playerAttack(owner), 1.0F);

        helper.assertTrue(Math.abs(degu.getHappiness() - 3.0F) < 0.001F, "Owner damage should reduce happiness by 2");
        helper.succeed();
    }

    @GameTest(structure = EMPTY_TEMPLATE, maxTicks = 20)
    public static void ownerProximityUpdatesHappinessAndGraceTimer(GameTestHelper helper) {
        Player owner = createTestPlayer(helper);
        // The owner stands one block from the degu along z, and both are centred on their blocks.
        BlockPos ownerPos = helper.absolutePos(new BlockPos(1, 2, 2));
        owner.snapTo(ownerPos.getX() + 0.5D, ownerPos.getY(), ownerPos.getZ() + 0.5D, 0.0F, 0.0F);
        // The degu is constructed rather than spawned, so customServerAiStep is called by hand
        // below and nothing else ticks it.
        OwnerBoundDeguEntity degu = new OwnerBoundDeguEntity(helper.getLevel(), owner);
        degu.setTame(true, false);
        degu.setOwner(owner);
        BlockPos deguPos = helper.absolutePos(new BlockPos(1, 2, 1));
        degu.snapTo(deguPos.getX() + 0.5D, deguPos.getY(), deguPos.getZ() + 0.5D, 0.0F, 0.0F);
        degu.setHappiness(1.0F);
        degu.setDegusGraceTimer(3.0F);
        // tickCount is set to 20 so that an update made once every 20 ticks falls on this single
        // step, taking the grace timer from 3 to 2.
        degu.tickCount = 20;

        // The test relies on this one direct call to update both happiness and the grace timer.
        degu.customServerAiStep(helper.getLevel());

        helper.assertTrue(degu.getHappiness() > 1.0F, "A nearby owner should slowly increase a tamed degu's happiness");
        helper.assertTrue(Math.abs(degu.getDegusGraceTimer() - 2.0F) < 0.001F, "Degus Grace timer should decrease every 20 ticks while active");
        helper.succeed();
    }

    @GameTest(structure = EMPTY_TEMPLATE, maxTicks = 20)
    public static void recordListenerTracksJukeboxTempoForSittingDegus(GameTestHelper helper) {
        Player owner = createTestPlayer(helper);
        DeguEntity degu = createOwnedDegu(helper, owner, 1, 2, 1);
        // Sitting is set before the song arrives, because the assertions expect a sitting degu to
        // dance.
        degu.setOrderedToSit(true);
        degu.setInSittingPose(true);
        // The jukebox sits directly under the degu, at the same position that is passed as the
        // song's source.
        helper.setBlock(new BlockPos(1, 1, 1), Blocks.JUKEBOX);

        // The last argument marks the song as playing.
        degu.OnListeningSong(SoundEvents.MUSIC_DISC_PIGSTEP.value(), helper.absolutePos(new BlockPos(1, 1, 1)), true);
        // One listener tick must be enough to take up the song and its tempo before the checks
        // run.
        degu.recordListener.tick();

        helper.assertTrue(degu.recordListener.getListeningSong(), "A sitting degu should track that it is listening to jukebox music");
        // Pigstep is expected to map to a tempo of 170.
        helper.assertTrue(Math.abs(degu.recordListener.getCurrentRecordTempo() - 170.0F) < 0.001F, "Dance tempo should follow the detected record BPM");
        helper.assertTrue(degu.isDancing(), "A sitting degu should dance while a nearby jukebox is active");
        helper.succeed();
    }

    @GameTest(structure = EMPTY_TEMPLATE, maxTicks = 20)
    public static void spawnBiomesRegisterNaturalDeguSpawns(GameTestHelper helper) {
        // Each name selects forge/biome_modifier/<name>.json in the mod's namespace, and a missing
        // file fails the test through loadBiomeModifier.
        JsonObject badlands = loadBiomeModifier(helper, "badlands");
        JsonObject desert = loadBiomeModifier(helper, "desert");
        JsonObject meadow = loadBiomeModifier(helper, "meadow");
        JsonObject savannaPlateau = loadBiomeModifier(helper, "savanna_plateau");

        // Weights differ by biome (badlands 5, desert 1, meadow 5, savanna plateau 10), while
        // every group size is 3 to 7.
        assertSpawnModifier(helper, badlands, 5, 3, 7);
        // The badlands entry only has to contain the word badlands, which allows a tag reference,
        // while desert and meadow must name the biome exactly.
        helper.assertTrue(badlands.get("biomes").getAsString().contains("badlands"),
                "Badlands biome modifier should target the badlands biome tag");
        assertSpawnModifier(helper, desert, 1, 3, 7);
        helper.assertValueEqual(desert.get("biomes").getAsString(), "desert", "biomes",
                "Desert biome modifier should target the desert biome");
        assertSpawnModifier(helper, meadow, 5, 3, 7);
        helper.assertValueEqual(meadow.get("biomes").getAsString(), "meadow", "biomes",
                "Meadow biome modifier should target the meadow biome");
        assertSpawnModifier(helper, savannaPlateau, 10, 3, 7);
        // For the savanna entry, biomes must be a JSON array of exactly two entries.
        helper.assertTrue(savannaPlateau.get("biomes").isJsonArray(), "Savanna plateau biome modifier should target multiple savanna biomes");
        helper.assertValueEqual(savannaPlateau.getAsJsonArray("biomes").size(), 2, "biome_count",
                "Savanna plateau biome modifier should target both plateau and windswept savanna");
        // getResource returns an empty Optional for an absent file, so this checks that the forest
        // has no degu modifier at all.
        helper.assertTrue(!helper.getLevel().getServer().getResourceManager().getResource(Identifier.fromNamespaceAndPath("vanilla_degus", "forge/biome_modifier/forest.json")).isPresent(),
                "Forest should not have a degu spawn biome modifier");
        helper.succeed();
    }

    @GameTest(structure = EMPTY_TEMPLATE, maxTicks = 20)
    public static void terrainBlocksInfluenceNaturalCoatSelection(GameTestHelper helper) {
        // Each degu gets its own column inside the 3x3 template, so the blocks set for one cannot
        // affect another.
        DeguEntity baseStoneDegu = createNaturallyInitializedDegu(helper, new BlockPos(0, 2, 0), Blocks.STONE.defaultBlockState(), Blocks.AIR.defaultBlockState());
        // Passing AIR as the body block leaves the degu's own cell as the template has it, so only
        // the floor block decides the coat.
        DeguEntity yellowTerracottaDegu = createNaturallyInitializedDegu(helper, new BlockPos(2, 2, 0), Blocks.YELLOW_TERRACOTTA.defaultBlockState(), Blocks.AIR.defaultBlockState());
        DeguEntity calciteDegu = createNaturallyInitializedDegu(helper, new BlockPos(0, 2, 2), Blocks.CALCITE.defaultBlockState(), Blocks.AIR.defaultBlockState());
        DeguEntity brownTerracottaDegu = createNaturallyInitializedDegu(helper, new BlockPos(2, 2, 2), Blocks.BROWN_TERRACOTTA.defaultBlockState(), Blocks.AIR.defaultBlockState());
        // This degu stands on dirt with an azure bluet in its own cell, so a plant at body height,
        // not the floor, is what should pick the white coat.
        DeguEntity flowerDegu = createNaturallyInitializedDegu(helper, new BlockPos(1, 2, 1), Blocks.DIRT.defaultBlockState(), Blocks.AZURE_BLUET.defaultBlockState());

        helper.assertValueEqual(baseStoneDegu.getVariant(), DeguVariant.BLUE, "degu_variant", "Base stone terrain should bias natural degu spawns toward the blue coat");
        helper.assertValueEqual(yellowTerracottaDegu.getVariant(), DeguVariant.SAND, "degu_variant", "Yellow terracotta terrain should bias natural degu spawns toward the sand coat");
        helper.assertValueEqual(calciteDegu.getVariant(), DeguVariant.WHITE, "degu_variant", "Calcite terrain should bias natural degu spawns toward the white coat");
        helper.assertValueEqual(brownTerracottaDegu.getVariant(), DeguVariant.BLACK, "degu_variant", "Brown terracotta terrain should bias natural degu spawns toward the black coat");
        helper.assertValueEqual(flowerDegu.getVariant(), DeguVariant.WHITE, "degu_variant", "Azure bluet terrain should bias natural degu spawns toward the white coat");
        helper.succeed();
    }

    @GameTest(structure = EMPTY_TEMPLATE, maxTicks = 20)
    public static void goalSelectorIncludesExpectedDeguBehaviors(GameTestHelper helper) {
        Player owner = createTestPlayer(helper);
        DeguEntity sittingOwnedDegu = createOwnedDegu(helper, owner, 1, 2, 1);
        sittingOwnedDegu.setOrderedToSit(true);
        // The goal is built directly and only asked canUse, so the test covers its start condition
        // and never its movement.
        AvoidFightingGoal avoidFightingGoal = new AvoidFightingGoal(sittingOwnedDegu, 5.0F, 1.6D, 1.6D);
        helper.assertFalse(avoidFightingGoal.canUse(), "Avoid-fighting goal should not start while a degu is sitting");

        // An untamed baby that is still ordered to sit, so this check covers the sitting flag
        // apart from ownership.
        DeguEntity sittingBabyDegu = helper.spawn(DeguModEntities.DEGU.get(), 2, 2, 1);
        sittingBabyDegu.setNoAi(true);
        sittingBabyDegu.setAge(-24000);
        sittingBabyDegu.setOrderedToSit(true);
        TamableFollowParentGoal followParentGoal = new TamableFollowParentGoal(sittingBabyDegu, 1.25D);
        helper.assertFalse(followParentGoal.canUse(), "Follow-parent goal should not start while a baby degu is sitting");

        DeguEntity lonelyDegu = helper.spawn(DeguModEntities.DEGU.get(), 0, 2, 1);
        lonelyDegu.setNoAi(true);
        // The empty template holds no cow, so this goal has no mob to follow.
        FollowSpecificMobGoal followSpecificMobGoal = new FollowSpecificMobGoal(lonelyDegu, Cow.class, 1.25D, 1.0F, 7.0F, 1);
        helper.assertFalse(followSpecificMobGoal.canUse(), "Follow-specific-mob goal should not start when no matching mob is nearby");
        helper.succeed();
    }

    @GameTest(structure = EMPTY_TEMPLATE, maxTicks = 20)
    public static void plantGoalTargetsSupportedPlants(GameTestHelper helper) {
        DeguEntity degu = helper.spawn(DeguModEntities.DEGU.get(), 1, 2, 1);
        degu.setNoAi(true);
        // The goal is used only for its isValidTarget check and never runs.
        DeguEatPlantGoal goal = new DeguEatPlantGoal(degu, 1.25D, 8, 1);

        // Each plant at y 1 gets a supporting block at y 0: dirt under the grasses and sand under
        // the dead bush.
        helper.setBlock(new BlockPos(1, 0, 1), Blocks.DIRT);
        BlockPos shortGrassPos = helper.absolutePos(new BlockPos(1, 1, 1));
        helper.setBlock(new BlockPos(1, 1, 1), Blocks.SHORT_GRASS);

        helper.setBlock(new BlockPos(2, 0, 1), Blocks.DIRT);
        BlockPos tallGrassPos = helper.absolutePos(new BlockPos(2, 1, 1));
        helper.setBlock(new BlockPos(2, 1, 1), Blocks.TALL_GRASS.defaultBlockState().setValue(DoublePlantBlock.HALF, DoubleBlockHalf.LOWER));
        helper.setBlock(new BlockPos(2, 2, 1), Blocks.TALL_GRASS.defaultBlockState().setValue(DoublePlantBlock.HALF, DoubleBlockHalf.UPPER));

        helper.setBlock(new BlockPos(0, 0, 1), Blocks.SAND);
        BlockPos deadBushPos = helper.absolutePos(new BlockPos(0, 1, 1));
        helper.setBlock(new BlockPos(0, 1, 1), Blocks.DEAD_BUSH);

        // isValidTarget takes absolute world positions, which is why the positions above go
        // through absolutePos.
        helper.assertTrue(goal.isValidTarget(helper.getLevel(), shortGrassPos), "Degu plant goal should target short grass");
        helper.assertTrue(goal.isValidTarget(helper.getLevel(), tallGrassPos), "Degu plant goal should target the lower half of tall grass");
        // The upper half of the same plant must be rejected, so a two-block plant counts as one
        // target.
        helper.assertFalse(goal.isValidTarget(helper.getLevel(), tallGrassPos.above()), "Degu plant goal should ignore the upper half of tall grass");
        helper.assertTrue(goal.isValidTarget(helper.getLevel(), deadBushPos), "Degu plant goal should target dead bushes");
        helper.succeed();
    }

    @GameTest(structure = EMPTY_TEMPLATE, maxTicks = 20)
    public static void customSoundsAndSpawnEggAreRegistered(GameTestHelper helper) {
        // Each registry lookup by id must return the same object that the mod's registry holder
        // gives; the id degu_angry is the one tied to the hurt sound.
        helper.assertValueEqual(ForgeRegistries.SOUND_EVENTS.getValue(Identifier.fromNamespaceAndPath("vanilla_degus", "degu_ambient")),
                DeguModEntities.DEGU_SOUND_AMBIENT.get(), "sound_event", "Ambient sound should be registered in the sound registry");
        helper.assertValueEqual(ForgeRegistries.SOUND_EVENTS.getValue(Identifier.fromNamespaceAndPath("vanilla_degus", "degu_angry")),
                DeguModEntities.DEGU_SOUND_HURT.get(), "sound_event", "Hurt sound should be registered in the sound registry");
        helper.assertValueEqual(ForgeRegistries.SOUND_EVENTS.getValue(Identifier.fromNamespaceAndPath("vanilla_degus", "degu_death")),
                DeguModEntities.DEGU_SOUND_DEATH.get(), "sound_event", "Death sound should be registered in the sound registry");
        helper.assertValueEqual(ForgeRegistries.ITEMS.getValue(Identifier.fromNamespaceAndPath("vanilla_degus", "degu_spawn_egg")),
                DeguModItems.DEGU_SPAWN_EGG.get(), "spawn_egg", "Spawn egg should be registered as an item");
        // This checks the class of the registered item, not just that an item is registered.
        helper.assertTrue(DeguModItems.DEGU_SPAWN_EGG.get() instanceof SpawnEggItem,
                "The registered degu spawn egg should be a SpawnEggItem");
        helper.succeed();
    }

    @GameTest(structure = EMPTY_TEMPLATE, maxTicks = 20)
    public static void spawnEggUseSpawnsDeguEntity(GameTestHelper helper) {
        // The egg is used on the stone block at the centre of the template, as a click on its top
        // face would be.
        BlockPos floorPos = new BlockPos(1, 1, 1);
        BlockPos absoluteFloorPos = helper.absolutePos(floorPos);
        Player player = createTestPlayer(helper);
        ItemStack spawnEggStack = new ItemStack(DeguModItems.DEGU_SPAWN_EGG.get());

        helper.setBlock(floorPos, Blocks.STONE);
        // The player stands on top of the stone block, centred on it.
        player.snapTo(absoluteFloorPos.getX() + 0.5D, absoluteFloorPos.getY() + 1.0D, absoluteFloorPos.getZ() + 0.5D, 0.0F, 0.0F);
        player.setItemInHand(InteractionHand.MAIN_HAND, spawnEggStack);

        // useOn is called directly with a hit on the centre of the block's upward face.
        InteractionResult result = DeguModItems.DEGU_SPAWN_EGG.get().useOn(
                new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(absoluteFloorPos), Direction.UP, absoluteFloorPos, false)));

        // Both PASS and FAIL count as a failure, and any success-type result is accepted.
        helper.assertTrue(result != InteractionResult.PASS && result != InteractionResult.FAIL,
                "Using the degu spawn egg on a block should succeed");

        // The search box is the floor block grown by 2 in every direction, and only living degus
        // are counted, so exactly one must have appeared near the block.
        List<DeguEntity> spawnedDegus = helper.getLevel().getEntitiesOfClass(DeguEntity.class, new AABB(absoluteFloorPos).inflate(2.0D), Entity::isAlive);
        helper.assertValueEqual(spawnedDegus.size(), 1, "spawn_count", "Using the degu spawn egg should create exactly one degu nearby");
        helper.assertValueEqual(spawnedDegus.get(0).getType(), DeguModEntities.DEGU.get(), "entity_type", "Spawn egg use should create a degu entity");
        spawnedDegus.get(0).setNoAi(true);
        // This works because LocalTestPlayer reports survival mode, where using the egg shrinks
        // the stack, so a one-item stack ends up empty.
        helper.assertTrue(player.getItemInHand(InteractionHand.MAIN_HAND).isEmpty(),
                "Using the spawn egg in survival should consume the item stack");
        helper.succeed();
    }

    @GameTest(structure = EMPTY_TEMPLATE, maxTicks = 20)
    public static void movementAndFallDefaultsMatchConfiguration(GameTestHelper helper) {
        // The degu is built but never spawned, and is only read from here.
        InspectableDeguEntity degu = new InspectableDeguEntity(helper.getLevel());
        Vec3 leashOffset = degu.leashOffset();
        // The expected values are a head turning speed of 1000 and a maximum head yaw of 750.
        helper.assertValueEqual(degu.getHeadRotSpeed(), 1000, "head_rot_speed", "Degu head turning speed should match the configured look yaw change");
        helper.assertValueEqual(degu.getMaxHeadYRot(), 750, "max_head_y_rot", "Degu body rotation should match the configured head rotation value");
        // A 10-block fall with damage multiplier 1 is expected to cost 5 damage.
        helper.assertValueEqual(degu.calculateFallDamage(10.0F, 1.0F), 5, "fall_damage", "Degu fall damage should match the fox-like formula");
        // Only the signs of the y and z offsets are checked, not their exact values.
        helper.assertTrue(leashOffset.y > 0.0D && leashOffset.z > 0.0D,
                "Degu leash offset should place the leash above and slightly behind the body center");
        helper.succeed();
    }

    /**
     * An 80-tick limit leaves room for the delayed check at tick 40.
     */
    @GameTest(structure = EMPTY_TEMPLATE, maxTicks = 80)
    public static void spawnedDeguSurvivesInitialTicks(GameTestHelper helper) {
        helper.setBlock(new BlockPos(1, 1, 1), Blocks.STONE);
        DeguEntity degu = helper.spawn(DeguModEntities.DEGU.get(), 1, 2, 1);
        // With AI off, the degu still ticks in the world, but its goals do not run.
        degu.setNoAi(true);

        // The checks and succeed run only at tick 40, so the test passes only after the degu has
        // lived through 40 ticks in the world.
        helper.runAtTickTime(40L, () -> {
            helper.assertTrue(degu.isAlive(), "Spawned degu should survive initial AI ticks");
            helper.assertTrue(degu.getAttributeValue(Attributes.MOVEMENT_SPEED) > 0.0D, "Spawned degu should expose movement speed");
            helper.succeed();
        });
    }

    /**
     * Builds a tamed degu whose owner lookups return the given player, centred on the given
     * relative block but not added to the level.
     */
    private static DeguEntity createOwnedDegu(GameTestHelper helper, Player owner, int x, int y, int z) {
        OwnerBoundDeguEntity degu = new OwnerBoundDeguEntity(helper.getLevel(), owner);
        // Relative coordinates are converted to world coordinates, and the 0.5 offsets centre the
        // degu on its block.
        BlockPos absolutePos = helper.absolutePos(new BlockPos(x, y, z));
        degu.snapTo(absolutePos.getX() + 0.5D, absolutePos.getY(), absolutePos.getZ() + 0.5D, 0.0F, 0.0F);
        // Ownership is set through tame, setOwner and setTame in turn, before the flags below are
        // cleared.
        degu.tame(owner);
        degu.setOwner(owner);
        degu.setTame(true, false);
        degu.setNoAi(true);
        // The sitting flags are cleared after taming, so callers always get a standing degu,
        // whatever taming left set.
        degu.setOrderedToSit(false);
        degu.setInSittingPose(false);
        return degu;
    }

    /**
     * Each call makes a new player with a random UUID, so two test players never share an
     * identity.
     */
    private static Player createTestPlayer(GameTestHelper helper) {
        return new LocalTestPlayer(helper.getLevel());
    }

    /**
     * The JSON is read through the running server's resource manager, so the test sees the data
     * files loaded with the mod.
     */
    private static JsonObject loadBiomeModifier(GameTestHelper helper, String name) {
        Identifier resourceLocation = Identifier.fromNamespaceAndPath("vanilla_degus", "forge/biome_modifier/" + name + ".json");

        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                helper.getLevel().getServer().getResourceManager().open(resourceLocation),
                StandardCharsets.UTF_8
        ))) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception exception) {
            throw new AssertionError("Failed to load biome modifier resource " + resourceLocation, exception);
        }
    }

    /**
     * Checks the fields every spawn modifier shares: the Forge add_spawns type, a degu spawner,
     * its weight and its group sizes.
     */
    private static void assertSpawnModifier(GameTestHelper helper, JsonObject modifier, int expectedWeight, int expectedMinGroupSize, int expectedMaxGroupSize) {
        helper.assertValueEqual(modifier.get("type").getAsString(), "forge:add_spawns", "modifier_type", "Biome modifier should use Forge add_spawns type");
        // Here spawners must be a single JSON object, not an array of spawners.
        JsonObject spawners = modifier.getAsJsonObject("spawners");
        helper.assertValueEqual(spawners.get("type").getAsString(), "vanilla_degus:degu", "spawner_type", "Biome modifier should spawn degus");
        helper.assertValueEqual(spawners.get("weight").getAsInt(), expectedWeight, "spawn_weight", "Spawn weight should match biome registration");
        helper.assertValueEqual(spawners.get("minCount").getAsInt(), expectedMinGroupSize, "spawn_min_count", "Minimum spawn group size should match biome registration");
        helper.assertValueEqual(spawners.get("maxCount").getAsInt(), expectedMaxGroupSize, "spawn_max_count", "Maximum spawn group size should match biome registration");
    }

    /**
     * The floor and the optional body block are placed first, so they exist when finalizeSpawn
     * runs.
     */
    private static DeguEntity createNaturallyInitializedDegu(GameTestHelper helper, BlockPos relativePos, BlockState floorBlock, BlockState bodyBlock) {
        helper.setBlock(relativePos.below(), floorBlock);
        // AIR means no body block, so the cell is left as the template has it.
        if (!bodyBlock.is(Blocks.AIR)) {
            helper.setBlock(relativePos, bodyBlock);
        }
        BlockPos absolutePos = helper.absolutePos(relativePos);
        // The degu is created with the NATURAL reason and finalized with it below, so the
        // spawn-time setup that picks a coat runs as it would for a natural spawn.
        DeguEntity degu = DeguModEntities.DEGU.get().create(helper.getLevel(), EntitySpawnReason.NATURAL);
        helper.assertTrue(degu != null, "Degu entity creation should succeed for natural initialization tests");
        assert degu != null;
        degu.snapTo(absolutePos.getX() + 0.5D, absolutePos.getY(), absolutePos.getZ() + 0.5D, 0.0F, 0.0F);
        // Spawn group data is null, so finalizeSpawn starts with no data carried over from other
        // members of a group.
        degu.finalizeSpawn(helper.getLevel(), helper.getLevel().getCurrentDifficultyAt(absolutePos), EntitySpawnReason.NATURAL, null);
        // The degu is returned without being added to the level.
        return degu;
    }

    private static void applyDeguVariant(DeguEntity degu, DeguVariant variant) {
        // Saves the whole entity, overwrites both variant keys with the chosen variant, then loads
        // it back, so every other saved field keeps its value.
        TagValueOutput output = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, degu.level().registryAccess());
        degu.saveWithoutId(output);
        CompoundTag data = output.buildResult();
        // Both the string id and the legacy integer id are written, so they agree and load has no
        // conflict to resolve.
        data.putString("DeguVariant", variant.serializedId());
        data.putInt("DeguType", variant.id());
        degu.load(TagValueInput.create(ProblemReporter.DISCARDING, degu.level().registryAccess(), data));
    }

    /**
     * A linear search over seeds 0 to 4095 for the first seed whose fresh RandomSource gives
     * expectedValue from nextInt(bound); if none of the 4096 seeds match, the test fails.
     */
    private static long findSeedForNextInt(int bound, int expectedValue) {
        for (long seed = 0L; seed < 4096L; seed++) {
            if (RandomSource.create(seed).nextInt(bound) == expectedValue) {
                return seed;
            }
        }
        throw new AssertionError("Could not find deterministic random seed for nextInt(" + bound + ") == " + expectedValue);
    }

    /**
     * A DeguEntity whose getOwner returns the held player instead of looking up the stored owner
     * UUID, so owner checks see a test player that was never added to the level.
     */
    private static final class OwnerBoundDeguEntity extends DeguEntity {
        private final Player owner;

        private OwnerBoundDeguEntity(ServerLevel level, Player owner) {
            super(DeguModEntities.DEGU.get(), level);
            this.owner = owner;
        }

        @Override
        public LivingEntity getOwner() {
            return owner;
        }
    }

    /**
     * Wraps getLeashOffset in a private accessor for the movement test.
     */
    private static final class InspectableDeguEntity extends DeguEntity {
        private InspectableDeguEntity(ServerLevel level) {
            super(DeguModEntities.DEGU.get(), level);
        }

        private Vec3 leashOffset() {
            return this.getLeashOffset();
        }
    }

    /**
     * A Player subclass fixed in survival mode and never a spectator or creative, so item use
     * consumes stacks as it does for a normal survival player.
     */
    private static final class LocalTestPlayer extends Player {
        private LocalTestPlayer(ServerLevel level) {
            // The player gets a random UUID and a fixed name, and starts at the centre of the
            // world origin block until a test moves it with snapTo.
            super(level, new GameProfile(UUID.randomUUID(), "degu_gametest"));
            BlockPos spawnPos = BlockPos.ZERO;
            this.snapTo(spawnPos.getX() + 0.5D, spawnPos.getY(), spawnPos.getZ() + 0.5D, 0.0F, 0.0F);
        }

        @Override
        public GameType gameMode() {
            return GameType.SURVIVAL;
        }

        @Override
        public boolean isSpectator() {
            return false;
        }

        @Override
        public boolean isCreative() {
            return false;
        }
    }
}
