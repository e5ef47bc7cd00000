/*
 * Puts a sitting check ahead of the inherited parent test, so a sitting animal skips the parent
 * search and any follow under way stops once it is told to sit.
 */
package raltevex.vanilla_degus.common.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Normal FollowParentGoal, but doesn't follow when sitting.
 */
public class TamableFollowParentGoal extends FollowParentGoal {
    protected final TamableAnimal entity;

    public TamableFollowParentGoal(TamableAnimal tamableEntity, double speed) {
        super(tamableEntity, speed);
        this.entity = tamableEntity;
        // Declaring MOVE makes this goal exclusive with other movement goals in the same selector,
        // so they can't steer the mob at once.
        this.setFlags(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        return !this.entity.isOrderedToSit() && super.canUse();
    }

    @Override
    public boolean canContinueToUse() {
        return !this.entity.isOrderedToSit() && super.canContinueToUse();
    }
}
