// Stand-in for the game's Items: only the members this mod calls.
package net.minecraft.world.item;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Items {
    public static final Item AIR = register("air");
    public static final Item SHORT_GRASS = register("short_grass");
    public static final Item TALL_GRASS = register("tall_grass");
    public static final Item DEAD_BUSH = register("dead_bush");
    public static final Item SHORT_DRY_GRASS = register("short_dry_grass");
    public static final Item TALL_DRY_GRASS = register("tall_dry_grass");
    public static final Item DANDELION = register("dandelion");
    public static final Item SUNFLOWER = register("sunflower");
    public static final Item CACTUS = register("cactus");
    public static final Item WHEAT_SEEDS = register("wheat_seeds");
    public static final Item PUMPKIN_SEEDS = register("pumpkin_seeds");
    public static final Item BEETROOT_SEEDS = register("beetroot_seeds");
    public static final Item MELON_SEEDS = register("melon_seeds");
    public static final Item PINK_PETALS = register("pink_petals");
    public static final Item WILDFLOWERS = register("wildflowers");
    public static final Item CACTUS_FLOWER = register("cactus_flower");
    public static final Item LEAF_LITTER = register("leaf_litter");
    public static final Item WHEAT = register("wheat");
    public static final Item CARROT = register("carrot");
    public static final Item POTATO = register("potato");
    public static final Item BEETROOT = register("beetroot");
    public static final Item APPLE = register("apple");
    public static final Item SWEET_BERRIES = register("sweet_berries");
    public static final Item GLOW_BERRIES = register("glow_berries");
    public static final Item MELON_SLICE = register("melon_slice");
    public static final Item CAKE = register("cake");
    public static final Item PUMPKIN_PIE = register("pumpkin_pie");
    public static final Item COOKIE = register("cookie");
    public static final Item HONEYCOMB = register("honeycomb");
    public static final Item HONEY_BOTTLE = register("honey_bottle");
    public static final Item MELON = register("melon");
    public static final Item PUMPKIN = register("pumpkin");
    public static final Item BREAD = register("bread");
    public static final Item SUGAR_CANE = register("sugar_cane");
    public static final Item SHEARS = register("shears");
    public static final Item DIAMOND_HOE = register("diamond_hoe");
    public static final Item BLUE_DYE = register("blue_dye", properties -> new DyeItem(DyeColor.BLUE, properties));

    /**
     * Every item but blue dye is a plain Item with no components, unlike the game, where foods
     * such as apple, bread and carrot carry food and consumable components, so use gives PASS here
     * instead of starting to eat; shears, the hoe and block items such as cactus also lack their
     * tool or placing behaviour.
     */
    private static Item register(String name) {
        return register(name, Item::new);
    }

    private static Item register(String name, Function<Item.Properties, Item> factory) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(new Item.Properties().setId(key)));
    }
}
