/*
 * Registers the mod's GameTests only when the vanilla_degus.isGameTestRun system property is true.
 * Tests are gathered by reflection from a test class that may be absent, sorted by id and
 * registered into the test-function registry in that order. findTests is also used by the resource
 * generator.
 */
package raltevex.vanilla_degus.registry;

import java.util.Comparator;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraftforge.gametest.ForgeGameTestHooks;
import net.minecraftforge.registries.RegisterEvent;

import raltevex.vanilla_degus.DeguMod;

public final class DeguGameTestRegistration {
    private static final String GAME_TEST_CLASS_NAME = "raltevex.vanilla_degus.common.DeguGameTests";
    private static final String GAME_TEST_RUN_PROPERTY = "vanilla_degus.isGameTestRun";

    private DeguGameTestRegistration() {
    }

    public static void register(final RegisterEvent event) {
        // Boolean.getBoolean reads a JVM system property and is true only when it equals "true",
        // ignoring case.
        if (!Boolean.getBoolean(GAME_TEST_RUN_PROPERTY)) {
            return;
        }

        final var tests = findTests();
        if (tests.isEmpty()) {
            return;
        }

        // Sorting by the id string gives a stable registration order, independent of the map's
        // order.
        final var sortedTests = tests.entrySet().stream()
                .sorted(Comparator.comparing(entry -> entry.getKey().toString()))
                .toList();

        event.register(Registries.TEST_FUNCTION, helper -> {
            for (final var entry : sortedTests) {
                helper.register(entry.getKey(), entry.getValue().consumer());
            }
        });
    }

    static Map<Identifier, ForgeGameTestHooks.TestReference> findTests() {
        try {
            // initialize = false loads the class without running its static initializers.
            final var testClass = Class.forName(
                    GAME_TEST_CLASS_NAME,
                    false,
                    DeguGameTestRegistration.class.getClassLoader());
            return ForgeGameTestHooks.gatherTests(testClass, null);
        } catch (ClassNotFoundException ignored) {
            return Map.of();
        } catch (RuntimeException exception) {
            DeguMod.LOGGER.error("Failed to gather Forge GameTests from {}", GAME_TEST_CLASS_NAME, exception);
            throw exception;
        }
    }
}
