/*
 * Declares the block tag key for blocks that degus may spawn on, under the mod's namespace.
 */
package raltevex.vanilla_degus.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

import raltevex.vanilla_degus.DeguMod;

public final class ModBlockTags {
    public static final TagKey<Block> DEGUS_SPAWNABLE_ON =
            TagKey.create(Registries.BLOCK, DeguMod.id("degus_spawnable_on"));

    private ModBlockTags() {
    }
}
