/*
 * Restricts vanilla owner following: the animal follows only when, as an IFollower, it says it
 * should, and it is not fighting near its owner. The start and continue checks use the same
 * conditions, so a follow already under way stops as soon as either turns false.
 */
package raltevex.vanilla_degus.common.goal;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;

import raltevex.vanilla_degus.common.entity.IFollower;

public class DIFollowOwnerGoal extends FollowOwnerGoal {
    private final IFollower follower;
    private final TamableAnimal tameable;

    public DIFollowOwnerGoal(TamableAnimal tameable, double speed, float minDist, float maxDist, boolean teleportToLeaves) {
        super(tameable, speed, minDist, maxDist);
        // The cast throws ClassCastException at construction if the animal does not implement
        // IFollower.
        this.follower = (IFollower)tameable;
        this.tameable = tameable;
    }

    @Override
    public boolean canUse() {
        return super.canUse() && this.follower.shouldFollow() && !this.isInCombat();
    }

    @Override
    public boolean canContinueToUse() {
        return super.canContinueToUse() && this.follower.shouldFollow() && !this.isInCombat();
    }


    /**
     * Counts as combat only within 30 blocks of the owner while holding a living target; at 31
     * blocks the animal follows even while targeting.
     */
    private boolean isInCombat() {
        Entity owner = this.tameable.getOwner();
        if (owner != null) {
            return this.tameable.distanceTo(owner) < 30 && this.tameable.getTarget() != null && this.tameable.getTarget().isAlive();
        }
        else {
            return false;
        }
    }

}
