// Stand-in for the game's Block: only the members this mod calls.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.event.level.BlockEvent;

public class Block {
    private final BlockState defaultState;
    public final boolean hasCollision;

    public Block(Property<?>... properties) {
        this(true, properties);
    }

    /** Plants and liquids have no collision, so they block no motion. */
    public Block(boolean hasCollision, Property<?>... properties) {
        this.hasCollision = hasCollision;
        Map<Property<?>, Object> values = new LinkedHashMap<>();
        for (Property<?> property : properties) {
            values.put(property, property.values().get(0));
        }
        this.defaultState = new BlockState(this, Map.copyOf(values));
    }

    public final BlockState defaultBlockState() {
        return defaultState;
    }

    /** Posts Forge's break event, as the game's break path does before the block goes. */
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        BlockEvent.BreakEvent.BUS.post(new BlockEvent.BreakEvent(state, player));
        return state;
    }
}
