package raltevex.vanilla_degus.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(DeguMod.MOD_ID)
public class DeguMod {
    public static DeguMod instance;
    public static final String MOD_ID = "vanilla_degus";
    public static final Logger LOGGER = LogManager.getLogger();

    public DeguMod() {
        instance = this;
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setupClient);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::createEntityAttributes);
        // Needed so the Forge bus calls the @SubscribeEvent instance method onBiomeLoading; the
        // three listeners above only cover mod-bus events.
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void setup(final FMLCommonSetupEvent event) {
        LOGGER.info("setup method");
    }


    private void setupClient(final FMLClientSetupEvent event) {
        ModEntities.clientInit();
        LOGGER.info("Setup Client");
    }

    /**
     * Every living entity type needs its attribute map supplied here, or the degu has none when it
     * spawns.
     */
    private void createEntityAttributes(final EntityAttributeCreationEvent event) {
        event.put(ModEntities.DEGU, DeguEntity.createDeguAttributes().m_22265_());
        LOGGER.info("Created entity attributes");
    }

    @SubscribeEvent
    public void onBiomeLoading(BiomeLoadingEvent event) {
        // Add spawns of the degu in defined biomes

        final var desertBiomes = new ArrayList<Biome.BiomeCategory>(Arrays.asList(Biome.BiomeCategory.MESA, Biome.BiomeCategory.SAVANNA, Biome.BiomeCategory.DESERT));
        // Desert and mesa add the degu at weight 1 and savanna at weight 5, each in groups of 2 to
        // 4. Other categories get no degu spawns.
        if (event.getCategory() == Biome.BiomeCategory.DESERT || event.getCategory() == Biome.BiomeCategory.MESA) {
            // Adding to the returned list changes this biome's spawn list in place. No value is
            // returned.
            List<MobSpawnSettings.SpawnerData> spawns = event.getSpawns().getSpawner(ModEntities.DEGU.m_20674_());
            spawns.add(new MobSpawnSettings.SpawnerData(ModEntities.DEGU, 1, 2, 4));
        } else if (event.getCategory() == Biome.BiomeCategory.SAVANNA) {
            List<MobSpawnSettings.SpawnerData> spawns = event.getSpawns().getSpawner(ModEntities.DEGU.m_20674_());
            spawns.add(new MobSpawnSettings.SpawnerData(ModEntities.DEGU, 5, 2, 4));
        }
    }

    /**
     * Puts a path under this mod's namespace, e.g. "degu_death" becomes vanilla_degus:degu_death.
     */
    public static ResourceLocation id(String path) {
        return new ResourceLocation(MOD_ID, path);
    }
}
