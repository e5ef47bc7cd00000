/*
 * Connects grass-item use and block breaking to the Degu's Grace logic, both through Forge event
 * listeners and through direct entry points. For a supported grass item, a player without the
 * effect has the item's transient consumable cleared and the use passes; a player with the effect
 * has the grass use handled and then the item used normally. A block break with a player feeds
 * from the broken plant.
 */
package raltevex.vanilla_degus.registry;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;

import raltevex.vanilla_degus.common.grace.DeguGraceInteractions;

public final class DeguGraceCallbacks {
    private DeguGraceCallbacks() {
    }

    public static void register() {
        BlockEvent.BreakEvent.BUS.addListener(DeguGraceCallbacks::handleBlockBreak);
        PlayerInteractEvent.RightClickItem.BUS.addListener(DeguGraceCallbacks::handleUseItemPredicate);
    }

    public static InteractionResult handleUseItemDirect(final Player player, final InteractionHand hand) {
        if (!DeguGraceInteractions.isSupportedGrassItem(player.getItemInHand(hand))) {
            return InteractionResult.PASS;
        }

        // Without the effect, any transient consumable left on the stack is cleared before
        // passing.
        if (!player.hasEffect(DeguModEffects.degusGraceHolder())) {
            DeguGraceInteractions.clearTransientGrassConsumable(player.getItemInHand(hand));
            return InteractionResult.PASS;
        }

        DeguGraceInteractions.handleGrassItemUse(player, hand);
        // After the grass handling, the stack's normal use runs and its result is returned.
        return player.getItemInHand(hand).use(player.level(), player, hand);
    }

    public static void handleBlockBreakDirect(final Player player, final BlockState state) {
        DeguGraceInteractions.feedFromPlantBreak(player, state);
    }

    /**
     * As a cancelling predicate, returning true cancels the event; with PASS set as the result,
     * the normal item use is skipped.
     */
    private static boolean handleUseItemPredicate(final PlayerInteractEvent.RightClickItem event) {
        if (!DeguGraceInteractions.isSupportedGrassItem(event.getItemStack())) {
            return false;
        }

        if (!event.getEntity().hasEffect(DeguModEffects.degusGraceHolder())) {
            DeguGraceInteractions.clearTransientGrassConsumable(event.getItemStack());
            event.setCancellationResult(InteractionResult.PASS);
            return true;
        }

        DeguGraceInteractions.handleGrassItemUse(event.getEntity(), event.getHand());
        // Returning false lets the normal item use go ahead after the grass handling.
        return false;
    }

    private static void handleBlockBreak(final BlockEvent.BreakEvent event) {
        // A break event may carry no player, and feeding needs one.
        if (event.getPlayer() == null) {
            return;
        }

        handleBlockBreakDirect(event.getPlayer(), event.getState());
    }
}
