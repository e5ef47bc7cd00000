// Stand-in for the game's LivingEntity: only the members this mod calls.
package net.minecraft.world.entity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.defineId(LivingEntity.class, EntityDataSerializers.FLOAT);
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private ItemStack mainHandItem = ItemStack.EMPTY;
    private ItemStack offhandItem = ItemStack.EMPTY;
    public float yHeadRot;
    public float yBodyRot;
    public int deathTime;
    protected boolean dead;
    public double fallDistance;
    private double fallSpeed;
    @Nullable
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    @Nullable
    private LivingEntity lastHurtMob;
    private int lastHurtMobTimestamp;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        this.setHealth(this.getMaxHealth());
    }

    /**
     * The game's version adds many more attributes, such as armor and knockback resistance.
     */
    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.SAFE_FALL_DISTANCE).add(Attributes.FALL_DAMAGE_MULTIPLIER);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(DATA_HEALTH_ID, 1.0F);
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return this.attributes.getValue(attribute);
    }

    public float getHealth() {
        return this.entityData.get(DATA_HEALTH_ID);
    }

    public void setHealth(float health) {
        this.entityData.set(DATA_HEALTH_ID, Mth.clamp(health, 0.0F, this.getMaxHealth()));
    }

    public final float getMaxHealth() {
        return (float) this.getAttributeValue(Attributes.MAX_HEALTH);
    }

    public void heal(float amount) {
        if (this.getHealth() > 0.0F) {
            this.setHealth(this.getHealth() + amount);
        }
    }

    public boolean isDeadOrDying() {
        return this.getHealth() <= 0.0F;
    }

    @Override
    public boolean isAlive() {
        return !this.isRemoved() && this.getHealth() > 0.0F;
    }

    public boolean isBaby() {
        return false;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? this.mainHandItem : this.offhandItem;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            this.mainHandItem = stack;
        } else {
            this.offhandItem = stack;
        }
    }

    public ItemStack getMainHandItem() {
        return this.mainHandItem;
    }

    public ItemStack getOffhandItem() {
        return this.offhandItem;
    }

    /**
     * This stub has no check of whether the entity can take the effect, unlike the game, and it
     * runs no added or updated hooks.
     */
    public boolean addEffect(MobEffectInstance instance) {
        MobEffectInstance old = this.activeEffects.get(instance.getEffect().value());
        if (old == null) {
            this.activeEffects.put(instance.getEffect().value(), instance);
            return true;
        }
        return old.update(instance);
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return this.activeEffects.containsKey(effect.value());
    }

    @Nullable
    public LivingEntity getLastHurtByMob() {
        return this.lastHurtByMob;
    }

    public int getLastHurtByMobTimestamp() {
        return this.lastHurtByMobTimestamp;
    }

    public void setLastHurtByMob(@Nullable LivingEntity entity) {
        this.lastHurtByMob = entity;
        this.lastHurtByMobTimestamp = this.tickCount;
    }

    @Nullable
    public LivingEntity getLastHurtMob() {
        return this.lastHurtMob;
    }

    public int getLastHurtMobTimestamp() {
        return this.lastHurtMobTimestamp;
    }

    public void setLastHurtMob(Entity entity) {
        if (entity instanceof LivingEntity living) {
            this.lastHurtMob = living;
        }
        this.lastHurtMobTimestamp = this.tickCount;
    }

    // The stand-in has no attack code of its own, so a hit also records the victim on the attacker.
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (this.isRemoved() || this.isDeadOrDying()) {
            return false;
        }
        if (source.getEntity() instanceof LivingEntity attacker) {
            this.setLastHurtByMob(attacker);
            attacker.setLastHurtMob(this);
        }
        // Damage is taken in full here; the game first reduces it by armor, skips hits during a
        // short after-hit invulnerability and applies knockback.
        this.setHealth(this.getHealth() - Math.max(amount, 0.0F));
        this.playSound(this.getHurtSound(source), 1.0F, 1.0F);
        if (this.isDeadOrDying() && !this.dead) {
            this.dead = true;
            this.playSound(this.getDeathSound(), 1.0F, 1.0F);
            level.broadcastEntityEvent(this, (byte) 3);
        }
        return true;
    }

    /**
     * This stub returns null, so hits are silent; the game's living entities default to the
     * generic hurt sound.
     */
    @Nullable
    protected SoundEvent getHurtSound(DamageSource source) {
        return null;
    }

    /**
     * This stub returns null, whereas the game defaults to the generic death sound.
     */
    @Nullable
    protected SoundEvent getDeathSound() {
        return null;
    }

    /**
     * This stub has no check for types tagged as immune to fall damage, which the game treats as
     * zero damage.
     */
    protected int calculateFallDamage(double fallDistance, float damageMultiplier) {
        double power = fallDistance + 1.0E-6 - this.getAttributeValue(Attributes.SAFE_FALL_DISTANCE);
        return Mth.floor(power * damageMultiplier * this.getAttributeValue(Attributes.FALL_DAMAGE_MULTIPLIER));
    }

    public boolean causeFallDamage(double fallDistance, float damageMultiplier, DamageSource source) {
        int damage = this.calculateFallDamage(fallDistance, damageMultiplier);
        return damage > 0 && this.level() instanceof ServerLevel level && this.hurtServer(level, source, damage);
    }

    // Forgets an attacker after 100 ticks, removes the dead after 20, runs effects, then the AI step.
    @Override
    public void tick() {
        super.tick();
        if (this.lastHurtByMob != null && (!this.lastHurtByMob.isAlive() || this.tickCount - this.lastHurtByMobTimestamp > 100)) {
            this.setLastHurtByMob(null);
        }
        if (this.isDeadOrDying() && ++this.deathTime >= 20) {
            this.remove(RemovalReason.KILLED);
            return;
        }
        if (this.level() instanceof ServerLevel level) {
            Iterator<MobEffectInstance> effects = this.activeEffects.values().iterator();
            while (effects.hasNext()) {
                if (!effects.next().tickServer(level, this)) {
                    effects.remove();
                }
            }
        }
        this.aiStep();
    }

    public void aiStep() {
        if (!this.isDeadOrDying() && this.level() instanceof ServerLevel) {
            this.serverAiStep();
        }
        this.fall();
    }

    protected void serverAiStep() {
    }

    protected boolean isAffectedByGravity() {
        return true;
    }

    // Plain gravity: drops until the feet meet a block that blocks motion, then takes fall damage.
    private void fall() {
        if (!this.isAffectedByGravity()) {
            return;
        }
        if (this.onGround()) {
            if (this.fallDistance > 0.0) {
                this.causeFallDamage(this.fallDistance, 1.0F, this.damageSources().fall());
            }
            this.fallDistance = 0.0;
            this.fallSpeed = 0.0;
            return;
        }
        this.fallSpeed = Math.min(3.9, (this.fallSpeed + 0.08) * 0.98);
        double targetY = this.getY() - this.fallSpeed;
        for (int y = Mth.floor(this.getY() - 1.0E-3); y >= Mth.floor(targetY); y--) {
            if (this.level().getBlockState(BlockPos.containing(this.getX(), y, this.getZ())).blocksMotion()) {
                targetY = Math.max(targetY, y + 1.0);
                break;
            }
        }
        this.fallDistance += this.getY() - targetY;
        this.setPos(this.getX(), targetY, this.getZ());
        // This stub uses a fixed height and simply discards; the game works from the level's
        // minimum height less 64 and hurts living entities with out-of-world damage.
        if (this.getY() < -128.0) {
            this.discard();
        }
    }

    /**
     * This stub saves only health; the game also saves active effects and much other living state.
     */
    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        output.putFloat("Health", this.getHealth());
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        this.setHealth(input.getFloatOr("Health", this.getMaxHealth()));
    }
}
