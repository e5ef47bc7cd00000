/*
 * Game test that places a block, spawns a degu just above it, and 40 ticks later checks that the
 * degu is alive and reports a positive class_5134.field_52450 attribute. Each outcome is logged
 * under the test's name.
 */
package raltevex.vanilla_degus.test;

import net.fabricmc.fabric.api.gametest.v1.GameTest;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_4516;
import net.minecraft.class_5134;

import raltevex.vanilla_degus.DeguMod;
import raltevex.vanilla_degus.common.DeguEntity;

public final class DeguGameTests {
	private static final String SPAWN_TEST_NAME = "spawnedDeguSurvivesInitialTicks";

	@GameTest(maxTicks = 80)
	public void spawnedDeguSurvivesInitialTicks(class_4516 context) {
		DeguMod.LOGGER.info("[GameTest] START {}", SPAWN_TEST_NAME);

		// The block at (1,1,1) sits directly under the spawn point at (1,2,1).
		context.method_35984(new class_2338(1, 1, 1), class_2246.field_10340);
		DeguEntity degu = (DeguEntity) context.method_36007(DeguMod.DEGU, 1, 2, 1);

		// Checks run at tick 40, inside the 80-tick limit, so the entity has ticked before it is
		// inspected.
		context.method_35951(40L, () -> {
			try {
				context.method_46226(degu.method_5805(), class_2561.method_43470("Spawned degu should survive initial AI ticks"));
				context.method_46226(degu.method_45325(class_5134.field_52450) > 0.0, class_2561.method_43470("Spawned degu should expose tempt range"));
				DeguMod.LOGGER.info("[GameTest] PASS {}", SPAWN_TEST_NAME);
				// Reached only if neither assertion throws.
				context.method_36036();
			} catch (RuntimeException | AssertionError exception) {
				DeguMod.LOGGER.error("[GameTest] FAIL {}", SPAWN_TEST_NAME, exception);
				// Rethrowing after logging lets the framework still record the failure.
				throw exception;
			}
		});
	}
}
