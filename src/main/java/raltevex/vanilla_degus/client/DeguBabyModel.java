/*
 * Gives the baby degu its own baked layer: the adult mesh from DeguModel.createBodyLayer run
 * through MeshTransformer.scaling(0.5F), with DeguModel's constructor and setupAnim used
 * unchanged.
 */
package raltevex.vanilla_degus.client;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshTransformer;

import raltevex.vanilla_degus.DeguMod;

/**
 * The adult model at half size, standing on the same ground.
 */
public class DeguBabyModel extends DeguModel {
    public static final ModelLayerLocation BABY_LAYER = new ModelLayerLocation(DeguMod.id("degu_baby"), "main");

    public DeguBabyModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        // Scaling works on the finished mesh, so the part names that the DeguModel constructor
        // looks up all still exist.
        return DeguModel.createBodyLayer().apply(MeshTransformer.scaling(0.5F));
    }
}
