// Stand-in for the game's MeshTransformer: only the members this mod calls.
package net.minecraft.client.model.geom.builders;

@FunctionalInterface
public interface MeshTransformer {
    static MeshTransformer scaling(float scale) {
        float dy = 24.016F * (1.0F - scale);
        return mesh -> mesh.transformed(pose -> pose.scaled(scale).translated(0.0F, dy, 0.0F));
    }

    MeshDefinition apply(MeshDefinition mesh);
}
