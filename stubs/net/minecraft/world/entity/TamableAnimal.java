// Stand-in for the game's TamableAnimal: only the members this mod calls.
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class TamableAnimal extends Animal implements OwnableEntity {
    protected static final EntityDataAccessor<Byte> DATA_FLAGS_ID = SynchedEntityData.defineId(TamableAnimal.class, EntityDataSerializers.BYTE);
    @Nullable
    private EntityReference<LivingEntity> owner;
    private boolean orderedToSit;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_FLAGS_ID, (byte) 0);
    }

    private void setFlag(int bit, boolean value) {
        byte flags = this.entityData.get(DATA_FLAGS_ID);
        this.entityData.set(DATA_FLAGS_ID, value ? (byte) (flags | bit) : (byte) (flags & ~bit));
    }

    public boolean isTame() {
        return (this.entityData.get(DATA_FLAGS_ID) & 4) != 0;
    }

    public void setTame(boolean tame, boolean applyTamingSideEffects) {
        this.setFlag(4, tame);
        if (tame && applyTamingSideEffects) {
            // The game runs applyTamingSideEffects whenever the second argument is true, untaming
            // included; this stub runs it only when taming.
            this.applyTamingSideEffects();
        }
    }

    protected void applyTamingSideEffects() {
    }

    public void tame(Player player) {
        this.setTame(true, true);
        // The game also fires the tame-animal advancement trigger for a server player here; this
        // stub skips it.
        this.setOwner(player);
    }

    public boolean isInSittingPose() {
        return (this.entityData.get(DATA_FLAGS_ID) & 1) != 0;
    }

    public void setInSittingPose(boolean sitting) {
        this.setFlag(1, sitting);
    }

    public boolean isOrderedToSit() {
        return this.orderedToSit;
    }

    public void setOrderedToSit(boolean orderedToSit) {
        this.orderedToSit = orderedToSit;
    }

    @Override
    @Nullable
    public EntityReference<LivingEntity> getOwnerReference() {
        return this.owner;
    }

    @Nullable
    public UUID getOwnerUUID() {
        return this.owner == null ? null : this.owner.getUUID();
    }

    public void setOwner(@Nullable LivingEntity owner) {
        this.owner = owner == null ? null : new EntityReference<>(owner);
    }

    public boolean isOwnedBy(LivingEntity entity) {
        return entity == this.getOwner();
    }

    public boolean unableToMoveToOwner() {
        LivingEntity owner = this.getOwner();
        // The game also counts riding and being leashed as unable to move to the owner; this stub
        // checks only sitting and a spectator owner.
        return this.isOrderedToSit() || owner != null && owner.isSpectator();
    }

    public boolean shouldTryTeleportToOwner() {
        LivingEntity owner = this.getOwner();
        return owner != null && this.distanceToSqr(owner) >= 144.0;
    }

    // Up to ten tries at a free spot with ground under it, 2 to 3 blocks sideways from the owner.
    public void tryToTeleportToOwner() {
        LivingEntity owner = this.getOwner();
        if (owner == null) {
            return;
        }
        BlockPos center = owner.blockPosition();
        for (int i = 0; i < 10; i++) {
            int dx = this.random.nextIntBetweenInclusive(-3, 3);
            int dz = this.random.nextIntBetweenInclusive(-3, 3);
            if (Math.abs(dx) < 2 && Math.abs(dz) < 2) {
                continue;
            }
            BlockPos pos = center.offset(dx, this.random.nextIntBetweenInclusive(-1, 1), dz);
            if (!this.level().getBlockState(pos).blocksMotion() && !this.level().getBlockState(pos.above()).blocksMotion()
                    && this.level().getBlockState(pos.below()).blocksMotion()) {
                this.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, this.getYRot(), this.getXRot());
                this.navigation.stop();
                return;
            }
        }
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        if (this.owner != null) {
            output.putString("Owner", this.owner.getUUID().toString());
        }
        output.putBoolean("Sitting", this.orderedToSit);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        UUID ownerId = input.getString("Owner").map(UUID::fromString).orElse(null);
        if (ownerId == null) {
            this.owner = null;
        } else if (this.owner == null || !this.owner.getUUID().equals(ownerId)) {
            this.owner = new EntityReference<>(ownerId);
        }
        this.setTame(ownerId != null, false);
        this.orderedToSit = input.getBooleanOr("Sitting", false);
        this.setInSittingPose(this.orderedToSit);
    }
}
