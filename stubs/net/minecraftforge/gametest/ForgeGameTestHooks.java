// Stand-in for Forge's ForgeGameTestHooks: only the members this mod calls. Reads a class's
// @GameTest methods into test ids under its @GameTestNamespace and their test data.
package net.minecraftforge.gametest;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.gametest.framework.TestData;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Rotation;

public final class ForgeGameTestHooks {
    public static Map<Identifier, TestReference> gatherTests(Class<?> testClass, String defaultNamespace) {
        GameTestNamespace namespace = testClass.getAnnotation(GameTestNamespace.class);
        String modId = namespace != null ? namespace.value() : defaultNamespace != null ? defaultNamespace : "minecraft";
        Map<Identifier, TestReference> tests = new HashMap<>();
        for (Method method : testClass.getDeclaredMethods()) {
            GameTest test = method.getAnnotation(GameTest.class);
            if (test == null) {
                continue;
            }
            if (!Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 1 || method.getParameterTypes()[0] != GameTestHelper.class) {
                throw new IllegalStateException("Invalid @GameTest method " + method);
            }
            Identifier id = Identifier.fromNamespaceAndPath(modId, method.getName().toLowerCase(Locale.ROOT));
            TestData<Identifier> data = new TestData<>(Identifier.withDefaultNamespace("default"), Identifier.parse(test.structure()),
                    test.maxTicks(), 0, true, Rotation.NONE, false, 1, 1, false);
            tests.put(id, new TestReference(helper -> invoke(method, helper), data));
        }
        return tests;
    }

    private static void invoke(Method method, GameTestHelper helper) {
        try {
            method.invoke(null, helper);
        } catch (InvocationTargetException exception) {
            throw exception.getCause() instanceof RuntimeException runtime ? runtime : new RuntimeException(exception.getCause());
        } catch (IllegalAccessException exception) {
            throw new IllegalStateException(exception);
        }
    }

    public record TestReference(Consumer<GameTestHelper> consumer, TestData<Identifier> data) {
    }
}
