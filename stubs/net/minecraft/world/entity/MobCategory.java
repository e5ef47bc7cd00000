// Stand-in for the game's MobCategory: only the members this mod calls.
package net.minecraft.world.entity;

public enum MobCategory {
    CREATURE,
    MISC
}
