/*
 * Defines a biome modifier that adds one mob spawn entry to a chosen set of biomes, along with the
 * deferred register for biome modifier serializers in the vanilla_degus namespace. The record's
 * codec() does not build a codec; it looks one up through a registry reference. makeCodec builds a
 * codec that reads the "biomes" and "spawn" fields into the record.
 */
package raltevex.vanilla_degus;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.resources.ResourceLocation;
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


    public record DeguBiomeModifier(HolderSet<Biome> biomes, MobSpawnSettings.SpawnerData spawn) implements BiomeModifier {

        /**
         * Resolved by id on demand, so get() only succeeds once a serializer named
         * degu_spawn_serializer exists in the biome modifier serializer registry.
         */
        private static final RegistryObject<Codec<? extends BiomeModifier>> SERIALIZER = RegistryObject.create(
                new ResourceLocation("vanilla_degus", "degu_spawn_serializer"),
                ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS, "vanilla_degus");

        @Override
        public void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
            // Acts only in the ADD phase, and leaves alone any biome for which m_203333_ on the
            // configured set is false.
            if (phase == Phase.ADD && this.biomes.m_203333_(biome)) {
                // The spawn entry is filed under the category taken from its own entity type
                // through m_20674_.
                builder.getMobSpawnSettings().m_48376_(spawn.f_48404_.m_20674_(), spawn);
            }
        }

        @Override
        public Codec<? extends BiomeModifier> codec() {

            return SERIALIZER.get();
        }

        public static Codec<DeguBiomeModifier> makeCodec() {
            return RecordCodecBuilder.create((builder) -> {
                return builder.group(
                        Biome.f_47432_.fieldOf("biomes").forGetter(DeguBiomeModifier::biomes),
                        MobSpawnSettings.SpawnerData.f_48403_.fieldOf("spawn").forGetter(DeguBiomeModifier::spawn)
                ).apply(builder, DeguBiomeModifier::new);
            });
        }
    }
}
