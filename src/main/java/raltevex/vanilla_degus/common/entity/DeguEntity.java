/*
 * Degu mob built on TamableAnimal. Its variant, collar colour, obesity, happiness and two timers
 * live in synced entity data, so the client renderer can read them and saves round-trip them
 * through DeguEntityData. Right-clicks split by side: the client only returns the result predicted
 * by DeguInteractionRules, while the server picks an interaction and hands it to
 * DeguInteractionHandler. The public helpers below expose steps such as usePlayerItem and the base
 * mobInteract to that outside code. Item food and grazed plants both end in applyFoodStats. A
 * DeguRecordListener, ticked on both sides, decides together with the sitting pose whether the
 * degu dances.
 */
package raltevex.vanilla_degus.common.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import raltevex.vanilla_degus.ModCollaboration;
import raltevex.vanilla_degus.common.goal.AvoidFightingGoal;
import raltevex.vanilla_degus.common.goal.DIFollowOwnerGoal;
import raltevex.vanilla_degus.common.goal.DeguEatPlantGoal;
import raltevex.vanilla_degus.common.goal.DeguTemptGoal;
import raltevex.vanilla_degus.common.goal.FollowSpecificMobGoal;
import raltevex.vanilla_degus.common.goal.TamableFollowParentGoal;
import raltevex.vanilla_degus.common.grace.DeguGraceInteractions;
import raltevex.vanilla_degus.common.interaction.DeguFoodRules;
import raltevex.vanilla_degus.common.interaction.DeguFoodType;
import raltevex.vanilla_degus.common.interaction.DeguInteractionHandler;
import raltevex.vanilla_degus.common.interaction.DeguInteractionRules;
import raltevex.vanilla_degus.common.util.DeguPhysics;
import raltevex.vanilla_degus.registry.DeguModEntities;
import raltevex.vanilla_degus.registry.DeguModVariants;
import raltevex.vanilla_degus.registry.ModBlockTags;

public class DeguEntity extends TamableAnimal implements IDeguModAnimalCallable, IFollower {
    /**
     * The variant is synced as a registry Holder: getVariant unwraps it with value(), and
     * setVariant wraps it through DeguModVariants.getHolder.
     */
    private static final EntityDataAccessor<Holder<DeguVariant>> DATA_VARIANT =
            SynchedEntityData.defineId(DeguEntity.class, DeguModVariants.HOLDER_SERIALIZER);
    /**
     * The collar is stored as the dye's int id, and getCollarColor turns it back with
     * DyeColor.byId.
     */
    private static final EntityDataAccessor<Integer> DATA_COLLAR_COLOR =
            SynchedEntityData.defineId(DeguEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Float> DATA_OBESITY =
            SynchedEntityData.defineId(DeguEntity.class, EntityDataSerializers.FLOAT);
    /**
     * setHappiness stores any value as given, so owner hits at -2 each can push happiness below
     * zero.
     */
    private static final EntityDataAccessor<Float> DATA_HAPPINESS =
            SynchedEntityData.defineId(DeguEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> DATA_DEGUS_GRACE_TIMER =
            SynchedEntityData.defineId(DeguEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> DATA_HUNGER_TIMER =
            SynchedEntityData.defineId(DeguEntity.class, EntityDataSerializers.FLOAT);

    /**
     * Taming sets obesity back to this value too.
     */
    public static final float DEFAULT_OBESITY = 3.0F;

    /**
     * Each degu has one listener, on client and server alike. OnListeningSong feeds it and tick
     * advances it.
     */
    public final DeguRecordListener recordListener = new DeguRecordListener(this);

    public DeguEntity(EntityType<? extends DeguEntity> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createDeguAttributes() {
        return Animal.createAnimalAttributes()
                .add(Attributes.MAX_HEALTH, 10.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.3D);
    }

    /**
     * Spawn placement predicate: the block below must be in the degus_spawnable_on tag.
     */
    public static boolean canSpawn(EntityType<DeguEntity> entityType, ServerLevelAccessor level, EntitySpawnReason spawnReason, BlockPos pos, RandomSource random) {
        // Only the block directly below the spawn position is tested here.
        return level.getBlockState(pos.below()).is(ModBlockTags.DEGUS_SPAWNABLE_ON);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // These are the starting values until finalizeSpawn or a loaded save replaces them: the
        // default variant, a red collar, obesity 3 and zeros elsewhere.
        builder.define(DATA_VARIANT, DeguModVariants.getHolder(DeguModVariants.defaultVariant()));
        builder.define(DATA_COLLAR_COLOR, DyeColor.RED.getId());
        builder.define(DATA_OBESITY, DEFAULT_OBESITY);
        builder.define(DATA_HAPPINESS, 0.0F);
        builder.define(DATA_DEGUS_GRACE_TIMER, 0.0F);
        builder.define(DATA_HUNGER_TIMER, 0.0F);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers take precedence when goals need the same control flags. So floating and
        // sitting on order come before fleeing fights, following the owner, and all the food and
        // wandering goals.
        this.goalSelector.addGoal(1, new FloatGoal(this));
        this.goalSelector.addGoal(2, new SitWhenOrderedToGoal(this));
        this.goalSelector.addGoal(3, new AvoidFightingGoal(this, 5.0F, 1.6D, 1.6D));
        // ModCollaboration.isDIInstalled is read once, when the goals register. Both choices use
        // speed 1.0 and the distances 10 and 2.
        this.goalSelector.addGoal(4, ModCollaboration.isDIInstalled
                ? new DIFollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false)
                : new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F));
        this.goalSelector.addGoal(5, new BreedGoal(this, 1.0D));
        // Healable items, not breeding items, draw the degu at 1.25 speed.
        this.goalSelector.addGoal(6, new DeguTemptGoal(this, 1.25D, DeguFoodRules::isHealableItem, false, 2.0D));
        this.goalSelector.addGoal(7, new TamableFollowParentGoal(this, 1.25D));
        this.goalSelector.addGoal(8, new DeguEatPlantGoal(this, 1.25D, 8, 1));
        // Trails the first living cow found within 7 blocks and stops at 1 block. It searches on
        // every canUse call, since startChance is 1.
        this.goalSelector.addGoal(9, new FollowSpecificMobGoal(this, Cow.class, 1.25D, 1.0F, 7.0F, 1));
        this.goalSelector.addGoal(10, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.goalSelector.addGoal(11, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.goalSelector.addGoal(11, new RandomLookAroundGoal(this));
    }

    @Override
    public boolean shouldFollow() {
        // A degu that is ordered to sit or is dancing stays put; isDancing already needs the
        // sitting pose.
        return !this.isOrderedToSit() && !this.isDancing();
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The client does not decide the outcome. It only reports a result from the rules, and
        // every change happens in the server branch.
        if (this.level().isClientSide()) {
            return DeguInteractionRules.getClientResult(this, player, stack);
        }

        return DeguInteractionHandler.applyServerInteraction(this, player, hand, stack,
                DeguInteractionRules.getServerInteraction(this, player, stack));
    }

    public void consumeInteractionItem(Player player, InteractionHand hand, ItemStack stack) {
        // usePlayerItem is protected in the base animal class, so this wrapper lets the
        // interaction code take the item.
        this.usePlayerItem(player, hand, stack);
    }

    /**
     * The animal's own interaction: breeding food puts an adult in love or grows a baby.
     */
    public InteractionResult invokeBaseInteractMob(Player player, InteractionHand hand) {
        return super.mobInteract(player, hand);
    }

    public void eatDeguFood(ItemStack stack, Player player) {
        // The effect depends on the stack and on whether the feeder owns this degu. Glowing runs
        // for 200 ticks, which is 10 s.
        DeguFoodRules.DeguFoodEffect effect = DeguFoodRules.getFoodEffect(stack, this.isOwnedBy(player));
        this.applyFoodStats(effect.healAmount(), effect.obesityDelta(), effect.happinessDelta());
        if (effect.applyGlowing()) {
            this.addEffect(new MobEffectInstance(MobEffects.GLOWING, 200));
        }
    }

    /**
     * Poison for 5 s, and obesity drops back to 9.
     */
    public void tryToAddPoison() {
        // Obesity is set to exactly 9 whatever its value before, rather than lowered by a step.
        if (DeguFoodRules.shouldPoison(this)) {
            this.addEffect(new MobEffectInstance(MobEffects.POISON, 100));
            this.setObesity(9.0F);
        }
    }

    public void applyDegusGraceIfEligible(Player player) {
        DeguGraceInteractions.tryApplyFromFeeding(this, player);
    }

    /**
     * The owner's sit toggle.
     */
    public void updateCommandState(Player player) {
        // One toggle sets both the order and the pose, so sitting, goal blocking and the synced
        // pose that the renderer reads all change together.
        boolean sit = !this.isOrderedToSit();
        this.setOrderedToSit(sit);
        this.setInSittingPose(sit);
    }

    @Override
    public boolean isFood(ItemStack stack) {
        // The base mobInteract, reached through invokeBaseInteractMob, checks this to decide
        // between love mode and baby growth.
        return DeguFoodRules.isBreedingItem(stack);
    }

    @Override
    @Nullable
    public DeguEntity getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        DeguEntity child = DeguModEntities.DEGU.get().create(level, EntitySpawnReason.BREEDING);
        // A failed create returns null. If the mate is not a degu, the child is returned
        // untouched: default variant and untamed.
        if (child == null || !(otherParent instanceof DeguEntity other)) {
            return child;
        }

        // Each parent's coat has an even chance.
        child.setVariant(this.getRandom().nextBoolean() ? this.getVariant() : other.getVariant());
        // The child stays tame, with the collar, only when both parents are tame with one owner,
        // one coat and one collar colour.
        LivingEntity owner = this.getOwner();
        if (this.isTame() && other.isTame() && owner != null && other.isOwnedBy(owner)
                && this.getVariant().equals(other.getVariant())
                && this.getCollarColor() == other.getCollarColor()) {
            child.setOwner(owner);
            child.setTame(true, true);
            child.setCollarColorInternal(this.getCollarColor());
        }

        return child;
    }

    /**
     * Called when DeguEatPlantGoal eats a plant: a baby grows 60 s, and the plant counts as
     * breeding food (heal, less obesity).
     */
    @Override
    public void ate() {
        super.ate();
        if (this.isBaby()) {
            this.ageUp(60);
        }

        // Grazing never raises happiness; only the heal and obesity change of breeding food apply.
        this.applyFoodStats(DeguFoodType.BREEDING.healAmount(), DeguFoodType.BREEDING.obesityDelta(), 0.0F);
    }

    private void applyFoodStats(float healAmount, float obesityDelta, float happinessDelta) {
        this.heal(healAmount);
        // Deltas add on directly with no clamp: obesity 3.0 with a delta of -0.5 becomes 2.5.
        this.setObesity(this.getObesity() + obesityDelta);
        this.setHappiness(this.getHappiness() + happinessDelta);
    }

    /**
     * A hit from the owner costs 2 happiness.
     */
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource damageSource, float amount) {
        if (damageSource.getEntity() instanceof Player player && this.isOwnedBy(player)) {
            // Happiness drops before the damage is applied, whatever super.hurtServer then
            // returns.
            this.setHappiness(this.getHappiness() - 2.0F);
        }

        return super.hurtServer(level, damageSource, amount);
    }

    @Override
    public void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);
        // Runs after the base server AI step, each time that step is called.
        DeguGraceInteractions.tickServer(this, level);
    }

    /**
     * The record listener ticks on both sides; on the client it follows the jukebox notifier.
     */
    @Override
    public void tick() {
        super.tick();
        // Ticks after super.tick, so the listener's range check uses this tick's position.
        this.recordListener.tick();
    }

    @Override
    public int calculateFallDamage(double fallDistance, float damageMultiplier) {
        return DeguPhysics.computeFallDamage(fallDistance, damageMultiplier);
    }

    /**
     * Natural spawns, those placed at world generation included, take the coat from the ground, the
     * spot and the biome; every other spawn picks one of the six coats evenly.
     */
    @Override
    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, EntitySpawnReason spawnReason, @Nullable SpawnGroupData spawnGroupData) {
        if (spawnReason == EntitySpawnReason.NATURAL || spawnReason == EntitySpawnReason.CHUNK_GENERATION) {
            this.setVariant(DeguModVariants.getRandomVariantByBiome(level, this.blockPosition(), this.getRandom()));
        } else {
            this.setVariant(DeguModVariants.getRandomVariant(this.getRandom()));
        }

        return super.finalizeSpawn(level, difficulty, spawnReason, spawnGroupData);
    }

    @Override
    public void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // All six synced values are written together as one record, taken from the current
        // getters.
        DeguEntityData.fromEntity(this).write(output);
    }

    /**
     * Keys missing from the save keep the degu's current values.
     */
    @Override
    public void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // The current values are the fallback for missing keys. Each field then goes back through
        // its setter, so the synced data, and with it the clients, get the loaded values.
        DeguEntityData data = DeguEntityData.read(input, DeguEntityData.fromEntity(this));
        this.setVariant(data.variant());
        this.setCollarColorInternal(data.collarColor());
        this.setObesity(data.obesity());
        this.setHappiness(data.happiness());
        this.setDegusGraceTimer(data.degusGraceTimer());
        this.setHungerTimer(data.hungerTimer());
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return DeguModEntities.DEGU_SOUND_AMBIENT.get();
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return DeguModEntities.DEGU_SOUND_HURT.get();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return DeguModEntities.DEGU_SOUND_DEATH.get();
    }

    /**
     * 1000 and 750 are the look values the game test pins.
     */
    @Override
    public int getHeadRotSpeed() {
        return 1000;
    }

    @Override
    public int getMaxHeadYRot() {
        return 750;
    }

    /**
     * Above and slightly behind the body centre.
     */
    @Override
    public Vec3 getLeashOffset() {
        return new Vec3(0.0D, 0.4D, 0.2D);
    }

    /**
     * A null sound or a stopped song ends the listening; the listener checks the 3-block reach.
     */
    @Override
    public void OnListeningSong(@Nullable SoundEvent soundEvent, BlockPos jukeboxPos, boolean isPlaying) {
        if (soundEvent != null && isPlaying) {
            this.recordListener.start(soundEvent, jukeboxPos);
        } else {
            // The position is passed on so that the listener ends the song only when it comes from
            // the jukebox being listened to.
            this.recordListener.stop(jukeboxPos);
        }
    }

    /**
     * Only a sitting degu dances. The sitting pose is synced, so the client sees it too.
     */
    public boolean isDancing() {
        return this.isInSittingPose() && this.recordListener.getListeningSong();
    }

    public DeguVariant getVariant() {
        return this.entityData.get(DATA_VARIANT).value();
    }

    public void setVariant(DeguVariant variant) {
        this.entityData.set(DATA_VARIANT, DeguModVariants.getHolder(variant));
    }

    public DyeColor getCollarColor() {
        return DyeColor.byId(this.entityData.get(DATA_COLLAR_COLOR));
    }

    public void setCollarColorInternal(DyeColor collarColor) {
        this.entityData.set(DATA_COLLAR_COLOR, collarColor.getId());
    }

    public float getObesity() {
        return this.entityData.get(DATA_OBESITY);
    }

    public void setObesity(float obesity) {
        this.entityData.set(DATA_OBESITY, obesity);
    }

    public float getHappiness() {
        return this.entityData.get(DATA_HAPPINESS);
    }

    public void setHappiness(float happiness) {
        this.entityData.set(DATA_HAPPINESS, happiness);
    }

    public float getDegusGraceTimer() {
        return this.entityData.get(DATA_DEGUS_GRACE_TIMER);
    }

    public void setDegusGraceTimer(float degusGraceTimer) {
        this.entityData.set(DATA_DEGUS_GRACE_TIMER, degusGraceTimer);
    }

    public float getHungerTimer() {
        return this.entityData.get(DATA_HUNGER_TIMER);
    }

    public void setHungerTimer(float hungerTimer) {
        this.entityData.set(DATA_HUNGER_TIMER, hungerTimer);
    }
}
