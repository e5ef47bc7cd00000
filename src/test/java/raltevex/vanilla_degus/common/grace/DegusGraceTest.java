/*
 * Checks how a tamed degu grants the grace effect and how it reacts to its owner: feeding it short
 * grass, its once-a-second server step, hits from players, grass made edible on use, and food
 * given when players who hold grace break plants. The owner stands at x 0 and the degu one block
 * away at x 1. Any other player stands at x 3. One helper places a degu tamed by the owner with a
 * chosen happiness, and another adds a second player with or without 200 ticks of grace. Each
 * assertion reads the player's effect, or the degu's timers and happiness, after the call.
 */
package raltevex.vanilla_degus.common.grace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;

import raltevex.vanilla_degus.TestGame;
import raltevex.vanilla_degus.common.entity.DeguEntity;
import raltevex.vanilla_degus.registry.DeguModEffects;

class DegusGraceTest {
    /**
     * JUnit makes a new instance for each test method, so these fields are evaluated again for
     * every test.
     */
    private final ServerLevel level = TestGame.level();
    private final Player owner = TestGame.player(this.level, 0.0D, 64.0D, 0.0D);

    private DeguEntity ownedDegu(float happiness) {
        DeguEntity degu = TestGame.degu(this.level, 1.0D, 64.0D, 0.0D);
        degu.tame(this.owner);
        degu.setHappiness(happiness);
        return degu;
    }

    private Player player(boolean graced) {
        Player player = TestGame.player(this.level, 3.0D, 64.0D, 0.0D);
        if (graced) {
            // The duration is in ticks: 200 ticks is ten seconds at the game's 20 ticks per
            // second.
            player.addEffect(new MobEffectInstance(DeguModEffects.degusGraceHolder(), 200));
        }
        return player;
    }

    /**
     * The result is whether the player holds grace after the interaction, not what mobInteract
     * returned.
     */
    private static boolean feedGrass(DeguEntity degu, Player player) {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.SHORT_GRASS));
        degu.mobInteract(player, InteractionHand.MAIN_HAND);
        return player.hasEffect(DeguModEffects.degusGraceHolder());
    }

    @Test
    void ownerFeedingAHappyDeguGetsGraceAndStartsItsTimer() {
        // At happiness 8 grace is granted, while the next test shows 7.5 is not enough, so the bar
        // lies above 7.5 and at or below 8.
        DeguEntity degu = ownedDegu(8.0F);
        assertTrue(feedGrass(degu, this.owner), "owner graced");
        assertEquals(480.0F, degu.getDegusGraceTimer());
    }

    @Test
    void graceNeedsAHappyDeguFedByItsOwner() {
        // Each condition is tested alone: an unhappy degu fed by its owner, then a happy degu fed
        // by a stranger.
        DeguEntity unhappy = ownedDegu(7.5F);
        assertFalse(feedGrass(unhappy, this.owner), "graced by an unhappy degu");
        DeguEntity happy = ownedDegu(8.0F);
        assertFalse(feedGrass(happy, player(false)), "a stranger graced");
        // Summing puts both timers in one assertion; each feeding is expected to leave its timer
        // at 0.
        assertEquals(0.0F, unhappy.getDegusGraceTimer() + happy.getDegusGraceTimer());
    }

    @Test
    void aServerSecondNearTheOwnerRefreshesGraceRaisesHappinessAndCountsTimersDown() {
        DeguEntity degu = ownedDegu(1.0F);
        degu.setDegusGraceTimer(3.0F);
        degu.setHungerTimer(5.0F);
        long seed = 0L;
        // Finds the first seed whose fresh RandomSource gives 0 on its first nextInt(6), so that
        // the degu's reseeded random gives the same 0 on that draw during the step below.
        while (RandomSource.create(seed).nextInt(6) != 0) {
            seed++;
        }
        degu.getRandom().setSeed(seed);
        // A tickCount of 20 is a whole server second, so the step runs its once-a-second work on
        // this call.
        degu.tickCount = 20;
        degu.customServerAiStep(this.level);
        assertTrue(this.owner.hasEffect(DeguModEffects.degusGraceHolder()), "owner graced");
        // One second near the owner adds 1/960 happiness: 1.0 becomes 1.0 + 1/960, compared as an
        // exact float.
        assertEquals(1.0F + 1.0F / 960.0F, degu.getHappiness());
        // Each timer drops by one per second: grace goes from 3 to 2 and hunger from 5 to 4.
        assertEquals(2.0F, degu.getDegusGraceTimer());
        assertEquals(4.0F, degu.getHungerTimer());
    }

    @Test
    void onlyTheOwnersHitCostsTwoHappiness() {
        DeguEntity degu = ownedDegu(5.0F);
        // The owner's hit of 1 damage takes happiness from 5 to 3, and the stranger's hit below
        // leaves it at 3.
        degu.hurtServer(this.level, this.level.damageSources().playerAttack(this.owner), 1.0F);
        assertEquals(3.0F, degu.getHappiness());
        degu.hurtServer(this.level, this.level.damageSources().playerAttack(player(false)), 1.0F);
        assertEquals(3.0F, degu.getHappiness());
    }

    @Test
    void grassIsEdibleOnUseOnlyWithGrace() {
        Player plain = player(false);
        ItemStack leftEdible = new ItemStack(Items.SHORT_GRASS);
        // The stack starts with the grass food and consumable components, like a stack left edible
        // by an earlier use; used without grace it passes and both components are removed.
        leftEdible.set(DataComponents.FOOD, DeguGraceInteractions.FOOD_GRASS);
        leftEdible.set(DataComponents.CONSUMABLE, DeguGraceInteractions.CONSUMABLE_GRASS);
        plain.setItemInHand(InteractionHand.MAIN_HAND, leftEdible);
        assertEquals(InteractionResult.PASS, leftEdible.use(this.level, plain, InteractionHand.MAIN_HAND));
        assertNull(leftEdible.get(DataComponents.FOOD));
        assertNull(leftEdible.get(DataComponents.CONSUMABLE));

        Player graced = player(true);
        // Short dry grass is covered as well: with grace, use does not pass and the stack gains
        // FOOD_GRASS.
        ItemStack dryGrass = new ItemStack(Items.SHORT_DRY_GRASS);
        graced.setItemInHand(InteractionHand.MAIN_HAND, dryGrass);
        assertNotEquals(InteractionResult.PASS, dryGrass.use(this.level, graced, InteractionHand.MAIN_HAND));
        assertEquals(DeguGraceInteractions.FOOD_GRASS, dryGrass.get(DataComponents.FOOD));
    }

    @Test
    void plantBreaksFeedAGracedPlayerUnlessThePlantIsCollected() {
        ItemStack silkTouchHoe = new ItemStack(Items.DIAMOND_HOE);
        silkTouchHoe.enchant(this.level.holderLookup(Registries.ENCHANTMENT).getOrThrow(Enchantments.SILK_TOUCH), 1);
        BlockState grass = Blocks.SHORT_GRASS.defaultBlockState();
        BlockState dryGrass = Blocks.SHORT_DRY_GRASS.defaultBlockState();
        // Food starts at 5 in each case, so 6 means the break fed one point and 5 means it fed
        // nothing. Shears count as collecting either plant, while Silk Touch counts as collecting
        // dry grass but not short grass.
        assertEquals(6, foodAfterBreak(true, ItemStack.EMPTY, grass), "bare hand");
        assertEquals(5, foodAfterBreak(false, ItemStack.EMPTY, grass), "without grace");
        assertEquals(5, foodAfterBreak(true, new ItemStack(Items.SHEARS), grass), "shears");
        assertEquals(5, foodAfterBreak(true, silkTouchHoe, dryGrass), "Silk Touch on dry grass");
        assertEquals(6, foodAfterBreak(true, silkTouchHoe, grass), "Silk Touch on grass");
    }

    /**
     * Each call uses a fresh player whose food is reset to 5, so the cases cannot affect one
     * another.
     */
    private int foodAfterBreak(boolean graced, ItemStack tool, BlockState state) {
        Player player = player(graced);
        player.getFoodData().setFoodLevel(5);
        player.setItemInHand(InteractionHand.MAIN_HAND, tool);
        BlockPos pos = new BlockPos(0, 65, 2);
        // Flag 3 is the standard update that notifies neighbours and sends the change to clients.
        this.level.setBlock(pos, state, 3);
        // Only the block's playerWillDestroy hook is called, not a full break, so the result shows
        // what that hook does to the player's food.
        state.getBlock().playerWillDestroy(this.level, pos, state, player);
        return player.getFoodData().getFoodLevel();
    }
}
