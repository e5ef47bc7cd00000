// Stand-in for the game's TargetingConditions: only the members this mod calls.
package net.minecraft.world.entity.ai.targeting;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public class TargetingConditions {
    private double range = -1.0;
    @Nullable
    private Selector selector;

    private TargetingConditions() {
    }

    public static TargetingConditions forNonCombat() {
        return new TargetingConditions();
    }

    public TargetingConditions range(double range) {
        this.range = range;
        return this;
    }

    // The stand-in has no line-of-sight checks, so this changes nothing.
    public TargetingConditions ignoreLineOfSight() {
        return this;
    }

    public TargetingConditions selector(@Nullable Selector selector) {
        this.selector = selector;
        return this;
    }

    // The target must be alive and seen, pass the selector and lie within the range (at least 2 blocks).
    public boolean test(ServerLevel level, @Nullable LivingEntity entity, LivingEntity target) {
        if (entity == target || !target.isAlive() || target.isSpectator()) {
            return false;
        }
        if (this.selector != null && !this.selector.test(target, level)) {
            return false;
        }
        if (entity != null && this.range > 0.0) {
            double range = Math.max(this.range, 2.0);
            return entity.distanceToSqr(target.getX(), target.getY(), target.getZ()) <= range * range;
        }
        return true;
    }

    @FunctionalInterface
    public interface Selector {
        boolean test(LivingEntity target, ServerLevel level);
    }
}
