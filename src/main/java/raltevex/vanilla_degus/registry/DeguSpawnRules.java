/*
 * Adds degu entries to biome mob spawn lists through a NeoForge biome modifier that reads a static
 * spawn configuration. A modifier serializer is registered under "degu_spawn", and its codec
 * always yields the one stateless modifier instance. During the ADD phase that modifier looks up
 * the biome's key in the current configuration and adds a degu spawn entry with that definition's
 * weight and group sizes. When the server is about to start, a listener copies the modified biome
 * attributes onto each configured biome. register must be given the mod event bus so the deferred
 * serializer is created, and setSpawnConfig only affects biomes modified after it is called.
 */
package raltevex.vanilla_degus.registry;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.common.world.ModifiableBiomeInfo;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class DeguSpawnRules {
    private static final DeferredRegister<MapCodec<? extends BiomeModifier>> BIOME_MODIFIER_SERIALIZERS =
            DeferredRegister.create(NeoForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS, "vanilla_degus");

    /**
     * MapCodec.unit ignores any fields when decoding and always returns INSTANCE, so the
     * data-driven modifier entry carries no settings and all values come from spawnConfig.
     */
    private static final DeferredHolder<MapCodec<? extends BiomeModifier>, MapCodec<DeguSpawnBiomeModifier>> DEGU_SPAWN_MODIFIER =
            BIOME_MODIFIER_SERIALIZERS.register("degu_spawn", () -> MapCodec.unit(DeguSpawnBiomeModifier.INSTANCE));

    /**
     * Shared mutable state read both by the modifier and by the server-start listener; it starts
     * as the defaults until replaced.
     */
    private static DeguSpawnConfig spawnConfig = DeguSpawnConfig.defaults();

    private DeguSpawnRules() {}

    public static DeguSpawnConfig getSpawnConfig() {
        return spawnConfig;
    }

    public static void setSpawnConfig(DeguSpawnConfig spawnConfig) {
        DeguSpawnRules.spawnConfig = spawnConfig;
    }

    public static void register(IEventBus modEventBus) {
        BIOME_MODIFIER_SERIALIZERS.register(modEventBus);
        // This listener goes on the game event bus rather than the mod bus passed in, since
        // ServerAboutToStartEvent is posted there.
        NeoForge.EVENT_BUS.addListener(DeguSpawnRules::syncModifiedBiomeAttributes);
    }

    // Copies the modified biome attributes onto every biome used by a natural spawn definition.
    private static void syncModifiedBiomeAttributes(ServerAboutToStartEvent event) {
        Registry<Biome> biomes = event.getServer().registryAccess().lookupOrThrow(Registries.BIOME);

        for (DeguSpawnConfig.SpawnDefinition definition : spawnConfig.naturalSpawnDefinitions()) {
            for (ResourceKey<Biome> biomeKey : definition.biomes()) {
                // A configured biome key that is missing from the registry is skipped.
                Biome biome = biomes.getValue(biomeKey);
                if (biome == null) {
                    continue;
                }
                biome.attributes = biome.modifiableBiomeInfo().get().attributes();
            }
        }
    }

    private static final class DeguSpawnBiomeModifier implements BiomeModifier {
        private static final DeguSpawnBiomeModifier INSTANCE = new DeguSpawnBiomeModifier();

        @Override
        public void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
            // Only the ADD phase adds spawns, so one biome gets at most one entry from this
            // modifier; every other phase returns unchanged.
            if (phase != Phase.ADD) {
                return;
            }

            // A holder without a registry key cannot match any configured key, so it is skipped.
            ResourceKey<Biome> biomeKey = biome.unwrapKey().orElse(null);
            if (biomeKey == null) {
                return;
            }

            // A null result means no definition lists this biome, so its spawn list is left as it
            // was.
            DeguSpawnConfig.SpawnDefinition definition = spawnConfig.findDefinition(biomeKey);
            if (definition != null) {
                builder.getMobSpawnSettings().addSpawn(DeguModEntities.DEGU.get(), definition.weight(), definition.minGroupSize(), definition.maxGroupSize());
            }
        }

        @Override
        public MapCodec<? extends BiomeModifier> codec() {
            // Reads the deferred holder, so this depends on register having already been called.
            return DEGU_SPAWN_MODIFIER.get();
        }
    }
}
