/*
 * Registers a Forge biome-modifier codec and defines a modifier that adds degu spawn entries to
 * biomes. For each biome, the modifier looks up the biome's key in the spawn config from
 * DeguBiomeModifiers and, if a definition exists, builds a spawner entry from its weight and group
 * sizes. One optional boolean, read by the codec, decides whether the config is consulted at all.
 */
package raltevex.vanilla_degus.registry;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.ModifiableBiomeInfo;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class DeguModBiomeSettings {
    public static final DeferredRegister<Codec<? extends BiomeModifier>> BIOME_MODIFIER =
            DeferredRegister.create(ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS, "vanilla_degus");

    public record DeguBiomeModifier(boolean useConfig) implements BiomeModifier {
        /**
         * Resolves lazily to the codec registered as "degu_spawn" in this namespace, so that codec
         * must be registered through BIOME_MODIFIER before codec() runs.
         */
        private static final RegistryObject<Codec<? extends BiomeModifier>> SERIALIZER =
                RegistryObject.create(new ResourceLocation("vanilla_degus", "degu_spawn"),
                        ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS, "vanilla_degus");

        @Override
        public void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
            // Spawns are added only in the ADD phase, so each biome gets the entry once; a false
            // flag leaves every biome unchanged.
            if (phase != Phase.ADD || !useConfig) {
                return;
            }

            // A biome without a key cannot be matched against the config and is skipped.
            ResourceKey<Biome> biomeKey = biome.m_203543_().orElse(null);
            if (biomeKey == null) {
                return;
            }

            DeguSpawnConfig.SpawnDefinition definition =
                    DeguBiomeModifiers.getSpawnConfig().findDefinition(biomeKey);
            // A null definition means the config has no entry for this biome.
            if (definition == null) {
                return;
            }

            MobSpawnSettings.SpawnerData spawn = new MobSpawnSettings.SpawnerData(
                    (EntityType<?>) DeguModEntities.DEGU.get(),
                    definition.weight(),
                    definition.minGroupSize(),
                    definition.maxGroupSize()
            );
            builder.getMobSpawnSettings().m_48376_(((EntityType<?>) DeguModEntities.DEGU.get()).m_20674_(), spawn);
        }

        @Override
        public Codec<? extends BiomeModifier> codec() {
            return SERIALIZER.get();
        }

        public static Codec<DeguBiomeModifier> makeCodec() {
            // A missing "use_config" field decodes as true, so an empty object yields
            // DeguBiomeModifier(true).
            return Codec.BOOL.optionalFieldOf("use_config", true)
                    .xmap(DeguBiomeModifier::new, DeguBiomeModifier::useConfig)
                    .codec();
        }
    }
}
