/*
 * AI goal that picks a living mob of one class near the mob and walks after it until close. canUse
 * searches and stores the pick in followingMob; tick reads it to look and re-path, and stop clears
 * it. canContinueToUse ends the goal once the target dies, the path runs out or the distance falls
 * to stopDistance. The goal claims the MOVE and LOOK flags.
 */
package raltevex.vanilla_degus.common.goal;

import java.util.EnumSet;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;

/**
 * The game's FollowMobGoal, but only for mobs of one class, e.g. a degu trailing a cow.
 */
public class FollowSpecificMobGoal extends Goal {
    private final PathfinderMob mob;
    private final Class<? extends Mob> targetClass;
    private final double speedModifier;
    private final PathNavigation navigation;
    private final float stopDistance;
    private final float areaSize;
    private final int startChance;
    @Nullable
    private Mob followingMob;
    private int timeToRecalcPath;

    /**
     * startChance is one in N: the search runs on one canUse call in startChance, so 1 searches
     * every time.
     */
    public FollowSpecificMobGoal(PathfinderMob mob, Class<? extends Mob> targetClass, double speedModifier, float stopDistance, float areaSize, int startChance) {
        this.mob = mob;
        this.targetClass = targetClass;
        this.speedModifier = speedModifier;
        this.navigation = mob.getNavigation();
        this.stopDistance = stopDistance;
        this.areaSize = areaSize;
        this.startChance = startChance;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // With startChance 4, nextInt(4) is 0 about one call in four. A value of 1 or less skips
        // the roll and searches every time.
        if (this.startChance > 1 && this.mob.getRandom().nextInt(this.startChance) != 0) {
            return false;
        }

        // Searches a box of areaSize around the mob; the first living match is followed.
        List<? extends Mob> mobs = this.mob.level().getEntitiesOfClass(
                this.targetClass,
                this.mob.getBoundingBox().inflate(this.areaSize),
                target -> target != this.mob && target.isAlive()
        );
        if (mobs.isEmpty()) {
            return false;
        }

        // Whichever match the entity query lists first is followed, not necessarily the nearest
        // one.
        this.followingMob = mobs.get(0);
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        // Distances are compared squared: with stopDistance 1.0, a target closer than 1 block ends
        // the goal.
        return this.followingMob != null
                && this.followingMob.isAlive()
                && !this.navigation.isDone()
                && this.mob.distanceToSqr(this.followingMob) > this.stopDistance * this.stopDistance;
    }

    @Override
    public void start() {
        // Zero makes the first tick find a path at once, since --0 gives -1, which is not above 0.
        this.timeToRecalcPath = 0;
    }

    @Override
    public void stop() {
        this.followingMob = null;
        this.navigation.stop();
    }

    @Override
    public void tick() {
        if (this.followingMob == null) {
            return;
        }

        // Looking happens on every tick, even on ticks that skip re-pathing.
        this.mob.getLookControl().setLookAt(this.followingMob, 10.0F, this.mob.getMaxHeadXRot());
        // The path is remade every 10 ticks, not every tick.
        if (--this.timeToRecalcPath > 0) {
            return;
        }

        this.timeToRecalcPath = 10;
        if (this.mob.distanceToSqr(this.followingMob) > this.stopDistance * this.stopDistance) {
            this.navigation.moveTo(this.followingMob, this.speedModifier);
        } else {
            this.navigation.stop();
        }
    }
}
