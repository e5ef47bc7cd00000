/*
 * Adds degu spawns to the biomes named in a replaceable spawn config through a Forge biome
 * modifier whose codec is a unit codec for one shared instance. During the ADD phase the modifier
 * looks up the biome's spawn definition and delegates to Forge's add-spawns modifier with a
 * one-entry weighted list. When a server is about to start, each configured biome has its
 * attributes copied back from Forge's modified biome info. The config is read at both points, so a
 * replacement set through setSpawnConfig only affects reads made after it.
 */
package raltevex.vanilla_degus.registry;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.random.WeightedList;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.ForgeBiomeModifiers;
import net.minecraftforge.common.world.ModifiableBiomeInfo;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import raltevex.vanilla_degus.DeguMod;

public final class DeguBiomeModifiers {
    public static final DeferredRegister<MapCodec<? extends BiomeModifier>> BIOME_MODIFIER_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS, DeguMod.MOD_ID);

    /**
     * MapCodec.unit means the modifier's JSON carries no fields and decoding yields INSTANCE, so
     * all spawn data comes from spawnConfig, not the data file.
     */
    public static final RegistryObject<MapCodec<DeguSpawnBiomeModifier>> DEGU_SPAWN_MODIFIER =
            BIOME_MODIFIER_SERIALIZERS.register("degu_spawn", () -> MapCodec.unit(DeguSpawnBiomeModifier.INSTANCE));

    /**
     * Starts at the defaults and is replaced wholesale by setSpawnConfig; both the modifier and
     * the server-start sync read it.
     */
    private static DeguSpawnConfig spawnConfig = DeguSpawnConfig.defaults();

    private DeguBiomeModifiers() {
    }

    public static DeguSpawnConfig getSpawnConfig() {
        return spawnConfig;
    }

    public static void setSpawnConfig(DeguSpawnConfig spawnConfig) {
        DeguBiomeModifiers.spawnConfig = spawnConfig;
    }

    public static void register(final BusGroup modBusGroup) {
        BIOME_MODIFIER_SERIALIZERS.register(modBusGroup);
        // The sync listener is attached to the server event's own bus, while the codec register
        // goes on the mod bus group.
        ServerAboutToStartEvent.BUS.addListener(DeguBiomeModifiers::syncModifiedBiomeAttributes);
    }

    /**
     * Copies the attributes from Forge's modified biome info into each configured biome. A
     * configured biome key that is missing from the registry is skipped.
     */
    private static void syncModifiedBiomeAttributes(final ServerAboutToStartEvent event) {
        Registry<Biome> biomes = event.getServer().registryAccess().lookupOrThrow(Registries.BIOME);
        for (DeguSpawnConfig.SpawnDefinition definition : spawnConfig.naturalSpawnDefinitions()) {
            for (ResourceKey<Biome> biomeKey : definition.biomes()) {
                Biome biome = biomes.getValue(biomeKey);
                if (biome == null) {
                    continue;
                }
                // Replaces the live biome's attributes with those in Forge's modified info, so the
                // registered biome uses the post-modifier values.
                biome.attributes = biome.modifiableBiomeInfo().get().attributes();
            }
        }
    }

    public static final class DeguSpawnBiomeModifier implements BiomeModifier {
        private static final DeguSpawnBiomeModifier INSTANCE = new DeguSpawnBiomeModifier();

        private DeguSpawnBiomeModifier() {
        }

        @Override
        public void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
            // Work happens only in the ADD phase, so the spawn entry is added once per biome
            // rather than once per phase.
            if (phase != Phase.ADD) {
                return;
            }

            // A holder without a registry key can't be matched against the config's biome keys, so
            // it is skipped.
            ResourceKey<Biome> biomeKey = biome.unwrapKey().orElse(null);
            if (biomeKey == null) {
                return;
            }

            // A null definition means this biome is not configured for degus.
            DeguSpawnConfig.SpawnDefinition definition = getSpawnConfig().findDefinition(biomeKey);
            if (definition == null) {
                return;
            }

            // Delegates to Forge's add-spawns modifier, limited to this biome's holder; e.g.
            // weight 8 with sizes 2 and 4 adds degus in groups of 2 to 4 at weight 8.
            new ForgeBiomeModifiers.AddSpawnsBiomeModifier(
                    HolderSet.direct(biome),
                    WeightedList.<MobSpawnSettings.SpawnerData>builder()
                            .add(new MobSpawnSettings.SpawnerData(
                                            DeguModEntities.DEGU.get(),
                                            UniformInt.of(definition.minGroupSize(), definition.maxGroupSize())),
                                    definition.weight()
                            )
                            .build()
            ).modify(biome, phase, builder);
        }

        @Override
        public MapCodec<? extends BiomeModifier> codec() {
            return DEGU_SPAWN_MODIFIER.get();
        }
    }
}
