/*
 * Vanilla follow-parent goal for tamable animals that will not start, and lets go, while the
 * animal is ordered to sit. The sit check comes first, so for a sitting animal the parent search
 * in super.canUse never runs.
 */
package raltevex.vanilla_degus.common.goal;

import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;

public class TameableFollowParentGoal extends FollowParentGoal {
    protected final TamableAnimal entity;

    public TameableFollowParentGoal(TamableAnimal tameableEntity, double speed) {
        super(tameableEntity, speed);
        this.entity = tameableEntity;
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
