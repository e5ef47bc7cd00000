/*
 * Makes a tamable animal run from a nearby fight. canUse picks the threat: for a tame animal, the
 * owner's recent attacker or victim; for a wild one, the attacker of the nearest degu that was
 * hurt. It then runs the flee checks and stores a path that the inherited avoid goal follows. A
 * sitting animal never flees.
 */
package raltevex.vanilla_degus.common.goal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

import raltevex.vanilla_degus.common.entity.DeguEntity;

public class AvoidFightingGoal extends AvoidEntityGoal<LivingEntity> {
    protected TamableAnimal tameable;

    public AvoidFightingGoal(TamableAnimal entity, float distance, double slowSpeed, double fastSpeed) {
        super(entity, LivingEntity.class, distance, slowSpeed, fastSpeed);
        this.tameable = entity;
    }

    @Override
    public boolean canUse() {
        // Each call looks for the threat anew, so an attacker from a finished fight is not kept.
        this.toAvoid = null;
        if (this.tameable.isOrderedToSit()) {
            return false;
        } else {
            if (this.tameable.isTame()) {
                LivingEntity owner = this.tameable.getOwner();
                // An unloaded or missing owner gives no fight to read, so the animal stays put.
                if (owner == null) {
                    return false;
                }

                // The 40-tick window keeps only a fresh fight, and being hit wins over hitting;
                // e.g. if the owner was hurt at tick 100, the attacker counts at tick 139 but not
                // at tick 140.
                if (owner.getLastHurtByMob() != null && owner.tickCount - owner.getLastHurtByMobTimestamp() < 40) {
                    this.toAvoid = owner.getLastHurtByMob();
                } else if (owner.getLastHurtMob() != null && owner.tickCount - owner.getLastHurtMobTimestamp() < 40) {
                    this.toAvoid = owner.getLastHurtMob();
                }
            } else {
                // search for another nearby degu that is being attacked
                TargetingConditions predicate = TargetingConditions.forNonCombat()
                        .range(this.maxDist)
                        .selector((degu, level) -> degu.getLastHurtByMob() != null);

                // Candidates are degus within maxDist horizontally and 3 blocks vertically; the
                // predicate keeps those with a last attacker and the nearest one is chosen. The
                // ServerLevel cast requires this goal to run on the server.
                LivingEntity otherDegu = ((ServerLevel) this.mob.level()).getNearestEntity(this.mob.level().getEntitiesOfClass(DeguEntity.class, this.mob.getBoundingBox().inflate(this.maxDist, 3.0F, this.maxDist), livingEntity -> true), predicate, this.mob, this.mob.getX(), this.mob.getY(), this.mob.getZ());

                if (otherDegu != null) {
                    this.toAvoid = otherDegu.getLastHurtByMob();
                }
            }
        }

        // conditions for fleeing from target
        if (this.toAvoid == null) {
            return false;
        }

        // A threat beyond maxDist is ignored; both sides are squared to avoid a square root.
        if (this.toAvoid.distanceToSqr(this.mob) > Math.pow(this.maxDist, 2.0D)) {
            return false;
        }

        // Picks a random spot up to maxDist blocks horizontally and 5 vertically, directed away
        // from the threat.
        Vec3 vec3d = DefaultRandomPos.getPosAway(this.mob, (int) this.maxDist, 5, this.toAvoid.position());

        if (vec3d == null) {
            return false;
        }

        // Rejects a spot that would leave the mob closer to the threat than it is now.
        if (this.toAvoid.distanceToSqr(vec3d.x, vec3d.y, vec3d.z) < this.toAvoid.distanceToSqr(this.mob)) {
            return false;
        }

        // The inherited start moves the mob along this stored path.
        this.path = this.pathNav.createPath(vec3d.x, vec3d.y, vec3d.z, 0);

        return this.path != null;
    }
}
