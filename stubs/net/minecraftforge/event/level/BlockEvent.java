// Stand-in for Forge's BlockEvent: only the members this mod calls.
package net.minecraftforge.event.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.bus.CancellableEventBus;

public final class BlockEvent {
    public record BreakEvent(BlockState getState, Player getPlayer) {
        public static final CancellableEventBus<BreakEvent> BUS = CancellableEventBus.create(BreakEvent.class);
    }
}
