// Stand-in for the game's LayerDefinitions: only the members this mod calls.
// REGISTERED holds the layers registered through Forge's RegisterLayerDefinitions event.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.builders.LayerDefinition;

public class LayerDefinitions {
    public static final Map<ModelLayerLocation, Supplier<LayerDefinition>> REGISTERED = new HashMap<>();

    public static Map<ModelLayerLocation, LayerDefinition> createRoots() {
        Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();
        REGISTERED.forEach((layer, definition) -> roots.put(layer, definition.get()));
        return roots;
    }
}
