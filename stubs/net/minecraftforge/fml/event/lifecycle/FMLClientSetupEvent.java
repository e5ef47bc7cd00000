// Stand-in for Forge's FMLClientSetupEvent: only the members this mod calls.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.bus.EventBus;

public final class FMLClientSetupEvent {
    public static final EventBus<FMLClientSetupEvent> BUS = EventBus.create(FMLClientSetupEvent.class);
}
