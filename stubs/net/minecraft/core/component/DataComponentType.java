// Stand-in for the game's DataComponentType: only the members this mod calls.
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {
}
