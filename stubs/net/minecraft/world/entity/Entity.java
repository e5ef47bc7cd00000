// Stand-in for the game's Entity: only the members this mod calls.
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    protected UUID uuid = UUID.randomUUID();
    public int tickCount;
    private Vec3 position = Vec3.ZERO;
    private float yRot;
    private float xRot;
    @Nullable
    private RemovalReason removalReason;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        this.defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

    protected abstract void readAdditionalSaveData(ValueInput input);

    protected abstract void addAdditionalSaveData(ValueOutput output);

    public abstract boolean hurtServer(ServerLevel level, DamageSource source, float amount);

    public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {
    }

    public EntityType<?> getType() {
        return this.type;
    }

    public Level level() {
        return this.level;
    }

    public DamageSources damageSources() {
        return this.level.damageSources();
    }

    public RandomSource getRandom() {
        return this.random;
    }

    public UUID getUUID() {
        return this.uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    /**
     * This stub only counts ticks; the game's base tick also handles fire, fluids, portals and
     * other per-tick state.
     */
    public void tick() {
        this.tickCount++;
    }

    /**
     * This stub always uses the neutral sound source and never checks for silence, unlike the
     * game, which skips silent entities and asks the entity for its sound source.
     */
    public void playSound(@Nullable SoundEvent sound, float volume, float pitch) {
        if (sound != null) {
            this.level.playSound(null, this.getX(), this.getY(), this.getZ(), sound, SoundSource.NEUTRAL, volume, pitch);
        }
    }

    public boolean isSpectator() {
        return false;
    }

    /**
     * This stub only checks whether the block at the feet is water; the game measures fluid height
     * over the bounding box.
     */
    public boolean isInWater() {
        return this.level.getBlockState(this.blockPosition()).is(Blocks.WATER);
    }

    /**
     * This stub works this out from the position each call; in the game it is a flag set by
     * movement and collision.
     */
    public boolean onGround() {
        double feet = Math.rint(this.getY());
        return Math.abs(this.getY() - feet) < 1.0E-3
                && this.level.getBlockState(BlockPos.containing(this.getX(), feet - 0.5, this.getZ())).blocksMotion();
    }

    public double getX() {
        return this.position.x();
    }

    public double getY() {
        return this.position.y();
    }

    public double getZ() {
        return this.position.z();
    }

    public double getEyeY() {
        return this.getY() + this.getEyeHeight();
    }

    public float getEyeHeight() {
        return this.type.getHeight() * 0.85F;
    }

    public float getBbWidth() {
        return this.type.getWidth();
    }

    public float getBbHeight() {
        return this.type.getHeight();
    }

    public Vec3 position() {
        return this.position;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(this.getX(), this.getY(), this.getZ());
    }

    public float getYRot() {
        return this.yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return this.xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = Mth.clamp(xRot % 360.0F, -90.0F, 90.0F);
    }

    public void setPos(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
    }

    public void snapTo(double x, double y, double z, float yRot, float xRot) {
        this.setPos(x, y, z);
        this.setYRot(yRot);
        this.setXRot(xRot);
    }

    public AABB getBoundingBox() {
        double half = this.getBbWidth() / 2.0;
        return new AABB(this.getX() - half, this.getY(), this.getZ() - half,
                this.getX() + half, this.getY() + this.getBbHeight(), this.getZ() + half);
    }

    protected Vec3 getLeashOffset() {
        return new Vec3(0.0, this.getEyeHeight(), this.getBbWidth() * 0.4F);
    }

    public float distanceTo(Entity entity) {
        return (float) Math.sqrt(this.distanceToSqr(entity));
    }

    public double distanceToSqr(double x, double y, double z) {
        double dx = this.getX() - x;
        double dy = this.getY() - y;
        double dz = this.getZ() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceToSqr(Entity entity) {
        return this.distanceToSqr(entity.position());
    }

    public double distanceToSqr(Vec3 pos) {
        return this.distanceToSqr(pos.x(), pos.y(), pos.z());
    }

    public boolean isAlive() {
        return !this.isRemoved();
    }

    public boolean isRemoved() {
        return this.removalReason != null;
    }

    /**
     * This stub only records the reason; the game also dismounts the entity and tells the level it
     * has gone.
     */
    public void remove(RemovalReason reason) {
        this.removalReason = reason;
    }

    public void discard() {
        this.remove(RemovalReason.DISCARDED);
    }

    /**
     * This stub saves only the UUID, as a string, plus subclass data; the game also saves
     * position, motion and rotation and writes the UUID as an int array.
     */
    public void saveWithoutId(ValueOutput output) {
        output.putString("UUID", this.uuid.toString());
        this.addAdditionalSaveData(output);
    }

    public void load(ValueInput input) {
        input.getString("UUID").map(UUID::fromString).ifPresent(this::setUUID);
        this.readAdditionalSaveData(input);
    }

    public enum RemovalReason {
        KILLED,
        DISCARDED
    }
}
