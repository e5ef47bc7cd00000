// Stand-in for the game's BlockTags: only the members this mod calls, with the game's members.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> BASE_STONE_OVERWORLD = TagKey.bind(Registries.BLOCK, "base_stone_overworld",
            "stone", "granite", "diorite", "andesite", "tuff", "deepslate");
}
