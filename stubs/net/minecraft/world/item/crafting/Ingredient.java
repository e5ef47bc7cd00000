// Stand-in for the game's Ingredient: only the members this mod calls.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public record Ingredient(Set<Item> items) implements Predicate<ItemStack> {
    public static Ingredient of(ItemLike... items) {
        // Accepts no items without error; the game rejects an empty ingredient.
        return new Ingredient(Arrays.stream(items).map(ItemLike::asItem).collect(Collectors.toUnmodifiableSet()));
    }

    @Override
    public boolean test(ItemStack stack) {
        return items.contains(stack.getItem());
    }
}
