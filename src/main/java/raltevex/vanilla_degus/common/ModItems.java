/*
 * Creates the degu spawn egg and registers it with Forge when the item registry event fires on the
 * mod bus.
 */
package raltevex.vanilla_degus.common;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModItems {
    /**
     * Reading ModEntities.DEGU here loads that class first, so the entity type exists before the
     * egg does; the two hex values are the egg's background and highlight colors.
     */
    public static final Item DEGU_SPAWN_EGG = new SpawnEggItem(ModEntities.DEGU, 0x816A4E, 0xD6C4AF, new Item.Properties().m_41491_(CreativeModeTab.f_40753_));

    @SubscribeEvent
    public static void onItemRegistered(final RegistryEvent.Register<Item> event) {
        DEGU_SPAWN_EGG.setRegistryName(DeguMod.MOD_ID, "degu_spawn_egg");
        event.getRegistry().registerAll(DEGU_SPAWN_EGG);
        DeguMod.LOGGER.info("Registered item");
    }
}
