// Stand-in for the game's BlockPos: only the members this mod calls.
package net.minecraft.core;

import net.minecraft.util.Mth;

/**
 * Immutable block position; each offset method returns a new record.
 */
public record BlockPos(int x, int y, int z) {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos(Mth.floor(x), Mth.floor(y), Mth.floor(z));
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public BlockPos offset(int dx, int dy, int dz) {
        return new BlockPos(x + dx, y + dy, z + dz);
    }

    public BlockPos offset(BlockPos other) {
        return offset(other.x, other.y, other.z);
    }

    public BlockPos below() {
        return offset(0, -1, 0);
    }

    public BlockPos above() {
        return offset(0, 1, 0);
    }

    public BlockPos relative(Direction direction) {
        return offset(direction.getStepX(), direction.getStepY(), direction.getStepZ());
    }

    public boolean closerToCenterThan(net.minecraft.world.phys.Vec3 pos, double distance) {
        // Squared distances, strictly below, measured from the block centre.
        return pos.distanceToSqr(x + 0.5D, y + 0.5D, z + 0.5D) < distance * distance;
    }
}
