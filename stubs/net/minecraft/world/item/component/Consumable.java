// Stand-in for the game's Consumable: only the members this mod calls.
package net.minecraft.world.item.component;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public record Consumable(float consumeSeconds) {
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Ignores its arguments and never starts the user's item use, unlike the game's.
     */
    public InteractionResult startConsuming(LivingEntity user, ItemStack stack, InteractionHand hand) {
        return InteractionResult.CONSUME;
    }

    public static final class Builder {
        private float consumeSeconds = 1.6F;

        public Builder consumeSeconds(float consumeSeconds) {
            this.consumeSeconds = consumeSeconds;
            return this;
        }

        public Consumable build() {
            return new Consumable(consumeSeconds);
        }
    }
}
