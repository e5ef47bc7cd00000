// Stand-in for the game's DifficultyInstance: only the members this mod calls.
package net.minecraft.world;

public final class DifficultyInstance {
}
