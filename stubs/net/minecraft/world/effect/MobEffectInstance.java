// Stand-in for the game's MobEffectInstance: only the members this mod calls.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    public static final int INFINITE_DURATION = -1;
    private final Holder<MobEffect> effect;
    private int duration;
    private int amplifier;

    public MobEffectInstance(Holder<MobEffect> effect, int duration) {
        this(effect, duration, 0);
    }

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public Holder<MobEffect> getEffect() {
        return this.effect;
    }

    public boolean isInfiniteDuration() {
        return this.duration == INFINITE_DURATION;
    }

    // A stronger effect replaces this one; an equal one only lengthens it.
    public boolean update(MobEffectInstance other) {
        boolean longer = !this.isInfiniteDuration() && (other.isInfiniteDuration() || other.duration > this.duration);
        if (other.amplifier > this.amplifier || other.amplifier == this.amplifier && longer) {
            this.amplifier = other.amplifier;
            this.duration = other.duration;
            return true;
        }
        return false;
    }

    // Runs one tick of the effect; false once it has run out or its effect asks to end.
    public boolean tickServer(ServerLevel level, LivingEntity entity) {
        if (this.isInfiniteDuration() || this.duration > 0) {
            int ticks = this.isInfiniteDuration() ? entity.tickCount : this.duration;
            if (this.effect.value().shouldApplyEffectTickThisTick(ticks, this.amplifier)
                    && !this.effect.value().applyEffectTick(level, entity, this.amplifier)) {
                return false;
            }
            if (!this.isInfiniteDuration()) {
                this.duration--;
            }
        }
        return this.isInfiniteDuration() || this.duration > 0;
    }
}
