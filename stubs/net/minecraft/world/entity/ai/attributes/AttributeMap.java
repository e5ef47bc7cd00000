// Stand-in for the game's AttributeMap: only the members this mod calls.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class AttributeMap {
    private final AttributeSupplier supplier;

    public AttributeMap(AttributeSupplier supplier) {
        this.supplier = supplier;
    }

    public double getValue(Holder<Attribute> attribute) {
        return this.supplier.getValue(attribute);
    }
}
