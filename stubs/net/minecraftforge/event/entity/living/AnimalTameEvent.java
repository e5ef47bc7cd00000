// Stand-in for Forge's AnimalTameEvent: only the members this mod calls.
package net.minecraftforge.event.entity.living;

import net.minecraftforge.eventbus.api.bus.CancellableEventBus;

public record AnimalTameEvent() {
    public static final CancellableEventBus<AnimalTameEvent> BUS = CancellableEventBus.create(AnimalTameEvent.class);
}
