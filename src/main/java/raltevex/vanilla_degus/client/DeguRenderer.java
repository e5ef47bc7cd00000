/*
 * Draws degus from a render state. extractRenderState copies the entity's synced variant, collar,
 * obesity, tame, sitting and dancing values plus the record tempo, and submit then works only from
 * that state. Per frame it swaps in the baby or adult model, scales the pose by obesity and picks
 * the variant's matching texture. DeguCollarLayer then draws on the same model.
 */
package raltevex.vanilla_degus.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.resources.Identifier;

import raltevex.vanilla_degus.common.entity.DeguBodyState;
import raltevex.vanilla_degus.common.entity.DeguEntity;

public class DeguRenderer extends MobRenderer<DeguEntity, DeguEntityRenderState, DeguModel> {
    private final DeguModel adultModel;
    private final DeguModel babyModel;

    public DeguRenderer(EntityRendererProvider.Context context) {
        // 0.3F is the shadow radius. The adult model given here becomes this.model, which the next
        // line keeps as adultModel.
        super(context, new DeguModel(context.bakeLayer(DeguModel.LAYER_LOCATION)), 0.3F);
        this.adultModel = this.model;
        this.babyModel = new DeguBabyModel(context.bakeLayer(DeguBabyModel.BABY_LAYER));
        this.addLayer(new DeguCollarLayer(this));
    }

    @Override
    public DeguEntityRenderState createRenderState() {
        return new DeguEntityRenderState();
    }

    @Override
    public void extractRenderState(DeguEntity degu, DeguEntityRenderState state, float partialTick) {
        super.extractRenderState(degu, state, partialTick);
        state.variant = degu.getVariant();
        state.collarColor = degu.getCollarColor();
        state.obesity = degu.getObesity();
        state.tamed = degu.isTame();
        state.sitting = degu.isInSittingPose();
        state.dancing = degu.isDancing();
        state.currentRecordTempo = degu.recordListener.getCurrentRecordTempo();
    }

    @Override
    public void submit(DeguEntityRenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        // The model is chosen before super.submit because the parent draws from this.model, and
        // its layers read it through getParentModel. Both models are baked once, in the
        // constructor.
        this.model = state.isBaby ? this.babyModel : this.adultModel;
        super.submit(state, poseStack, collector, camera);
    }

    @Override
    protected void scale(DeguEntityRenderState state, PoseStack poseStack) {
        // Obesity picks a DeguBodyState whose three factors stretch the whole pose, so a baby is
        // scaled on top of its half-size mesh.
        DeguBodyState body = DeguBodyState.fromObesity(state.obesity);
        poseStack.scale(body.scaleX(), body.scaleY(), body.scaleZ());
    }

    @Override
    public Identifier getTextureLocation(DeguEntityRenderState state) {
        return state.isBaby ? state.variant.babyTextureId() : state.variant.textureId();
    }
}
