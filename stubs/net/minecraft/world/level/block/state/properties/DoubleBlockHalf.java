// Stand-in for the game's DoubleBlockHalf: only the members this mod calls.
package net.minecraft.world.level.block.state.properties;

public enum DoubleBlockHalf {
    LOWER, UPPER
}
