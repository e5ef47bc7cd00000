// Stand-in for the game's SubmitNodeCollector: only the members this mod calls.
// Nothing is drawn: it keeps each submitted model with its texture and tint.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.resources.Identifier;

public class SubmitNodeCollector {
    public final List<ModelSubmit> submits = new ArrayList<>();

    public <S extends EntityRenderState> void submitModel(EntityModel<? super S> model, S state, PoseStack poseStack,
                                                          Identifier texture, int packedLight, int tint) {
        submits.add(new ModelSubmit(model, texture, tint));
    }

    public record ModelSubmit(EntityModel<?> model, Identifier texture, int tint) {
    }
}
