/*
 * Collar pass for DeguRenderer. On each submit it reads the tamed flag that the renderer copied
 * into the render state and, when it is set, draws the parent model a second time with the collar
 * texture. The parent model is whichever adult or baby model the renderer chose for this frame, so
 * the collar takes that size and pose.
 */
package raltevex.vanilla_degus.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.Identifier;

import raltevex.vanilla_degus.DeguMod;

/**
 * Draws a tamed degu's model again with the collar texture, tinted by the collar's dye colour.
 */
public class DeguCollarLayer extends RenderLayer<DeguEntityRenderState, DeguModel> {
    public static final Identifier COLLAR_TEXTURE = DeguMod.id("textures/entity/degu_collar.png");

    public DeguCollarLayer(RenderLayerParent<DeguEntityRenderState, DeguModel> renderer) {
        super(renderer);
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int packedLight, DeguEntityRenderState state, float yRot, float xRot) {
        if (state.tamed) {
            // The tint is the dye's diffuse colour, multiplied into the collar texture.
            coloredCutoutModelCopyLayerRender(this.getParentModel(), COLLAR_TEXTURE, poseStack, collector, packedLight, state,
                    state.collarColor.getTextureDiffuseColor(), 1);
        }
    }
}
