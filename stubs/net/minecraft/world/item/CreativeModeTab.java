// Stand-in for the game's CreativeModeTab: only the members this mod calls.
package net.minecraft.world.item;

public final class CreativeModeTab {
}
