// Stand-in for the game's SpawnPlacementTypes: only the members this mod calls.
package net.minecraft.world.entity;

public interface SpawnPlacementTypes {
    SpawnPlacementType NO_RESTRICTIONS = (level, pos, type) -> true;
    // Solid ground below and room for the body at the spot and the block above it.
    SpawnPlacementType ON_GROUND = (level, pos, type) -> type != null
            && level.getBlockState(pos.below()).blocksMotion()
            && !level.getBlockState(pos).blocksMotion()
            && !level.getBlockState(pos.above()).blocksMotion();
}
