// Stand-in for the game's PathNavigation: only the members this mod calls.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

/**
 * Unlike the game, which finds a route with a pathfinder and steers through the mob's move
 * control, this stub builds a Path from the bare target point and moves the mob itself with
 * setPos.
 */
public class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    @Nullable
    protected Path path;
    protected double speedModifier;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    @Nullable
    public Path createPath(double x, double y, double z, int accuracy) {
        // Never null in this stub, while the game's createPath gives null when no route is found.
        return new Path(Vec3.atBottomCenterOf(BlockPos.containing(x, y, z)));
    }

    @Nullable
    public Path createPath(Entity entity, int accuracy) {
        return new Path(entity.position());
    }

    public boolean moveTo(double x, double y, double z, double speedModifier) {
        return this.moveTo(this.createPath(x, y, z, 1), speedModifier);
    }

    public boolean moveTo(Entity entity, double speedModifier) {
        return this.moveTo(this.createPath(entity, 1), speedModifier);
    }

    public boolean moveTo(@Nullable Path path, double speedModifier) {
        this.path = path;
        this.speedModifier = speedModifier;
        return path != null;
    }

    public void setSpeedModifier(double speedModifier) {
        this.speedModifier = speedModifier;
    }

    public boolean isDone() {
        return this.path == null || this.path.isDone();
    }

    public void stop() {
        this.path = null;
    }

    // Walks straight toward the target at movement speed times the modifier a tick, stepping up one
    // block where the way rises; a wall two blocks high ends the path.
    public void tick() {
        if (this.isDone()) {
            return;
        }
        Vec3 end = this.path.getNextEntityPos(this.mob);
        double dx = end.x() - this.mob.getX();
        double dz = end.z() - this.mob.getZ();
        double distance = Math.sqrt(dx * dx + dz * dz);
        double step = this.mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * this.speedModifier;
        float width = this.mob.getBbWidth();
        double reach = width > 0.75F ? width / 2.0F : 0.75F - width / 2.0F;
        if (distance < reach && Math.abs(end.y() - this.mob.getY()) < 1.0 || distance < 1.0E-6) {
            this.path.advance();
            return;
        }
        double move = Math.min(step, distance);
        double x = this.mob.getX() + dx / distance * move;
        double z = this.mob.getZ() + dz / distance * move;
        double y = this.mob.getY();
        BlockPos feet = BlockPos.containing(x, y, z);
        if (this.level.getBlockState(feet).blocksMotion()) {
            if (this.level.getBlockState(feet.above()).blocksMotion()) {
                this.stop();
                return;
            }
            y = feet.getY() + 1.0;
        }
        this.mob.setYRot((float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F);
        this.mob.yBodyRot = this.mob.getYRot();
        this.mob.setPos(x, y, z);
        if (move >= distance && Math.abs(end.y() - y) < 1.0) {
            this.path.advance();
        }
    }
}
