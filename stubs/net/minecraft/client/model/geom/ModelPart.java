// Stand-in for the game's ModelPart: only the members this mod calls.
package net.minecraft.client.model.geom;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class ModelPart {
    public float y, xRot, zRot;
    public boolean visible = true;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.ZERO;

    /**
     * The cubes argument is dropped in this stub, while the game's ModelPart keeps its cubes to
     * draw them.
     */
    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.children = children;
    }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public void setInitialPose(PartPose pose) {
        initialPose = pose;
    }

    /**
     * Only y, xRot and zRot are copied here; the game's ModelPart loads every offset, rotation and
     * scale.
     */
    public void loadPose(PartPose pose) {
        y = pose.y();
        xRot = pose.xRot();
        zRot = pose.zRot();
    }

    public void resetPose() {
        loadPose(initialPose);
    }

    public List<ModelPart> getAllParts() {
        List<ModelPart> parts = new ArrayList<>(List.of(this));
        children.values().forEach(child -> parts.addAll(child.getAllParts()));
        return parts;
    }

    public static final class Cube {
        public Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        }
    }
}
