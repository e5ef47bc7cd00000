/*
 * Client game test that checks how degus are rendered. runTest calls each check in turn, and every
 * check opens its own singleplayer world through openWorld, which rebuilds a fixed area around the
 * player. The degu is spawned on the server from a DeguSceneOptions and returns its entity id, and
 * the check then waits for the client to see that id. After that, a check either reads a
 * DeguEntityRenderState through DeguRenderer or compares screenshots against stored templates.
 * Jukebox play and stop events are fired on the client through the ClientWorldAccessor and
 * WorldEventHandlerInvoker mixins.
 */
package raltevex.vanilla_degus.common;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import javax.imageio.ImageIO;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.gametest.v1.FabricClientGameTest;
import net.fabricmc.fabric.api.client.gametest.v1.context.ClientGameTestContext;
import net.fabricmc.fabric.api.client.gametest.v1.context.TestSingleplayerContext;
import net.fabricmc.fabric.api.client.gametest.v1.screenshot.TestScreenshotComparisonAlgorithm;
import net.fabricmc.fabric.api.client.gametest.v1.screenshot.TestScreenshotComparisonOptions;
import net.fabricmc.fabric.api.client.gametest.v1.screenshot.TestScreenshotOptions;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_638;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_897;
import net.minecraft.class_9793;
import net.minecraft.class_9796;

import raltevex.vanilla_degus.DeguMod;
import raltevex.vanilla_degus.client.DeguEntityRenderState;
import raltevex.vanilla_degus.client.DeguRenderer;
import raltevex.vanilla_degus.mixin.ClientWorldAccessor;
import raltevex.vanilla_degus.mixin.WorldEventHandlerInvoker;

@Environment(EnvType.CLIENT)
public final class DeguClientGameTests implements FabricClientGameTest {
	/**
	 * Serves as the expected currentRecordTempo after the jukebox event, and as the tempo behind
	 * the dance phase tick offsets; if the song's tempo differs, both uses break.
	 */
	private static final int CAT_BPM = 112;
	/**
	 * Dancing screenshots are written here so assertScreenshotsDiffer can read their pixels back
	 * from disk.
	 */
	private static final Path CAPTURE_OUTPUT_DIR = FabricLoader.getInstance().getGameDir().resolve("screenshots").resolve("degu-client-gametest");
	/**
	 * Passed to the spawn placement and to three more rotation setters in spawnDegu, so the degu
	 * always faces the same way in screenshots.
	 */
	private static final float DEGU_FACING_YAW = 90.0F;
	/**
	 * Largest mean squared difference the framework comparison accepts against a stored template.
	 */
	private static final float SCREENSHOT_MSE_TOLERANCE = 0.015F;
	/**
	 * Pixel region of the 480x270 screenshot, covering x 150..329 and y 40..219, which is used for
	 * both the dance template checks and the pairwise dance difference.
	 */
	private static final int DEGU_REGION_X = 150;
	private static final int DEGU_REGION_Y = 40;
	private static final int DEGU_REGION_WIDTH = 180;
	private static final int DEGU_REGION_HEIGHT = 180;
	/**
	 * Two dance phases must differ by more than this normalized mean squared difference; a value
	 * exactly equal to it fails.
	 */
	private static final double DANCING_POSE_DELTA_THRESHOLD = 0.0002D;
	/**
	 * The only phase percentages that getDancePhaseAgeOffset accepts.
	 */
	private static final int[] DANCE_PHASES = {0, 25, 50, 75};
	/**
	 * The player is teleported here with yaw 0 and pitch 12. Yaw 0 looks toward +z, so the degu at
	 * z -2 is seen in front of the wall that prepareWorld builds at z 1.
	 */
	private static final class_243 PLAYER_POS = new class_243(0.5D, 64.8D, -3.5D);
	private static final class_2338 DEGU_POS = new class_2338(0, 64, -2);
	private static final class_2338 JUKEBOX_POS = new class_2338(3, 64, -1);
	/**
	 * Every capture and template comparison uses this size, so the fixed pixel region lines up
	 * across images.
	 */
	private static final int SCREENSHOT_WIDTH = 480;
	private static final int SCREENSHOT_HEIGHT = 270;

	/**
	 * The checks run in sequence, and each closes its world through try-with-resources before the
	 * next one opens a new world.
	 */
	@Override
	public void runTest(ClientGameTestContext context) {
		verifyRendererRegistrationAndRenderState(context);
		verifyTextureSelection(context);
		verifyJukeboxClientMixin(context);
		verifyAdultCollarScreenshot(context);
		verifyBabyScreenshot(context);
		verifySittingScreenshot(context);
		verifyDancingScreenshots(context);
		verifyObesityScreenshot(context);
	}

	private void verifyRendererRegistrationAndRenderState(ClientGameTestContext context) {
		try (TestSingleplayerContext singleplayer = openWorld(context)) {
			// Arguments are in record order: type 5, tamed, sitting, not a baby, obesity 9, not
			// dancing.
			int entityId = spawnDegu(singleplayer, new DeguSceneOptions(5, true, true, false, 9.0F, false));
			waitForClientDegu(context, entityId);

			// The snapshot is built on the client thread so that it reads the client-side entity
			// and renderer.
			DeguRendererSnapshot snapshot = context.computeOnClient(client -> snapshotRenderer(client, entityId));

			assertTrue(snapshot.rendererRegistered(), "Expected DeguRenderer to be registered for degus");
			assertEquals(snapshot.texture(), class_2960.method_60655("vanilla_degus", "textures/entity/degu/black.png"),
					"Renderer should select the black coat texture for type 5");
			assertEquals(snapshot.deguType(), 5, "Render state should include the degu type");
			assertTrue(snapshot.tamed(), "Render state should track tame state");
			assertTrue(snapshot.sitting(), "Render state should track sitting pose");
			assertEquals(snapshot.obesity(), 9.0F, 0.001F, "Render state should track obesity");
		}
	}

	/**
	 * The degu is spawned only to get its renderer. assertTexture then builds fresh states for
	 * types 0 to 5, so the mapping does not depend on the spawned degu's own type.
	 */
	private void verifyTextureSelection(ClientGameTestContext context) {
		try (TestSingleplayerContext singleplayer = openWorld(context)) {
			int entityId = spawnDegu(singleplayer, new DeguSceneOptions(0, false, false, false, 3.0F, false));
			waitForClientDegu(context, entityId);

			context.computeOnClient(client -> {
				DeguEntity degu = requireDegu(client, entityId);
				DeguRenderer renderer = requireRenderer(client, degu);

				assertTexture(renderer, 0, "agouti.png");
				assertTexture(renderer, 1, "sand.png");
				assertTexture(renderer, 2, "blue.png");
				assertTexture(renderer, 3, "agoutipied.png");
				assertTexture(renderer, 4, "white.png");
				assertTexture(renderer, 5, "black.png");
				return null;
			});
		}
	}

	private void verifyJukeboxClientMixin(ClientGameTestContext context) {
		try (TestSingleplayerContext singleplayer = openWorld(context)) {
			int entityId = spawnDegu(singleplayer, new DeguSceneOptions(0, true, true, false, 3.0F, false));
			waitForClientDegu(context, entityId);

			// The world event handler is reached through the accessor and called through the
			// invoker, so the play event fires purely on the client and not through the server.
			context.computeOnClient(client -> {
				class_638 world = requireClientWorld(client);
				class_6880<class_9793> catSong = world.method_30349().method_30530(class_7924.field_52176).method_46747(class_9796.field_52038);
				((WorldEventHandlerInvoker) ((ClientWorldAccessor) world).vanillaDegus$getWorldEventHandler()).vanillaDegus$playJukeboxSong(catSong, JUKEBOX_POS);
				return null;
			});
			// The client gets one tick to react to the event before the render state is read.
			context.waitTick();

			DeguRendererSnapshot dancingSnapshot = context.computeOnClient(client -> snapshotRenderer(client, entityId));
			// The degu was spawned with sitting set to true, which the assertion message relies
			// on.
			assertTrue(dancingSnapshot.dancing(), "Client jukebox play event should make a sitting degu dance");
			assertEquals(dancingSnapshot.currentRecordTempo(), CAT_BPM, 0.001F, "Client render state should pick up the record BPM from the jukebox event");

			context.computeOnClient(client -> {
				class_638 world = requireClientWorld(client);
				((WorldEventHandlerInvoker) ((ClientWorldAccessor) world).vanillaDegus$getWorldEventHandler()).vanillaDegus$stopJukeboxSong(JUKEBOX_POS);
				return null;
			});
			context.waitTick();

			DeguRendererSnapshot stoppedSnapshot = context.computeOnClient(client -> snapshotRenderer(client, entityId));
			assertTrue(!stoppedSnapshot.dancing(), "Client jukebox stop event should stop degu dancing");
		}
	}

	private void verifyAdultCollarScreenshot(ClientGameTestContext context) {
		verifySceneScreenshot(context, "client-gametest/adult-collar", new DeguSceneOptions(0, true, false, false, 3.0F, false));
	}

	private void verifyBabyScreenshot(ClientGameTestContext context) {
		verifySceneScreenshot(context, "client-gametest/baby", new DeguSceneOptions(1, false, false, true, 3.0F, false));
	}

	private void verifySittingScreenshot(ClientGameTestContext context) {
		verifySceneScreenshot(context, "client-gametest/sitting", new DeguSceneOptions(3, true, true, false, 3.0F, false));
	}

	/**
	 * The degu is spawned sitting and dancing, set dancing through the client jukebox event, and
	 * then captured at four points in the loop. Each capture must match its own template, and
	 * chosen pairs must differ visibly.
	 */
	private void verifyDancingScreenshots(ClientGameTestContext context) {
		try (TestSingleplayerContext singleplayer = openWorld(context)) {
			int entityId = spawnDegu(singleplayer, new DeguSceneOptions(2, true, true, false, 3.0F, true));
			waitForClientDegu(context, entityId);
			// Two ticks pass after the degu appears so the scene settles before the event.
			context.waitTicks(2);
			startDancing(context);

			// The age is read once as a shared origin. Each capture overwrites field_6012 relative
			// to this value, so the offsets never add up across captures.
			int baseAge = context.computeOnClient(client -> requireDegu(client, entityId).field_6012);
			Path phase0 = captureDancePhaseScreenshot(context, entityId, baseAge, 0);
			Path phase25 = captureDancePhaseScreenshot(context, entityId, baseAge, 25);
			Path phase50 = captureDancePhaseScreenshot(context, entityId, baseAge, 50);
			Path phase75 = captureDancePhaseScreenshot(context, entityId, baseAge, 75);

			// Phase 0 against phase 50 compares frames half a loop apart, while the other two
			// pairs check progress over a quarter loop.
			assertScreenshotsDiffer(phase0, phase50, DEGU_REGION_X, DEGU_REGION_Y, DEGU_REGION_WIDTH, DEGU_REGION_HEIGHT, DANCING_POSE_DELTA_THRESHOLD,
					"Dancing screenshots should show different vertical extremes between 0% and 50% of the loop");
			assertScreenshotsDiffer(phase0, phase25, DEGU_REGION_X, DEGU_REGION_Y, DEGU_REGION_WIDTH, DEGU_REGION_HEIGHT, DANCING_POSE_DELTA_THRESHOLD,
					"Dancing screenshots should progress between 0% and 25% of the loop");
			assertScreenshotsDiffer(phase50, phase75, DEGU_REGION_X, DEGU_REGION_Y, DEGU_REGION_WIDTH, DEGU_REGION_HEIGHT, DANCING_POSE_DELTA_THRESHOLD,
					"Dancing screenshots should progress between 50% and 75% of the loop");
		}
	}

	/**
	 * Sets the degu's age to the phase offset, saves a screenshot and asserts it against a
	 * template within the degu region only. It returns the saved path for pairwise comparison. For
	 * phase 25 the offset is 3 ticks, the file name is "dancing-phase-25" and the template is
	 * "client-gametest/dancing-phase-25".
	 */
	private Path captureDancePhaseScreenshot(ClientGameTestContext context, int entityId, int baseAge, int phasePercent) {
		int ageOffset = getDancePhaseAgeOffset(phasePercent);
		context.computeOnClient(client -> {
			DeguEntity degu = requireDegu(client, entityId);
			degu.field_6012 = baseAge + ageOffset;
			return null;
		});

		String screenshotName = "dancing-phase-" + phasePercent;
		String templateName = "client-gametest/" + screenshotName;
		// The capture is saved explicitly because assertScreenshotsDiffer later decodes this file.
		Path screenshot = context.takeScreenshot(TestScreenshotOptions.of(screenshotName)
				.withDestinationDir(CAPTURE_OUTPUT_DIR)
				.withSize(SCREENSHOT_WIDTH, SCREENSHOT_HEIGHT));
		context.assertScreenshotEquals(TestScreenshotComparisonOptions.of(templateName)
				.withAlgorithm(TestScreenshotComparisonAlgorithm.meanSquaredDifference(SCREENSHOT_MSE_TOLERANCE))
				.withRegion(DEGU_REGION_X, DEGU_REGION_Y, DEGU_REGION_WIDTH, DEGU_REGION_HEIGHT)
				.withSize(SCREENSHOT_WIDTH, SCREENSHOT_HEIGHT));
		return screenshot;
	}

	private void verifyObesityScreenshot(ClientGameTestContext context) {
		verifySceneScreenshot(context, "client-gametest/obese", new DeguSceneOptions(4, false, false, false, 9.0F, false));
	}

	/**
	 * Compares the whole frame against the named template, with no region limit, after the same
	 * spawn and settle steps used by the dancing check.
	 */
	private void verifySceneScreenshot(ClientGameTestContext context, String templateName, DeguSceneOptions options) {
		try (TestSingleplayerContext singleplayer = openWorld(context)) {
			int entityId = spawnDegu(singleplayer, options);
			waitForClientDegu(context, entityId);
			context.waitTicks(2);
			if (options.dancing()) {
				startDancing(context);
			}
			context.assertScreenshotEquals(TestScreenshotComparisonOptions.of(templateName)
					.withAlgorithm(TestScreenshotComparisonAlgorithm.meanSquaredDifference(SCREENSHOT_MSE_TOLERANCE))
					.withSize(SCREENSHOT_WIDTH, SCREENSHOT_HEIGHT));
		}
	}

	/**
	 * Fires the same client jukebox play event as verifyJukeboxClientMixin, then waits two ticks
	 * so the dance has started before anything is captured.
	 */
	private void startDancing(ClientGameTestContext context) {
		context.computeOnClient(client -> {
			class_638 world = requireClientWorld(client);
			class_6880<class_9793> catSong = world.method_30349().method_30530(class_7924.field_52176).method_46747(class_9796.field_52038);
			((WorldEventHandlerInvoker) ((ClientWorldAccessor) world).vanillaDegus$getWorldEventHandler()).vanillaDegus$playJukeboxSong(catSong, JUKEBOX_POS);
			return null;
		});
		context.waitTicks(2);
	}

	/**
	 * Example at 112 BPM: 1200 / 112 is about 10.71 ticks per beat. Phase 25 gives 2.68, which
	 * rounds to 3; phase 50 gives 5, phase 75 gives 8 and phase 0 gives 0.
	 */
	private int getDancePhaseAgeOffset(int phasePercent) {
		for (int supportedPhase : DANCE_PHASES) {
			if (supportedPhase == phasePercent) {
				// Ticks per beat at the cat disc's tempo, scaled to the requested phase
				return Math.round(20.0F * 60.0F / CAT_BPM * phasePercent / 100.0F);
			}
		}
		// Any other percentage, such as 10, throws.
		throw new IllegalArgumentException("Unsupported dance phase: " + phasePercent);
	}

	/**
	 * Creates a world and waits until the client's field_1687 and field_1724 are set and chunks
	 * have loaded and rendered. It then rebuilds the test area on the server and runs commands to
	 * silence command output, set creative mode, clear the inventory, set day and clear weather,
	 * and teleport the player. The caller owns the returned context and must close it.
	 */
	private TestSingleplayerContext openWorld(ClientGameTestContext context) {
		TestSingleplayerContext singleplayer = context.worldBuilder().create();
		context.waitFor(client -> client.field_1687 != null && client.field_1724 != null);
		singleplayer.getClientWorld().waitForChunksDownload();
		singleplayer.getClientWorld().waitForChunksRender();
		singleplayer.getServer().runOnServer(server -> prepareWorld(server.method_30002()));
		singleplayer.getServer().runCommand("gamerule sendCommandFeedback false");
		singleplayer.getServer().runCommand("gamerule logAdminCommands false");
		singleplayer.getServer().runCommand("gamemode creative @p");
		singleplayer.getServer().runCommand("clear @p");
		singleplayer.getServer().runCommand("time set day");
		singleplayer.getServer().runCommand("weather clear 999999");
		// Locale.ROOT keeps a decimal point in the formatted numbers, giving "tp @p 0.5 64.8 -3.5
		// 0 12", where the last two values are yaw and pitch.
		singleplayer.getServer().runCommand(String.format(Locale.ROOT, "tp @p %.1f %.1f %.1f 0 12", PLAYER_POS.field_1352, PLAYER_POS.field_1351, PLAYER_POS.field_1350));
		// Waits a few ticks for the block edits and teleport to reach the client, then waits again
		// for the chunks to re-render with the new blocks.
		context.waitTicks(3);
		singleplayer.getClientWorld().waitForChunksRender();
		return singleplayer;
	}

	/**
	 * Creates and configures the degu on the server thread and returns its entity id. The client
	 * lookups in waitForClientDegu and requireDegu find the degu by this same id.
	 */
	private int spawnDegu(TestSingleplayerContext singleplayer, DeguSceneOptions options) {
		return singleplayer.getServer().computeOnServer(server -> {
			class_3218 world = server.method_30002();
			DeguEntity degu = (DeguEntity) DeguMod.DEGU.method_5883(world, class_3730.field_16462);
			// A null result becomes an AssertionError so the test fails with a clear message.
			if (degu == null) {
				throw new AssertionError("Failed to create a degu for the client game test");
			}

			// Centers the degu on DEGU_POS by adding 0.5 on each axis, giving (0.5, 64.5, -1.5).
			degu.method_5808(DEGU_POS.method_10263() + 0.5D, DEGU_POS.method_10264() + 0.5D, DEGU_POS.method_10260() + 0.5D, DEGU_FACING_YAW, 0.0F);
			degu.method_36456(DEGU_FACING_YAW);
			degu.method_5847(DEGU_FACING_YAW);
			degu.method_5636(DEGU_FACING_YAW);
			degu.method_36457(0.0F);
			degu.method_5977(true);
			degu.method_5875(true);
			degu.method_6173(options.tamed(), false);
			degu.method_24346(options.sitting());
			degu.method_6179(options.sitting());
			degu.method_7217(options.baby());
			degu.setObesity(options.obesity());
			degu.setDeguType(options.deguType());
			world.method_8649(degu);
			return degu.method_5628();
		});
	}

	/**
	 * Across x -6..6 and z -8..6 (195 columns), one block state is set at y 63 and another fills y
	 * 64..69. A 7-wide, 5-tall wall is then placed at z 1, and single blocks are set at DEGU_POS
	 * and JUKEBOX_POS.
	 */
	private void prepareWorld(class_3218 world) {
		for (int x = -6; x <= 6; x++) {
			for (int z = -8; z <= 6; z++) {
				world.method_8501(new class_2338(x, 63, z), class_2246.field_10340.method_9564());
				for (int y = 64; y <= 69; y++) {
					world.method_8501(new class_2338(x, y, z), class_2246.field_10124.method_9564());
				}
			}
		}

		for (int x = -3; x <= 3; x++) {
			for (int y = 64; y <= 68; y++) {
				world.method_8501(new class_2338(x, y, 1), class_2246.field_10107.method_9564());
			}
		}

		world.method_8501(DEGU_POS, class_2246.field_10454.method_9564());
		world.method_8501(JUKEBOX_POS, class_2246.field_10223.method_9564());
	}

	/**
	 * Fills a fresh render state from the client degu with partial tick 1.0, then reads the
	 * texture from that state. rendererRegistered is always true here because requireRenderer
	 * throws for any other renderer.
	 */
	private DeguRendererSnapshot snapshotRenderer(class_310 client, int entityId) {
		DeguEntity degu = requireDegu(client, entityId);
		DeguRenderer renderer = requireRenderer(client, degu);
		DeguEntityRenderState state = renderer.method_55269();
		renderer.method_62355(degu, state, 1.0F);
		return new DeguRendererSnapshot(true, renderer.method_3885(state), state.deguType, state.tamed, state.sitting, state.dancing, state.obesity,
				state.currentRecordTempo);
	}

	/**
	 * Throws when the id is missing or belongs to something that is not a DeguEntity; the message
	 * then reports what was found, which may be null.
	 */
	private DeguEntity requireDegu(class_310 client, int entityId) {
		class_638 world = requireClientWorld(client);
		class_1297 entity = world.method_8469(entityId);
		if (entity instanceof DeguEntity degu) {
			return degu;
		}
		throw new AssertionError("Expected a client degu entity with id " + entityId + " but found " + entity);
	}

	/**
	 * After the degu first appears, one more tick passes before the caller continues.
	 */
	private void waitForClientDegu(ClientGameTestContext context, int entityId) {
		context.waitFor(client -> {
			if (client.field_1687 == null) {
				return false;
			}

			return client.field_1687.method_8469(entityId) instanceof DeguEntity;
		});
		context.waitTick();
	}

	private class_638 requireClientWorld(class_310 client) {
		if (client.field_1687 == null) {
			throw new AssertionError("Expected an active client world during client game test");
		}
		return client.field_1687;
	}

	/**
	 * Fails with the renderer's class name when the dispatcher returns something other than
	 * DeguRenderer.
	 */
	private DeguRenderer requireRenderer(class_310 client, DeguEntity degu) {
		class_897<? super DeguEntity, ?> renderer = client.method_1561().method_3953(degu);
		if (renderer instanceof DeguRenderer deguRenderer) {
			return deguRenderer;
		}
		throw new AssertionError("Expected DeguRenderer but got " + renderer.getClass().getName());
	}

	/**
	 * Only deguType is set on the fresh state, so the texture chosen depends on the type alone.
	 */
	private void assertTexture(DeguRenderer renderer, int deguType, String textureName) {
		DeguEntityRenderState state = renderer.method_55269();
		state.deguType = deguType;
		class_2960 actualTexture = renderer.method_3885(state);
		class_2960 expectedTexture = class_2960.method_60655("vanilla_degus", "textures/entity/degu/" + textureName);
		assertEquals(actualTexture, expectedTexture, "Unexpected texture mapping for degu type " + deguType);
	}

	private static void assertTrue(boolean condition, String message) {
		if (!condition) {
			throw new AssertionError(message);
		}
	}

	/**
	 * The comparison uses expected.equals, so expected must be non-null. Primitive arguments are
	 * boxed, so an int 5 equals an Integer 5.
	 */
	private static void assertEquals(Object actual, Object expected, String message) {
		if (!expected.equals(actual)) {
			throw new AssertionError(message + ": expected=" + expected + ", actual=" + actual);
		}
	}

	/**
	 * A difference exactly equal to the tolerance passes.
	 */
	private static void assertEquals(float actual, float expected, float tolerance, String message) {
		if (Math.abs(actual - expected) > tolerance) {
			throw new AssertionError(message + ": expected=" + expected + ", actual=" + actual);
		}
	}

	/**
	 * Fails unless both images have the same size and their regional mean squared difference is
	 * above the threshold. Read errors become AssertionErrors so the test fails rather than
	 * throwing a checked exception.
	 */
	private static void assertScreenshotsDiffer(Path firstPath, Path secondPath, int regionX, int regionY, int regionWidth, int regionHeight, double threshold,
			String message) {
		try {
			BufferedImage first = readImage(firstPath);
			BufferedImage second = readImage(secondPath);
			if (first.getWidth() != second.getWidth() || first.getHeight() != second.getHeight()) {
				throw new AssertionError(message + ": screenshot dimensions differ");
			}

			double meanSquaredDifference = computeMeanSquaredDifference(first, second, regionX, regionY, regionWidth, regionHeight);
			if (meanSquaredDifference <= threshold) {
				throw new AssertionError(message + ": difference=" + meanSquaredDifference + ", threshold=" + threshold);
			}
		} catch (IOException exception) {
			throw new AssertionError("Failed to compare dancing screenshots", exception);
		}
	}

	private static BufferedImage readImage(Path path) throws IOException {
		try (InputStream input = Files.newInputStream(path)) {
			BufferedImage image = ImageIO.read(input);
			// ImageIO.read returns null when no reader decodes the stream, and that case is turned
			// into an IOException.
			if (image == null) {
				throw new IOException("Could not decode screenshot: " + path);
			}

			return image;
		}
	}

	/**
	 * The region is clamped to the first image, and the earlier size check makes it valid for the
	 * second. If the region falls entirely outside, width and height become 1 and the total stays
	 * 0, giving 0.
	 */
	private static double computeMeanSquaredDifference(BufferedImage first, BufferedImage second, int regionX, int regionY, int regionWidth, int regionHeight) {
		int minX = Math.max(0, regionX);
		int minY = Math.max(0, regionY);
		int maxX = Math.min(first.getWidth(), regionX + regionWidth);
		int maxY = Math.min(first.getHeight(), regionY + regionHeight);
		long width = Math.max(1, maxX - minX);
		long height = Math.max(1, maxY - minY);

		double total = 0.0D;
		for (int y = minY; y < maxY; y++) {
			for (int x = minX; x < maxX; x++) {
				int firstRgb = first.getRGB(x, y);
				int secondRgb = second.getRGB(x, y);

				// Only the red, green and blue bytes are compared; alpha, in bits 24 to 31, is
				// ignored.
				int firstRed = (firstRgb >> 16) & 0xFF;
				int firstGreen = (firstRgb >> 8) & 0xFF;
				int firstBlue = firstRgb & 0xFF;
				int secondRed = (secondRgb >> 16) & 0xFF;
				int secondGreen = (secondRgb >> 8) & 0xFF;
				int secondBlue = secondRgb & 0xFF;

				total += squareNormalizedDelta(firstRed, secondRed);
				total += squareNormalizedDelta(firstGreen, secondGreen);
				total += squareNormalizedDelta(firstBlue, secondBlue);
			}
		}

		// Averages over every channel of every pixel. The 180x180 region divides by 97200, so the
		// result lies between 0 and 1.
		return total / (width * height * 3.0D);
	}

	/**
	 * Example: 51 against 0 gives a delta of 0.2 and returns 0.04, while 255 against 0 returns
	 * 1.0.
	 */
	private static double squareNormalizedDelta(int firstChannel, int secondChannel) {
		double delta = (firstChannel - secondChannel) / 255.0D;
		return delta * delta;
	}

	/**
	 * Constructed positionally throughout, so the component order must match every call site.
	 */
	private record DeguSceneOptions(int deguType, boolean tamed, boolean sitting, boolean baby, float obesity, boolean dancing) {
	}

	private record DeguRendererSnapshot(boolean rendererRegistered, class_2960 texture, int deguType, boolean tamed, boolean sitting, boolean dancing, float obesity,
			float currentRecordTempo) {
	}
}
