// Stand-in for the game's DefaultRandomPos: only the members this mod calls.
package net.minecraft.world.entity.ai.util;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

/**
 * Unlike the game, which drops spots with a path malus, outside the mob's home restriction or
 * without ground beneath, and keeps the best walk-target value, this stub keeps any spot,
 * preferring grounded ones.
 */
public class DefaultRandomPos {
    @Nullable
    public static Vec3 getPos(PathfinderMob mob, int radius, int yRange) {
        return generate(mob, radius, yRange, null);
    }

    @Nullable
    public static Vec3 getPosAway(PathfinderMob mob, int radius, int yRange, Vec3 avoidPos) {
        return generate(mob, radius, yRange, mob.position().subtract(avoidPos));
    }

    // Ten tries of a random offset (within 90 degrees of the direction when one is given), lifted out
    // of blocks; a spot with ground under it wins over one without.
    @Nullable
    private static Vec3 generate(PathfinderMob mob, int radius, int yRange, @Nullable Vec3 direction) {
        RandomSource random = mob.getRandom();
        BlockPos best = null;
        boolean bestStable = false;
        for (int i = 0; i < 10; i++) {
            BlockPos offset = direction == null
                    ? new BlockPos(random.nextInt(2 * radius + 1) - radius, random.nextInt(2 * yRange + 1) - yRange, random.nextInt(2 * radius + 1) - radius)
                    : offsetWithinRadians(random, radius, yRange, direction.x(), direction.z(), (float) (Math.PI / 2));
            if (offset == null) {
                continue;
            }
            BlockPos pos = mob.blockPosition().offset(offset);
            for (int up = 0; up < 16 && mob.level().getBlockState(pos).blocksMotion(); up++) {
                pos = pos.above();
            }
            boolean stable = mob.level().getBlockState(pos.below()).blocksMotion();
            if (best == null || stable && !bestStable) {
                best = pos;
                bestStable = stable;
            }
        }
        return best == null ? null : Vec3.atBottomCenterOf(best);
    }

    @Nullable
    private static BlockPos offsetWithinRadians(RandomSource random, int radius, int yRange, double dx, double dz, float maxAngle) {
        double angle = Math.atan2(dz, dx) - Math.PI / 2 + (2.0F * random.nextFloat() - 1.0F) * maxAngle;
        double distance = Math.sqrt(random.nextDouble()) * Math.sqrt(2.0) * radius;
        double x = -distance * Math.sin(angle);
        double z = distance * Math.cos(angle);
        if (Math.abs(x) > radius || Math.abs(z) > radius) {
            return null;
        }
        return BlockPos.containing(x, random.nextInt(2 * yRange + 1) - yRange, z);
    }
}
