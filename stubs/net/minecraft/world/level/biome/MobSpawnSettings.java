// Stand-in for the game's MobSpawnSettings: only the members this mod calls.
package net.minecraft.world.level.biome;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.util.random.WeightedList;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public final class MobSpawnSettings {
    public static final MobSpawnSettings EMPTY = new Builder().build();
    private final Map<MobCategory, WeightedList<SpawnerData>> spawners;

    private MobSpawnSettings(Map<MobCategory, WeightedList<SpawnerData>> spawners) {
        this.spawners = spawners;
    }

    public WeightedList<SpawnerData> getMobs(MobCategory category) {
        return spawners.getOrDefault(category, WeightedList.of());
    }

    public Builder toBuilder() {
        Builder builder = new Builder();
        spawners.forEach((category, list) -> list.unwrap().forEach(w -> builder.addSpawn(category, w.weight(), w.value())));
        return builder;
    }

    public record SpawnerData(EntityType<?> type, int minCount, int maxCount) {
        public SpawnerData(EntityType<?> type, UniformInt count) {
            this(type, count.getMinValue(), count.getMaxValue());
        }
    }

    public static class Builder {
        private final Map<MobCategory, WeightedList.Builder<SpawnerData>> spawners = new EnumMap<>(MobCategory.class);

        public Builder addSpawn(MobCategory category, int weight, SpawnerData data) {
            spawners.computeIfAbsent(category, c -> WeightedList.builder()).add(data, weight);
            return this;
        }

        /**
         * Builds spawn lists only; the game's settings also carry a creature generation
         * probability and per-type spawn costs, which this stub drops.
         */
        public MobSpawnSettings build() {
            Map<MobCategory, WeightedList<SpawnerData>> built = new EnumMap<>(MobCategory.class);
            spawners.forEach((category, builder) -> built.put(category, builder.build()));
            return new MobSpawnSettings(built);
        }
    }
}
