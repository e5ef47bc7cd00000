// Stand-in for Forge's PlayerInteractEvent: only the members this mod calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.bus.CancellableEventBus;

public final class PlayerInteractEvent {
    /**
     * Stands alone rather than extending a shared player-interact base, so it has no position,
     * level or side.
     */
    public static final class RightClickItem {
        public static final CancellableEventBus<RightClickItem> BUS = CancellableEventBus.create(RightClickItem.class);
        private final Player player;
        private final InteractionHand hand;
        private InteractionResult cancellationResult = InteractionResult.PASS;

        public RightClickItem(Player player, InteractionHand hand) {
            this.player = player;
            this.hand = hand;
        }

        public Player getEntity() {
            return player;
        }

        public InteractionHand getHand() {
            return hand;
        }

        public ItemStack getItemStack() {
            return player.getItemInHand(hand);
        }

        public InteractionResult getCancellationResult() {
            return cancellationResult;
        }

        public void setCancellationResult(InteractionResult result) {
            this.cancellationResult = result;
        }
    }
}
