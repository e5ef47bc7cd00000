// Stand-in for the game's RenderLayer: only the members this mod calls.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

public abstract class RenderLayer<S extends EntityRenderState, M extends EntityModel<? super S>> {
    private final RenderLayerParent<S, M> renderer;

    public RenderLayer(RenderLayerParent<S, M> renderer) {
        this.renderer = renderer;
    }

    public M getParentModel() {
        return renderer.getModel();
    }

    // The model again, with another texture and a tint; the stand-in keeps no draw order.
    protected static <S extends LivingEntityRenderState> void coloredCutoutModelCopyLayerRender(EntityModel<? super S> model, Identifier texture,
            PoseStack poseStack, SubmitNodeCollector collector, int packedLight, S state, int color, int order) {
        collector.submitModel(model, state, poseStack, texture, packedLight, color);
    }

    public abstract void submit(PoseStack poseStack, SubmitNodeCollector collector, int packedLight, S state, float yRot, float xRot);
}
