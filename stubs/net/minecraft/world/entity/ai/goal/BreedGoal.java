// Stand-in for the game's BreedGoal: only the members this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.animal.Animal;

public class BreedGoal extends Goal {
    private static final TargetingConditions PARTNER_TARGETING = TargetingConditions.forNonCombat().range(8.0).ignoreLineOfSight();
    protected final Animal animal;
    private final Class<? extends Animal> partnerClass;
    @Nullable
    protected Animal partner;
    private int loveTime;
    private final double speedModifier;

    public BreedGoal(Animal animal, double speedModifier) {
        this(animal, speedModifier, animal.getClass());
    }

    public BreedGoal(Animal animal, double speedModifier, Class<? extends Animal> partnerClass) {
        this.animal = animal;
        this.speedModifier = speedModifier;
        this.partnerClass = partnerClass;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (!this.animal.isInLove()) {
            return false;
        }
        this.partner = this.getFreePartner();
        return this.partner != null;
    }

    @Override
    public boolean canContinueToUse() {
        // A panicking partner still counts here; the game's check also ends the goal once the
        // partner panics.
        return this.partner != null && this.partner.isAlive() && this.partner.isInLove() && this.loveTime < 60;
    }

    @Override
    public void stop() {
        this.partner = null;
        this.loveTime = 0;
    }

    // Walks to the partner; after 3 seconds within 3 blocks the two breed.
    @Override
    public void tick() {
        this.animal.getLookControl().setLookAt(this.partner, 10.0F, this.animal.getMaxHeadXRot());
        this.animal.getNavigation().moveTo(this.partner, this.speedModifier);
        this.loveTime++;
        if (this.loveTime >= this.adjustedTickDelay(60) && this.animal.distanceToSqr(this.partner) < 9.0) {
            this.animal.spawnChildFromBreeding(getServerLevel(this.animal), this.partner);
        }
    }

    @Nullable
    private Animal getFreePartner() {
        Animal nearest = null;
        double best = Double.MAX_VALUE;
        for (Animal other : this.animal.level().getEntitiesOfClass(this.partnerClass, this.animal.getBoundingBox().inflate(8.0))) {
            double distance = this.animal.distanceToSqr(other);
            // A panicking animal can still be chosen here, unlike the game, whose partner search
            // skips animals that are panicking.
            if (PARTNER_TARGETING.test(getServerLevel(this.animal), this.animal, other) && this.animal.canMate(other) && distance < best) {
                best = distance;
                nearest = other;
            }
        }
        return nearest;
    }
}
