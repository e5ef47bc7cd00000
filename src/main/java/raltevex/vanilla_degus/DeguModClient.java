/*
 * Registers the degu's adult and baby model layers with their geometry builders on client startup,
 * then binds the degu entity type to a renderer built by the DeguRenderer constructor.
 */
package raltevex.vanilla_degus;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.renderer.entity.EntityRenderers;

import raltevex.vanilla_degus.client.DeguModel;
import raltevex.vanilla_degus.client.DeguRenderer;

@Environment(EnvType.CLIENT)
public class DeguModClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ModelLayerRegistry.registerModelLayer(DeguModel.ADULT_LAYER, DeguModel::getTexturedModelData);
        // Baby degus get a separate layer and builder, so their geometry is defined apart from the
        // adult's.
        ModelLayerRegistry.registerModelLayer(DeguModel.BABY_LAYER, DeguModel::getBabyTexturedModelData);
        EntityRenderers.register(DeguMod.DEGU, DeguRenderer::new);
    }
}
