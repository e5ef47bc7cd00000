/*
 * Bootstraps the mod when Forge constructs it: the constructor hands the entity, sound, item,
 * effect and variant registries to the mod bus group, registers biome modifiers and gives them a
 * spawn config, and attaches event listeners. Client-only entity listeners are attached only on
 * the physical client. Later lifecycle and creative-tab events call back into setup, setupClient
 * and addCreative, while id builds identifiers in the mod namespace.
 */
package raltevex.vanilla_degus;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.RegisterEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import raltevex.vanilla_degus.registry.DeguBiomeModifiers;
import raltevex.vanilla_degus.registry.DeguGameTestRegistration;
import raltevex.vanilla_degus.registry.DeguGraceCallbacks;
import raltevex.vanilla_degus.registry.DeguModEffects;
import raltevex.vanilla_degus.registry.DeguModEntities;
import raltevex.vanilla_degus.registry.DeguModItems;
import raltevex.vanilla_degus.registry.DeguModVariants;
import raltevex.vanilla_degus.registry.DeguSpawnConfigLoader;

@Mod(DeguMod.MOD_ID)
public class DeguMod {
    /**
     * Assigned in the constructor, so it stays null until Forge has built the mod object.
     */
    public static DeguMod instance;
    public static final String MOD_ID = "vanilla_degus";
    public static final Logger LOGGER = LogManager.getLogger();

    public DeguMod(FMLJavaModLoadingContext context) {
        instance = this;
        BusGroup modBusGroup = context.getModBusGroup();
        DeguModEntities.ENTITIES.register(modBusGroup);
        DeguModEntities.SOUNDS_EVENT.register(modBusGroup);
        DeguModItems.ITEMS.register(modBusGroup);
        DeguModEffects.MOB_EFFECTS.register(modBusGroup);
        DeguModVariants.registerDeferredRegistries(modBusGroup);
        DeguBiomeModifiers.register(modBusGroup);
        // The spawn config is read once here, at construction, and is handed over right after the
        // biome modifiers are registered.
        DeguBiomeModifiers.setSpawnConfig(DeguSpawnConfigLoader.loadRuntimeConfig());
        DeguModEntities.registerCommonEventListeners(modBusGroup);
        // Keeps client-side listener registration off a dedicated server, where client classes are
        // absent.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            DeguModEntities.registerClientEventListeners(modBusGroup);
        }
        DeguGraceCallbacks.register();
        RegisterEvent.BUS.addListener(DeguGameTestRegistration::register);
        BuildCreativeModeTabContentsEvent.BUS.addListener(this::addCreative);
        FMLCommonSetupEvent.BUS.addListener(this::setup);
        FMLClientSetupEvent.BUS.addListener(this::setupClient);
    }

    private void setup(final FMLCommonSetupEvent event) {
        LOGGER.info("setup method");
    }


    private void setupClient(final FMLClientSetupEvent event) {
        // Client setup fires only on the client, so this call needs no separate dist check.
        DeguModEntities.clientInit();
        LOGGER.info("Setup Client");
    }

    private void addCreative(final BuildCreativeModeTabContentsEvent event) {
        // Only the spawn eggs tab receives the egg; events for every other tab add nothing.
        if (event.getTabKey() == CreativeModeTabs.SPAWN_EGGS) {
            event.accept(DeguModItems.DEGU_SPAWN_EGG);
        }
    }

    /**
     * Puts a path under this mod's namespace, e.g. "degu_death" becomes vanilla_degus:degu_death.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
