// Stand-in for the game's BlockState: only the members this mod calls.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * setValue copies the values into a new state, whereas the game reuses one shared state for each
 * combination of values.
 */
public record BlockState(Block getBlock, Map<Property<?>, Object> values) {
    public boolean is(Block block) {
        return getBlock == block;
    }

    public boolean is(TagKey<Block> tag) {
        return tag.contains(BuiltInRegistries.BLOCK.getKey(getBlock));
    }

    public boolean isAir() {
        // The game also counts cave air and void air as air.
        return getBlock == Blocks.AIR;
    }

    public boolean blocksMotion() {
        return getBlock.hasCollision;
    }

    public boolean hasProperty(Property<?> property) {
        return values.containsKey(property);
    }

    public <T> T getValue(Property<T> property) {
        if (!hasProperty(property)) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + getBlock);
        }
        return property.type().cast(values.get(property));
    }

    public <T, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!hasProperty(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + getBlock);
        }
        Map<Property<?>, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(getBlock, Map.copyOf(changed));
    }
}
