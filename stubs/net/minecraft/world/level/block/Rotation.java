// Stand-in for the game's Rotation: only the members this mod calls.
package net.minecraft.world.level.block;

public enum Rotation {
    NONE("none");

    private final String name;

    Rotation(String name) {
        this.name = name;
    }

    public String getSerializedName() {
        return name;
    }
}
