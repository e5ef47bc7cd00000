// Stand-in for Forge's ForgeBiomeModifiers: only the members this mod calls.
package net.minecraftforge.common.world;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.util.random.WeightedList;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;

/**
 * Only the add-spawns modifier exists here, and its codec throws, whereas Forge's codec reads
 * add_spawns data files.
 */
public final class ForgeBiomeModifiers {
    public record AddSpawnsBiomeModifier(HolderSet<Biome> biomes, WeightedList<MobSpawnSettings.SpawnerData> spawners) implements BiomeModifier {
        @Override
        public void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
            if (phase == Phase.ADD && biomes.contains(biome)) {
                for (WeightedList.Weighted<MobSpawnSettings.SpawnerData> spawner : spawners.unwrap()) {
                    builder.getMobSpawnSettings().addSpawn(spawner.value().type().getCategory(), spawner.weight(), spawner.value());
                }
            }
        }

        @Override
        public MapCodec<? extends BiomeModifier> codec() {
            throw new UnsupportedOperationException("The stand-in reads no add_spawns files");
        }
    }
}
