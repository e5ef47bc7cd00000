// Stand-in for the game's Blocks: only the members this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Blocks {
    public static final Block AIR = register("air", new Block(false));
    public static final Block WATER = register("water", new Block(false));
    public static final Block STONE = register("stone", new Block());
    public static final Block DIRT = register("dirt", new Block());
    public static final Block SAND = register("sand", new Block());
    public static final Block CALCITE = register("calcite", new Block());
    public static final Block COAL_ORE = register("coal_ore", new Block());
    public static final Block DEEPSLATE_COAL_ORE = register("deepslate_coal_ore", new Block());
    public static final Block SHORT_GRASS = register("short_grass", new Block(false));
    public static final Block TALL_GRASS = register("tall_grass", new DoublePlantBlock());
    public static final Block DEAD_BUSH = register("dead_bush", new Block(false));
    public static final Block SHORT_DRY_GRASS = register("short_dry_grass", new Block(false));
    public static final Block TALL_DRY_GRASS = register("tall_dry_grass", new DoublePlantBlock());
    public static final Block AZURE_BLUET = register("azure_bluet", new Block(false));
    public static final Block OXEYE_DAISY = register("oxeye_daisy", new Block(false));
    public static final Block JUKEBOX = register("jukebox", new Block());
    public static final ColorSet<Block> DYED_TERRACOTTA = new ColorSet<>(color -> register(color.getName() + "_terracotta", new Block()));
    public static final Block YELLOW_TERRACOTTA = DYED_TERRACOTTA.yellow();
    public static final Block BROWN_TERRACOTTA = DYED_TERRACOTTA.brown();

    /**
     * Besides the two double plants each block is a plain Block with only a collision flag: water
     * has no fluid and the jukebox no block entity, unlike the game.
     */
    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, Identifier.withDefaultNamespace(name), block);
    }
}
