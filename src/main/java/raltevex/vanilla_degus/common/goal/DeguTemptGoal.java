/*
 * Overrides only the per-tick steering, so starting and stopping stay with the inherited
 * TemptGoal.
 */
package raltevex.vanilla_degus.common.goal;

import java.util.function.Predicate;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.item.ItemStack;

/**
 * Normal TemptGoal, but babies stop approaching once they are within babyStopDistance of the player
 */
public class DeguTemptGoal extends TemptGoal {
    private final double babyStopDistance;

    public DeguTemptGoal(PathfinderMob mob, double speedModifier, Predicate<ItemStack> items, boolean canScare, double babyStopDistance) {
        super(mob, speedModifier, items, canScare);
        this.babyStopDistance = babyStopDistance;
    }

    @Override
    public void tick() {
        // player is null when no one is tempting. Babies get 20 degrees more head yaw than usual,
        // and distance is compared squared; e.g. with babyStopDistance 2.5 a baby halts inside
        // 6.25 squared blocks and walks again once the player steps back.
        if (this.player != null && this.mob.isBaby()) {
            this.mob.getLookControl().setLookAt(this.player, this.mob.getMaxHeadYRot() + 20, this.mob.getMaxHeadXRot());
            if (this.mob.distanceToSqr(this.player) < this.babyStopDistance * this.babyStopDistance) {
                this.stopNavigation();
            } else {
                this.navigateTowards(this.player);
            }
        }
        else {
            super.tick();
        }
    }
}
