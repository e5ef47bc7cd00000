// Stand-in for the game's Enchantment: only the members this mod calls.
package net.minecraft.world.item.enchantment;

public final class Enchantment {
}
