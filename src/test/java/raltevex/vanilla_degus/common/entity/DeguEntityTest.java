/*
 * Tests the server-side degu: taming rolls, feeding, dyeing, breeding, sitting, saving and
 * loading, fall damage and the interaction rules. Each test gets a fresh server level with one
 * owner player at the origin, and degus are placed one block east. Taming is made repeatable by
 * seeding a degu's random source with a seed found by tamingSeed. A Forge listener registered once
 * consults cancelTaming, so only the taming test cancels tame events. Values read by several
 * tests: a new degu has 10 health and 3.0 obesity, and an owned degu has a red collar.
 */
package raltevex.vanilla_degus.common.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.ProblemReporter;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraftforge.event.entity.living.AnimalTameEvent;
import org.junit.jupiter.api.Test;

import raltevex.vanilla_degus.TestGame;
import raltevex.vanilla_degus.common.interaction.DeguInteractionHandler;
import raltevex.vanilla_degus.common.interaction.DeguInteractionRules;
import raltevex.vanilla_degus.common.interaction.DeguInteractionRules.ServerAction;
import raltevex.vanilla_degus.common.interaction.DeguInteractionRules.ServerInteraction;
import raltevex.vanilla_degus.registry.DeguModVariants;

class DeguEntityTest {
    /** Set only inside the taming test: a Forge listener then cancels every tame event. */
    private static boolean cancelTaming;

    static {
        // Started in the static block, so the game is up before the listener is added and before
        // any instance field builds a level.
        TestGame.start();
        // The cast selects the predicate form of addListener, whose returned flag is read as the
        // cancel decision.
        AnimalTameEvent.BUS.addListener((Predicate<AnimalTameEvent>) event -> cancelTaming);
    }

    /**
     * Built for each instance, so each test gets its own level and owner.
     */
    private final ServerLevel level = TestGame.level();
    private final Player owner = TestGame.player(this.level, 0.0D, 64.0D, 0.0D);

    private DeguEntity degu() {
        return TestGame.degu(this.level, 1.0D, 64.0D, 0.0D);
    }

    private DeguEntity ownedDegu() {
        // Tamed directly, which bypasses the random roll.
        DeguEntity degu = degu();
        degu.tame(this.owner);
        return degu;
    }

    private static InteractionResult click(DeguEntity degu, Player player, ItemStack stack) {
        // The stack object is put in the hand, not copied here, so its count afterwards shows what
        // the interaction consumed.
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return degu.mobInteract(player, InteractionHand.MAIN_HAND);
    }

    /** A seed whose first nextInt(3) is 0 (a winning taming roll) or not. */
    private static long tamingSeed(boolean wins) {
        // Tries seeds upward from 0 and stops at the first one whose fresh random gives the wanted
        // outcome on nextInt(3).
        long seed = 0L;
        while ((RandomSource.create(seed).nextInt(3) == 0) != wins) {
            seed++;
        }
        return seed;
    }

    @Test
    void breedingFoodTamesOnAWinningRollUnlessTheTameEventIsCancelled() {
        ItemStack grass = new ItemStack(Items.SHORT_GRASS, 3);
        DeguEntity won = degu();
        won.setHealth(3.0F);
        won.setObesity(9.0F);
        won.getRandom().setSeed(tamingSeed(true));
        assertEquals(InteractionResult.SUCCESS, click(won, this.owner, grass));
        assertTrue(won.isTame() && won.isOwnedBy(this.owner) && won.isOrderedToSit(), "tamed by the owner and sitting");
        assertEquals(3.0F, won.getObesity(), "taming resets obesity");
        assertEquals(5.0F, won.getHealth());

        DeguEntity lost = degu();
        lost.setObesity(9.0F);
        lost.getRandom().setSeed(tamingSeed(false));
        assertEquals(InteractionResult.SUCCESS, click(lost, this.owner, grass));
        assertFalse(lost.isTame(), "a losing roll tames");
        assertEquals(9.0F, lost.getObesity());

        DeguEntity cancelled = degu();
        cancelled.getRandom().setSeed(tamingSeed(true));
        // Reset in finally, because the flag is static and would otherwise leave later tests with
        // taming cancelled.
        cancelTaming = true;
        try {
            click(cancelled, this.owner, grass);
        } finally {
            cancelTaming = false;
        }
        assertFalse(cancelled.isTame(), "a cancelled tame event tames");
        assertEquals(0, grass.getCount(), "every attempt eats one item");
    }

    @Test
    void feedingHealsAndRaisesObesityButOnlyTheOwnersRaisesHappiness() {
        DeguEntity degu = ownedDegu();
        degu.setHealth(4.0F);
        ItemStack berries = new ItemStack(Items.GLOW_BERRIES, 2);
        assertEquals(InteractionResult.SUCCESS, click(degu, this.owner, berries));
        assertEquals(9.0F, degu.getHealth());
        assertEquals(3.375F, degu.getObesity());
        assertEquals(0.3125F, degu.getHappiness());
        assertTrue(degu.hasEffect(MobEffects.GLOWING), "glow berries make it glow");
        assertEquals(1, berries.getCount());

        Player stranger = TestGame.player(this.level, 2.0D, 64.0D, 0.0D);
        degu.setHealth(4.0F);
        assertEquals(InteractionResult.SUCCESS, click(degu, stranger, berries));
        assertEquals(9.0F, degu.getHealth(), "a stranger's food heals");
        assertEquals(0.3125F, degu.getHappiness(), "a stranger's food makes it happier");
    }

    @Test
    void ownerDyesTheCollar() {
        DeguEntity degu = ownedDegu();
        ItemStack dye = new ItemStack(Items.BLUE_DYE, 2);
        assertEquals(InteractionResult.SUCCESS, click(degu, this.owner, dye));
        assertEquals(DyeColor.BLUE, degu.getCollarColor());
        assertEquals(1, dye.getCount());
    }

    @Test
    void matchingParentsHaveATameChildAndOtherParentsAWildOneOfEitherCoat() {
        DeguEntity mother = ownedDegu();
        DeguEntity father = ownedDegu();
        for (DeguEntity parent : new DeguEntity[] {mother, father}) {
            parent.setVariant(DeguModVariants.BLACK.get());
            parent.setCollarColorInternal(DyeColor.BLUE);
        }
        DeguEntity child = mother.getBreedOffspring(this.level, father);
        assertTrue(child.isTame() && child.isOwnedBy(this.owner), "the child keeps the owner");
        assertEquals(DeguModVariants.BLACK.get(), child.getVariant());
        assertEquals(DyeColor.BLUE, child.getCollarColor());

        father.setCollarColorInternal(DyeColor.RED);
        assertFalse(mother.getBreedOffspring(this.level, father).isTame(), "parents with two collars have a tame child");

        father.setCollarColorInternal(DyeColor.BLUE);
        father.setVariant(DeguModVariants.WHITE.get());
        // Seeding the mother's random with 0 makes the 20 draws repeat from run to run.
        mother.getRandom().setSeed(0L);
        Set<DeguVariant> coats = new HashSet<>();
        for (int i = 0; i < 20; i++) {
            DeguEntity wild = mother.getBreedOffspring(this.level, father);
            assertFalse(wild.isTame(), "parents with two coats have a tame child");
            coats.add(wild.getVariant());
        }
        assertEquals(Set.of(DeguModVariants.BLACK.get(), DeguModVariants.WHITE.get()), coats, "the child's coat comes from either parent");
    }

    @Test
    void aBabyGrowsWhenItsOwnerFeedsIt() {
        DeguEntity baby = ownedDegu();
        baby.setBaby(true);
        ItemStack grass = new ItemStack(Items.SHORT_GRASS, 2);
        assertEquals(InteractionResult.SUCCESS, click(baby, this.owner, grass));
        assertEquals(-24000 + 120 * 20, baby.getAge(), "fed: 120 s older");
        assertEquals(1, grass.getCount());
        assertFalse(baby.isOrderedToSit(), "feeding a baby toggles sitting");
    }

    @Test
    void ownerTogglesSitting() {
        DeguEntity degu = ownedDegu();
        assertEquals(InteractionResult.SUCCESS, click(degu, this.owner, ItemStack.EMPTY));
        assertTrue(degu.isOrderedToSit() && degu.isInSittingPose());
        click(degu, this.owner, ItemStack.EMPTY);
        assertFalse(degu.isOrderedToSit() || degu.isInSittingPose());
    }

    @Test
    void dangerFoodPoisonsADeguItBringsToObesity9Point5() {
        DeguEntity degu = ownedDegu();
        degu.setHealth(4.0F);
        degu.setObesity(8.75F);
        click(degu, this.owner, new ItemStack(Items.CAKE));
        assertTrue(degu.hasEffect(MobEffects.POISON));
        assertEquals(9.0F, degu.getObesity());
    }

    @Test
    void saveAndLoadKeepTheDataAndReadTheLegacyType() {
        DeguEntity saved = degu();
        saved.setVariant(DeguModVariants.WHITE.get());
        saved.setCollarColorInternal(DyeColor.BLUE);
        saved.setObesity(8.5F);
        saved.setHappiness(6.25F);
        saved.setDegusGraceTimer(120.0F);
        saved.setHungerTimer(42.0F);
        TagValueOutput output = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, this.level.registryAccess());
        saved.saveWithoutId(output);
        DeguEntity loaded = degu();
        loaded.load(TagValueInput.create(ProblemReporter.DISCARDING, this.level.registryAccess(), output.buildResult()));
        assertEquals(DeguEntityData.fromEntity(saved), DeguEntityData.fromEntity(loaded));

        CompoundTag legacy = new CompoundTag();
        legacy.putInt("DeguType", DeguModVariants.BLACK.get().id());
        loaded.load(TagValueInput.create(ProblemReporter.DISCARDING, this.level.registryAccess(), legacy));
        assertEquals(DeguModVariants.BLACK.get(), loaded.getVariant());
    }

    @Test
    void theFirstFiveBlocksOfAFallAreFree() {
        DeguEntity degu = degu();
        assertFalse(degu.causeFallDamage(5.0D, 1.0F, this.level.damageSources().fall()));
        assertEquals(10.0F, degu.getHealth());
        degu.causeFallDamage(7.0D, 1.0F, this.level.damageSources().fall());
        assertEquals(8.0F, degu.getHealth());
    }

    @Test
    void aHurtDeguHealsOnBreedingFoodBeforeItBreeds() {
        DeguEntity degu = ownedDegu();
        degu.setHealth(4.0F);
        assertEquals(ServerAction.HEAL, DeguInteractionRules.getServerInteraction(degu, this.owner, new ItemStack(Items.SHORT_GRASS)).action());
    }

    @Test
    void aHealthyDeguEatsOtherFoodOnlyOnceTheHungerTimerIsOut() {
        DeguEntity degu = ownedDegu();
        ItemStack apples = new ItemStack(Items.APPLE, 2);
        degu.setHungerTimer(1.0F);
        click(degu, this.owner, apples);
        assertEquals(2, apples.getCount(), "eaten while the hunger timer runs");
        assertEquals(3.0F, degu.getObesity());

        degu.setHungerTimer(0.0F);
        assertEquals(InteractionResult.SUCCESS, click(degu, this.owner, apples));
        assertEquals(1, apples.getCount());
        assertEquals(3.375F, degu.getObesity());
        assertEquals(480.0F, degu.getHungerTimer());
    }

    @Test
    void aStrangersClickNeitherSeatsNorDyes() {
        DeguEntity degu = ownedDegu();
        Player stranger = TestGame.player(this.level, 2.0D, 64.0D, 0.0D);
        assertEquals(InteractionResult.PASS, click(degu, stranger, ItemStack.EMPTY));
        assertFalse(degu.isOrderedToSit());
        ItemStack dye = new ItemStack(Items.BLUE_DYE);
        assertEquals(InteractionResult.PASS, click(degu, stranger, dye));
        assertEquals(DyeColor.RED, degu.getCollarColor());
        assertEquals(1, dye.getCount());
    }

    @Test
    void dyeOfNoOrTheSameColourIsNotUsed() {
        DeguEntity degu = ownedDegu();
        ItemStack dye = new ItemStack(Items.BLUE_DYE);
        this.owner.setItemInHand(InteractionHand.MAIN_HAND, dye);
        assertEquals(InteractionResult.SUCCESS, DeguInteractionHandler.applyServerInteraction(degu, this.owner,
                InteractionHand.MAIN_HAND, dye, new ServerInteraction(ServerAction.DYE, null)));
        assertEquals(DyeColor.RED, degu.getCollarColor());
        degu.setCollarColorInternal(DyeColor.BLUE);
        click(degu, this.owner, dye);
        assertEquals(1, dye.getCount(), "dye used");
    }
}
