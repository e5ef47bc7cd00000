/*
 * Reads the degu spawn config from a JSON file in the Forge config directory, or writes the
 * defaults there when the file is absent. The file is mapped through plain Gson holder classes
 * into validated DeguSpawnConfig records. A read, parse or validation failure falls back to the
 * built-in defaults.
 */
package raltevex.vanilla_degus.registry;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.fml.loading.FMLPaths;

import raltevex.vanilla_degus.DeguMod;

public final class DeguSpawnConfigLoader {
    /**
     * Pretty printing keeps the written file readable. With HTML escaping off, characters such as
     * '=' are written as they are rather than as unicode escapes.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    private static final String CONFIG_DIRECTORY_NAME = "vanilla_degus";
    private static final String CONFIG_FILE_NAME = "spawn.json";
    static final String GAME_TEST_RUN_PROPERTY = "vanilla_degus.isGameTestRun";

    private DeguSpawnConfigLoader() {
    }

    public static DeguSpawnConfig loadRuntimeConfig() {
        // When the system property is set, the disk is never touched and the defaults are used.
        if (isGameTestEnvironment()) {
            DeguMod.LOGGER.info("Using default degu spawn config in GameTest environment");
            return DeguSpawnConfig.defaults();
        }

        Path configFile = FMLPaths.CONFIGDIR.get().resolve(CONFIG_DIRECTORY_NAME).resolve(CONFIG_FILE_NAME);
        return load(configFile);
    }

    static DeguSpawnConfig load(Path configFile) {
        // On first run the defaults are written out and returned directly. The new file is not
        // read back until a later load.
        if (!Files.exists(configFile)) {
            DeguSpawnConfig defaults = DeguSpawnConfig.defaults();
            writeDefaults(configFile, defaults);
            return defaults;
        }

        try (Reader reader = Files.newBufferedReader(configFile)) {
            SerializedSpawnConfig serializedConfig = GSON.fromJson(reader, SerializedSpawnConfig.class);
            // Catching RuntimeException also covers this parse error, invalid identifiers and the
            // IllegalArgumentException from SpawnDefinition. Any bad entry discards the whole file
            // in favour of the defaults, never a partial list.
            if (serializedConfig == null || serializedConfig.naturalSpawnDefinitions == null) {
                throw new JsonParseException("Missing naturalSpawnDefinitions");
            }

            return DeguSpawnConfig.of(deserializeDefinitions(serializedConfig.naturalSpawnDefinitions));
        } catch (IOException | RuntimeException exception) {
            DeguMod.LOGGER.warn("Failed to load degu spawn config from {}. Falling back to defaults.", configFile, exception);
            return DeguSpawnConfig.defaults();
        }
    }

    private static void writeDefaults(Path configFile, DeguSpawnConfig defaults) {
        SerializedSpawnConfig serializedConfig = new SerializedSpawnConfig();
        serializedConfig.naturalSpawnDefinitions = serializeDefinitions(defaults.naturalSpawnDefinitions());

        try {
            // Missing parent directories are created first. A write failure is only logged, and
            // the caller still returns the defaults.
            Files.createDirectories(configFile.getParent());
            try (Writer writer = Files.newBufferedWriter(configFile)) {
                GSON.toJson(serializedConfig, writer);
            }
        } catch (IOException exception) {
            DeguMod.LOGGER.warn("Failed to write default degu spawn config to {}", configFile, exception);
        }
    }

    private static List<DeguSpawnConfig.SpawnDefinition> deserializeDefinitions(List<SerializedSpawnDefinition> serializedDefinitions) {
        List<DeguSpawnConfig.SpawnDefinition> definitions = new ArrayList<>(serializedDefinitions.size());
        for (SerializedSpawnDefinition serializedDefinition : serializedDefinitions) {
            // A missing or null biomes array is rejected here. A missing number is left at 0 by
            // Gson and is then rejected by the SpawnDefinition checks, for example a weight of 0.
            if (serializedDefinition == null || serializedDefinition.biomes == null) {
                throw new JsonParseException("Spawn definition is missing biome entries");
            }

            List<ResourceKey<Biome>> biomes = new ArrayList<>(serializedDefinition.biomes.size());
            for (String biomeId : serializedDefinition.biomes) {
                // Identifier.parse accepts full ids such as minecraft:desert.
                biomes.add(ResourceKey.create(Registries.BIOME, Identifier.parse(biomeId)));
            }

            definitions.add(new DeguSpawnConfig.SpawnDefinition(
                    biomes,
                    serializedDefinition.weight,
                    serializedDefinition.minGroupSize,
                    serializedDefinition.maxGroupSize
            ));
        }
        return definitions;
    }

    private static List<SerializedSpawnDefinition> serializeDefinitions(List<DeguSpawnConfig.SpawnDefinition> definitions) {
        List<SerializedSpawnDefinition> serializedDefinitions = new ArrayList<>(definitions.size());
        for (DeguSpawnConfig.SpawnDefinition definition : definitions) {
            SerializedSpawnDefinition serializedDefinition = new SerializedSpawnDefinition();
            List<String> biomeIds = new ArrayList<>(definition.biomes().size());
            for (ResourceKey<Biome> biomeKey : definition.biomes()) {
                // The written ids use the namespace:path form that deserializeDefinitions parses
                // back.
                biomeIds.add(biomeKey.identifier().toString());
            }
            serializedDefinition.biomes = biomeIds;
            serializedDefinition.weight = definition.weight();
            serializedDefinition.minGroupSize = definition.minGroupSize();
            serializedDefinition.maxGroupSize = definition.maxGroupSize();
            serializedDefinitions.add(serializedDefinition);
        }
        return serializedDefinitions;
    }

    static boolean isGameTestEnvironment() {
        // True only when the property is set to "true", in any letter case.
        return Boolean.getBoolean(GAME_TEST_RUN_PROPERTY);
    }

    /**
     * The field names here are the JSON keys that Gson reads and writes.
     */
    private static final class SerializedSpawnConfig {
        private List<SerializedSpawnDefinition> naturalSpawnDefinitions;
    }

    private static final class SerializedSpawnDefinition {
        private List<String> biomes;
        private int weight;
        private int minGroupSize;
        private int maxGroupSize;
    }
}
