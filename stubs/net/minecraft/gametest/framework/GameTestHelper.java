// Stand-in for the game's GameTestHelper: only the members this mod calls. Positions are relative to
// the test's origin; a scheduled check runs after the level has ticked up to its time.
package net.minecraft.gametest.framework;

import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class GameTestHelper {
    private final ServerLevel level;
    private final BlockPos origin;
    private final long startTime;
    private boolean succeeded;

    public GameTestHelper(ServerLevel level, BlockPos origin) {
        this.level = level;
        this.origin = origin;
        this.startTime = level.getGameTime();
    }

    public ServerLevel getLevel() {
        return level;
    }

    public boolean hasSucceeded() {
        return succeeded;
    }

    public BlockPos absolutePos(BlockPos relative) {
        // Only offsets from the origin; the game's helper also turns the position by the test's
        // rotation.
        return origin.offset(relative);
    }

    public void setBlock(BlockPos relative, Block block) {
        setBlock(relative, block.defaultBlockState());
    }

    public void setBlock(BlockPos relative, BlockState state) {
        level.setBlock(absolutePos(relative), state, 3);
    }

    public <E extends Entity> E spawn(EntityType<E> type, int x, int y, int z) {
        E entity = type.create(level, EntitySpawnReason.STRUCTURE);
        BlockPos pos = absolutePos(new BlockPos(x, y, z));
        entity.snapTo(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D, 0.0F, 0.0F);
        level.addFreshEntity(entity);
        return entity;
    }

    public void runAtTickTime(long tick, Runnable task) {
        // Ticks the level on the spot until the time is reached and then runs the task, where the
        // game only schedules the task and returns at once.
        while (level.getGameTime() - startTime < tick) {
            level.tick();
        }
        task.run();
    }

    public void assertTrue(boolean condition, String message) {
        if (!condition) {
            throw new GameTestAssertException(message);
        }
    }

    public void assertFalse(boolean condition, String message) {
        assertTrue(!condition, message);
    }

    public <N> void assertValueEqual(N actual, N expected, String name, String message) {
        assertTrue(Objects.equals(actual, expected), message + " (" + name + ": expected " + expected + ", got " + actual + ")");
    }

    public void succeed() {
        succeeded = true;
    }
}
