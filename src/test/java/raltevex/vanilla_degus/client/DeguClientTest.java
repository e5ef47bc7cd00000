/*
 * Exercises the client side of the degu with a client level that has a stone strip and a jukebox
 * at the origin. Degus hear Pigstep through the jukebox notifier and dance. A renderer built from
 * the vanilla model set is checked for its render states, body scaling, model choice, textures and
 * collar layer. The renderer and collector are per-test fields, so collector submits pile up
 * across submit calls within one test. A degu only reacts to a song start once it ticks, so
 * playPigstep ticks every degu it is given.
 */
package raltevex.vanilla_degus.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.JukeboxSong;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

import raltevex.vanilla_degus.TestGame;
import raltevex.vanilla_degus.common.entity.DeguEntity;
import raltevex.vanilla_degus.common.entity.DeguVariant;
import raltevex.vanilla_degus.registry.DeguModEntities;

class DeguClientTest {
    /**
     * The jukebox sits on the stone strip at y 63, and degus are placed at x offsets from it along
     * z = 0.
     */
    private static final BlockPos JUKEBOX = new BlockPos(0, 64, 0);
    /**
     * Built for each test instance, so blocks set in one test stay out of the others.
     */
    private final ClientLevel level = clientLevel();
    /**
     * Looked up from the full renderer map, so the test uses the renderer registered for the degu
     * type rather than one built by hand.
     */
    private final DeguRenderer renderer = (DeguRenderer) EntityRenderers.createEntityRenderers(
            new EntityRendererProvider.Context(EntityModelSet.vanilla())).get(DeguModEntities.DEGU.get());
    /**
     * Shared by every submit in a test, and tests read its submits list by index, so the order of
     * submit calls matters.
     */
    private final SubmitNodeCollector collector = new SubmitNodeCollector();

    private static ClientLevel clientLevel() {
        TestGame.start();
        ClientLevel level = new ClientLevel();
        // The floor runs from x -6 to 6, which covers every spawn x used here (-4 to 5).
        for (int x = -6; x <= 6; x++) {
            level.setBlock(new BlockPos(x, 63, 0), Blocks.STONE.defaultBlockState(), 3);
        }
        level.setBlock(JUKEBOX, Blocks.JUKEBOX.defaultBlockState(), 3);
        return level;
    }

    private DeguEntity degu(double x, boolean sitting) {
        DeguEntity degu = DeguModEntities.DEGU.get().create(this.level, EntitySpawnReason.SPAWN_ITEM_USE);
        degu.snapTo(x, 64.0D, 0.0D, 0.0F, 0.0F);
        // Sitting is set before the degu joins the level; the dance tests rely on this pose.
        degu.setInSittingPose(sitting);
        this.level.addFreshEntity(degu);
        return degu;
    }

    private void playPigstep(BlockPos jukebox, DeguEntity... degus) {
        // This only notifies the level, and each degu picks the song up on its next tick.
        JukeboxClientNotifier.notifySongStarted(this.level, Holder.direct(new JukeboxSong(SoundEvents.MUSIC_DISC_PIGSTEP)), jukebox);
        for (DeguEntity degu : degus) {
            degu.tick();
        }
    }

    private DeguEntityRenderState submit(DeguEntity degu) {
        // A partial tick of 0 reads the entity's current values without interpolation.
        DeguEntityRenderState state = this.renderer.createRenderState(degu, 0.0F);
        PoseStack poseStack = new PoseStack();
        this.renderer.submit(state, poseStack, this.collector, new CameraRenderState());
        return state;
    }

    @Test
    void sittingDeguDancesToPigstepAtItsTempoUntilTheSongStops() {
        DeguEntity degu = degu(2.0D, true);
        playPigstep(JUKEBOX, degu);
        assertTrue(degu.isDancing());
        DeguEntityRenderState state = this.renderer.createRenderState(degu, 0.0F);
        assertTrue(state.dancing);
        assertEquals(170.0F, state.currentRecordTempo);
        JukeboxClientNotifier.notifySongStopped(this.level, JUKEBOX);
        degu.tick();
        assertFalse(degu.isDancing());
        assertEquals(0.0F, degu.recordListener.getCurrentRecordTempo());
    }

    @Test
    void onlyASittingDeguWithinThreeBlocksDances() {
        DeguEntity standing = degu(1.0D, false);
        DeguEntity far = degu(5.0D, true);
        playPigstep(JUKEBOX, standing, far);
        assertFalse(standing.isDancing(), "a standing degu dances");
        assertFalse(far.isDancing(), "a degu 5 blocks off dances");
    }

    @Test
    void anotherJukeboxStoppingDoesNotEndTheDance() {
        DeguEntity degu = degu(2.0D, true);
        BlockPos other = new BlockPos(4, 64, 0);
        this.level.setBlock(other, Blocks.JUKEBOX.defaultBlockState(), 3);
        playPigstep(JUKEBOX, degu);
        JukeboxClientNotifier.notifySongStopped(this.level, other);
        degu.tick();
        assertTrue(degu.isDancing());
    }

    @Test
    void renderStateAndTextureFollowVariantAndAge() {
        DeguEntity adult = degu(-2.0D, false);
        adult.setVariant(DeguVariant.SAND);
        adult.setCollarColorInternal(DyeColor.BLUE);
        adult.setObesity(6.5F);
        DeguEntity baby = degu(-4.0D, true);
        baby.setVariant(DeguVariant.BLUE);
        baby.setBaby(true);
        DeguEntityRenderState adultState = submit(adult);
        assertFalse(this.renderer.getModel() instanceof DeguBabyModel, "an adult drawn with the baby model");
        DeguEntityRenderState babyState = submit(baby);
        assertInstanceOf(DeguBabyModel.class, this.renderer.getModel());
        assertEquals(DeguVariant.SAND, adultState.variant);
        assertEquals(DyeColor.BLUE, adultState.collarColor);
        assertEquals(6.5F, adultState.obesity);
        assertFalse(adultState.isBaby || adultState.tamed || adultState.sitting);
        assertTrue(babyState.isBaby && babyState.sitting);
        assertEquals(DeguVariant.BLUE, babyState.variant);
        assertTexture("textures/entity/degu/sand.png", this.renderer.getTextureLocation(adultState));
        assertTexture("textures/entity/degu_baby/blue.png", this.renderer.getTextureLocation(babyState));
    }

    /**
     * Checks both the namespaced identifier and that the file exists on the test classpath under
     * assets.
     */
    private static void assertTexture(String path, Identifier texture) {
        assertEquals("vanilla_degus:" + path, texture.toString());
        assertNotNull(DeguClientTest.class.getResource("/assets/vanilla_degus/" + path), "no texture file " + path);
    }

    @Test
    void obesityScalesTheBodyByBodyState() {
        DeguEntity degu = degu(-2.0D, false);
        float[][] expected = {{5.0F, 1.0F, 1.0F}, {8.0F, 1.1F, 1.0F}, {8.5F, 1.2F, 1.1F}};
        for (float[] row : expected) {
            degu.setObesity(row[0]);
            // A fresh pose stack for each row keeps the scale values from this submit alone.
            PoseStack poseStack = new PoseStack();
            this.renderer.submit(this.renderer.createRenderState(degu, 0.0F), poseStack, this.collector, new CameraRenderState());
            assertEquals(row[1], poseStack.scaleX, 1.0E-6F, "width at obesity " + row[0]);
            assertEquals(1.0F, poseStack.scaleY, 1.0E-6F, "height at obesity " + row[0]);
            assertEquals(row[2], poseStack.scaleZ, 1.0E-6F, "length at obesity " + row[0]);
        }
    }

    @Test
    void modelSitsOnceAndTheCollarLayerDrawsTheCollarColourOnlyWhenTamed() {
        DeguEntity degu = degu(-2.0D, true);
        degu.setTame(true, false);
        degu.setCollarColorInternal(DyeColor.LIME);
        submit(degu);
        submit(degu);
        DeguModel model = this.renderer.getModel();
        ModelPart body = model.root().getChild("body");
        assertEquals(19.5F, body.y, 1.0E-6F, "the sitting drop is applied once from the rest pose");
        assertNotEquals(0.0F, body.xRot);
        assertTrue(body.getChild("collar").visible);
        assertEquals(new SubmitNodeCollector.ModelSubmit(model, DeguCollarLayer.COLLAR_TEXTURE, DyeColor.LIME.getTextureDiffuseColor()),
                this.collector.submits.get(1), "the second submit's collar");
        assertTexture("textures/entity/degu_collar.png", DeguCollarLayer.COLLAR_TEXTURE);
        degu.setTame(false, false);
        degu.setInSittingPose(false);
        submit(degu);
        assertFalse(body.getChild("collar").visible, "an untamed degu wears a collar");
        assertEquals(2, this.collector.submits.size(), "an untamed degu's collar drawn");
        assertEquals(0.0F, body.xRot);
    }
}
