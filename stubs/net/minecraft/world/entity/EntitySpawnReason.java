// Stand-in for the game's EntitySpawnReason: only the members this mod calls.
package net.minecraft.world.entity;

public enum EntitySpawnReason {
    NATURAL,
    CHUNK_GENERATION,
    STRUCTURE,
    BREEDING,
    SPAWN_ITEM_USE
}
