// Stand-in for the game's EnvironmentAttributeMap: only the members this mod calls (a biome's attributes).
package net.minecraft.world.attribute;

public final class EnvironmentAttributeMap {
    public static final EnvironmentAttributeMap EMPTY = new EnvironmentAttributeMap();
}
