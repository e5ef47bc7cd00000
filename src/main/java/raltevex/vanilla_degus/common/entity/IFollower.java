package raltevex.vanilla_degus.common.entity;

/**
 * Implemented by entities that decide whether they currently follow, e.g. in DIFollowOwnerGoal
 */
public interface IFollower {
    /**
     * Checked in both canUse and canContinueToUse, so false stops an active follow.
     */
    boolean shouldFollow();
}
