// Stand-in for Forge's FMLCommonSetupEvent: only the members this mod calls.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.bus.EventBus;

public final class FMLCommonSetupEvent {
    public static final EventBus<FMLCommonSetupEvent> BUS = EventBus.create(FMLCommonSetupEvent.class);
}
