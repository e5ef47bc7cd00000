/*
 * Holds the degu natural-spawn rules as an immutable list of definitions. Each definition ties a
 * set of biomes to a spawn weight and a group size range. defaults supplies the built-in rules,
 * and findDefinition picks the rule for a given biome.
 */
package raltevex.vanilla_degus.registry;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;

public final class DeguSpawnConfig {
    private final List<SpawnDefinition> naturalSpawnDefinitions;

    private DeguSpawnConfig(List<SpawnDefinition> naturalSpawnDefinitions) {
        // The list is copied so later changes to the caller's list don't reach this config.
        this.naturalSpawnDefinitions = List.copyOf(naturalSpawnDefinitions);
    }

    public static DeguSpawnConfig of(List<SpawnDefinition> naturalSpawnDefinitions) {
        return new DeguSpawnConfig(naturalSpawnDefinitions);
    }

    /**
     * Four definitions, each with groups of 3 to 7. The weights are 5 for badlands and stony
     * peaks, 1 for desert, 5 for savanna and meadow, and 10 for savanna plateau and windswept
     * savanna.
     */
    public static DeguSpawnConfig defaults() {
        return of(List.of(
                new SpawnDefinition(List.of(
                        Biomes.BADLANDS,
                        Biomes.ERODED_BADLANDS,
                        Biomes.WOODED_BADLANDS,
                        Biomes.STONY_PEAKS
                ), 5, 3, 7),
                new SpawnDefinition(List.of(Biomes.DESERT), 1, 3, 7),
                new SpawnDefinition(List.of(Biomes.SAVANNA, Biomes.MEADOW), 5, 3, 7),
                new SpawnDefinition(List.of(Biomes.SAVANNA_PLATEAU, Biomes.WINDSWEPT_SAVANNA), 10, 3, 7)
        ));
    }

    public List<SpawnDefinition> naturalSpawnDefinitions() {
        return naturalSpawnDefinitions;
    }

    @Nullable
    public SpawnDefinition findDefinition(ResourceKey<Biome> biomeKey) {
        for (SpawnDefinition definition : naturalSpawnDefinitions) {
            if (definition.biomes().contains(biomeKey)) {
                return definition;
            }
        }
        return null;
    }

    public record SpawnDefinition(List<ResourceKey<Biome>> biomes, int weight, int minGroupSize, int maxGroupSize) {
        public SpawnDefinition {
            // The biomes are copied before the empty check. A null list or a null element makes
            // List.copyOf throw before validation runs.
            biomes = List.copyOf(biomes);
            if (biomes.isEmpty()) {
                throw new IllegalArgumentException("Spawn definition must include at least one biome");
            }
            if (weight <= 0) {
                throw new IllegalArgumentException("Spawn weight must be positive");
            }
            if (minGroupSize <= 0) {
                throw new IllegalArgumentException("Minimum group size must be positive");
            }
            // Equal sizes are allowed. For example, min 3 with max 2 throws, while 3 and 3 passes.
            if (maxGroupSize < minGroupSize) {
                throw new IllegalArgumentException("Maximum group size must be greater than or equal to minimum group size");
            }
        }
    }
}
