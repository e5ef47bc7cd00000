/*
 * Command-line tool that writes one test_instance JSON file for each gathered GameTest under
 * data/vanilla_degus/test_instance in the given directory. main sets up the game's version and
 * registries, then generate wipes the old output folder, gathers tests through
 * DeguGameTestRegistration.findTests, sorts them by id and writes each file. toJson writes the
 * required fields and adds an optional field only when its value differs from the one the code
 * checks it against.
 */
package raltevex.vanilla_degus.registry;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;

import net.minecraft.SharedConstants;
import net.minecraft.gametest.framework.TestData;
import net.minecraft.resources.Identifier;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.level.block.Rotation;

public final class DeguGameTestResourceGenerator {
    private DeguGameTestResourceGenerator() {
    }

    public static void main(final String[] args) throws IOException {
        if (args.length != 1) {
            throw new IllegalArgumentException("Expected exactly one output directory argument");
        }

        // Version detection and bootstrap run before generate, which loads the test class and
        // reads its test data.
        SharedConstants.tryDetectVersion();
        Bootstrap.bootStrap();
        generate(Path.of(args[0]));
    }

    static void generate(final Path outputRoot) throws IOException {
        final var testInstanceRoot = outputRoot.resolve("data/vanilla_degus/test_instance");
        // Clearing first means tests removed since the last run leave no stale files behind.
        deleteRecursively(testInstanceRoot);

        final var tests = DeguGameTestRegistration.findTests().entrySet().stream()
                .sorted(Comparator.comparing(entry -> entry.getKey().toString()))
                .toList();

        for (final var entry : tests) {
            // The id's path becomes a relative file path and its namespace is dropped; e.g. path
            // "degu/spawns" becomes test_instance/degu/spawns.json, which is why parent folders
            // are created first.
            final var outputFile = testInstanceRoot.resolve(entry.getKey().getPath() + ".json");
            Files.createDirectories(outputFile.getParent());
            Files.writeString(
                    outputFile,
                    toJson(entry.getKey(), entry.getValue().data()),
                    StandardCharsets.UTF_8);
        }
    }

    private static String toJson(final Identifier testId, final TestData<Identifier> data) {
        final var json = new StringBuilder();
        json.append("{\n");
        json.append("  \"type\": \"minecraft:function\",\n");
        json.append("  \"function\": \"").append(testId).append("\",\n");
        json.append("  \"environment\": \"").append(data.environment()).append("\",\n");
        json.append("  \"structure\": \"").append(data.structure()).append("\",\n");
        json.append("  \"max_ticks\": ").append(data.maxTicks());

        // Each optional field is written only when it differs from the value compared here; e.g.
        // max_attempts 3 adds a line, 1 adds none.
        if (data.setupTicks() != 0) {
            json.append(",\n  \"setup_ticks\": ").append(data.setupTicks());
        }

        if (!data.required()) {
            json.append(",\n  \"required\": false");
        }

        if (data.rotation() != Rotation.NONE) {
            json.append(",\n  \"rotation\": \"").append(data.rotation().getSerializedName()).append("\"");
        }

        if (data.manualOnly()) {
            json.append(",\n  \"manual_only\": true");
        }

        if (data.maxAttempts() != 1) {
            json.append(",\n  \"max_attempts\": ").append(data.maxAttempts());
        }

        if (data.requiredSuccesses() != 1) {
            json.append(",\n  \"required_successes\": ").append(data.requiredSuccesses());
        }

        if (data.skyAccess()) {
            json.append(",\n  \"sky_access\": true");
        }

        // Every field after the first begins with ",\n", so the last field needs only this newline
        // and leaves no trailing comma.
        json.append("\n");
        json.append("}\n");
        return json.toString();
    }

    /**
     * A missing folder is fine; on the first run there is nothing to delete.
     */
    private static void deleteRecursively(final Path path) throws IOException {
        if (!Files.exists(path)) {
            return;
        }

        try (var stream = Files.walk(path)) {
            // Reverse path order puts children before their parents, so each folder is already
            // empty when it is deleted.
            stream.sorted(Comparator.reverseOrder()).forEach(current -> {
                try {
                    Files.deleteIfExists(current);
                } catch (IOException exception) {
                    // forEach can't throw a checked exception, so the IOException is wrapped here
                    // and unwrapped below.
                    throw new RuntimeException(exception);
                }
            });
        } catch (RuntimeException exception) {
            // Unwrapping lets callers see the original IOException rather than the wrapper.
            if (exception.getCause() instanceof IOException ioException) {
                throw ioException;
            }
            throw exception;
        }
    }
}
