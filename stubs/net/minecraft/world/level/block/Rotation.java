// Stand-in for the game's Rotation: only the members this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.util.StringRepresentable;

public enum Rotation implements StringRepresentable {
    NONE("none");

    private final String name;

    Rotation(String name) {
        this.name = name;
    }

    @Override
    public String getSerializedName() {
        return name;
    }
}
