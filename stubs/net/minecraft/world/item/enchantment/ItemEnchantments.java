// Stand-in for the game's ItemEnchantments: only the members this mod calls.
package net.minecraft.world.item.enchantment;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;

public record ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());

    public int getLevel(Holder<Enchantment> enchantment) {
        return levels.getOrDefault(enchantment, 0);
    }

    public ItemEnchantments with(Holder<Enchantment> enchantment, int level) {
        Map<Holder<Enchantment>, Integer> changed = new HashMap<>(levels);
        // Keeps any level, even zero; the game removes non-positive levels.
        changed.put(enchantment, level);
        return new ItemEnchantments(Map.copyOf(changed));
    }
}
