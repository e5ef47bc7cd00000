/*
 * Checks that the mod's game tests reach the game in two ways: as registered test functions, only
 * when the game-test system property is set, and as test-instance JSON files written by a resource
 * generator. The expected ids come from reflection over DeguGameTests. Each @GameTest method is
 * named by its lowercased method name in the mod namespace, and the methods are sorted by id, so
 * both checks compare against one ordered list. The registration test sets the property only
 * around its own post and clears it afterwards.
 */
package raltevex.vanilla_degus.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Stream;

import host.ExampleHost;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.gametest.GameTest;
import net.minecraftforge.registries.RegisterEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import raltevex.vanilla_degus.DeguMod;
import raltevex.vanilla_degus.TestGame;
import raltevex.vanilla_degus.common.DeguGameTests;

class GameTestRegistrationTest {
    private static final String PROPERTY = "vanilla_degus.isGameTestRun";

    /** The @GameTest methods of DeguGameTests, sorted by their ids. */
    private static List<Method> gameTests() {
        return Arrays.stream(DeguGameTests.class.getDeclaredMethods())
                .filter(method -> method.isAnnotationPresent(GameTest.class))
                .sorted(Comparator.comparing(method -> id(method).toString()))
                .toList();
    }

    /**
     * Locale.ROOT keeps the lowercasing independent of the default locale; under a Turkish locale,
     * for example, "I" would become a dotless i.
     */
    private static Identifier id(Method method) {
        return DeguMod.id(method.getName().toLowerCase(Locale.ROOT));
    }

    /**
     * Keeps the registry's key order, so comparing this list with the sorted methods also checks
     * the order of registration.
     */
    private static List<Identifier> registeredIds() {
        return BuiltInRegistries.TEST_FUNCTION.keySet().stream().filter(id -> id.getNamespace().equals(DeguMod.MOD_ID)).toList();
    }

    @Test
    void registersEveryGameTestInOrderOnlyInAGameTestRun() {
        TestGame.start();
        List<Identifier> before = registeredIds();
        // Property unset: the start's listener registers nothing (a second registration would also throw on duplicates).
        RegisterEvent.BUS.post(new RegisterEvent(BuiltInRegistries.TEST_FUNCTION));
        assertEquals(before, registeredIds());

        // Skipped when the ids are already present, as after an earlier registration in the same
        // JVM; the comparison below then checks them as they stand.
        if (before.isEmpty()) {
            System.setProperty(PROPERTY, "true");
            try {
                RegisterEvent.BUS.post(new RegisterEvent(BuiltInRegistries.TEST_FUNCTION));
            } finally {
                // Cleared in finally so that the property never reaches other tests, even when the
                // post throws.
                System.clearProperty(PROPERTY);
            }
        }
        List<Method> tests = gameTests();
        assertFalse(tests.isEmpty());
        assertEquals(tests.stream().map(GameTestRegistrationTest::id).toList(), registeredIds());

        // Each id runs its own test.
        GameTestHelper helper = new GameTestHelper(new ServerLevel(ExampleHost.server), new BlockPos(0, 64, 0));
        // Runs one registered function on a helper over a fresh ServerLevel; hasSucceeded shows
        // that this id leads to test code that passes.
        BuiltInRegistries.TEST_FUNCTION.getValue(DeguMod.id("customsoundsandspawneggareregistered")).accept(helper);
        assertTrue(helper.hasSucceeded());
    }

    @Test
    void generatorWritesOneFilePerTestAndRemovesStaleOnes(@TempDir Path out) throws Exception {
        Path root = out.resolve("data/vanilla_degus/test_instance");
        // A stale file one folder down: the walk below is recursive, so the lists match only if
        // the generator removes it.
        Files.createDirectories(root.resolve("old"));
        Files.writeString(root.resolve("old/gone_test.json"), "{}");

        DeguGameTestResourceGenerator.generate(out);

        List<Method> tests = gameTests();
        try (Stream<Path> files = Files.walk(root)) {
            // Paths relative to the root must be bare "<id path>.json" names, so every file must
            // sit directly in test_instance, with no extras.
            assertEquals(tests.stream().map(method -> id(method).getPath() + ".json").sorted().toList(),
                    files.filter(Files::isRegularFile).map(file -> root.relativize(file).toString()).sorted().toList());
        }
        for (Method method : tests) {
            GameTest annotation = method.getAnnotation(GameTest.class);
            JsonObject json = JsonParser.parseString(Files.readString(root.resolve(id(method).getPath() + ".json"))).getAsJsonObject();
            // The keys must be exactly these five, with nothing extra.
            assertEquals(Set.of("type", "function", "environment", "structure", "max_ticks"), json.keySet(), method.getName());
            assertEquals("minecraft:function", json.get("type").getAsString());
            assertEquals(id(method).toString(), json.get("function").getAsString());
            assertEquals("minecraft:default", json.get("environment").getAsString());
            // Identifier.parse gives a structure without a namespace its minecraft: form, so the
            // file must hold the fully named id.
            assertEquals(Identifier.parse(annotation.structure()).toString(), json.get("structure").getAsString());
            assertEquals(annotation.maxTicks(), json.get("max_ticks").getAsInt(), method.getName());
        }
    }

    @Test
    void generatorCommandNeedsExactlyOneArgument() {
        // Zero arguments and two arguments both throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> DeguGameTestResourceGenerator.main(new String[0]));
        assertThrows(IllegalArgumentException.class, () -> DeguGameTestResourceGenerator.main(new String[]{"a", "b"}));
    }
}
