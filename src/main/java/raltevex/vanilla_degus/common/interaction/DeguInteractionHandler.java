/*
 * Carries out the action chosen by DeguInteractionRules.getServerInteraction. Each branch changes
 * the degu, consumes the held item where needed, and plays a sound or broadcasts an entity event.
 * PASS and BREED_OR_GROW return a result from elsewhere; every other branch returns SUCCESS.
 */
package raltevex.vanilla_degus.common.interaction;

import javax.annotation.Nullable;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.ForgeEventFactory;

import raltevex.vanilla_degus.common.entity.DeguEntity;

public final class DeguInteractionHandler {
    private DeguInteractionHandler() {
    }

    public static InteractionResult applyServerInteraction(
            DeguEntity degu,
            Player player,
            InteractionHand hand,
            ItemStack itemStack,
            DeguInteractionRules.ServerInteraction interaction
    ) {
        // The switch expression covers all seven ServerAction constants, so a new constant needs a
        // case here.
        return switch (interaction.action()) {
            case TAME -> handleTamingInteraction(degu, player, hand, itemStack);
            case HEAL -> handleHealingInteraction(degu, player, hand, itemStack);
            case DYE -> handleDyeInteraction(degu, player, hand, itemStack, interaction.dyeColor());
            case BREED_OR_GROW -> handleBreedOrGrowInteraction(degu, player, hand, itemStack);
            case FEED_TAMED -> handleFeedTamedInteraction(degu, player, hand, itemStack);
            case TOGGLE_SITTING -> handleToggleSittingInteraction(degu, player);
            case PASS -> InteractionResult.PASS;
        };
    }

    private static InteractionResult handleTamingInteraction(
            DeguEntity degu,
            Player player,
            InteractionHand hand,
            ItemStack itemStack
    ) {
        // The item is used up and 2 health restored before the roll, so failed attempts still cost
        // the item.
        degu.consumeInteractionItem(player, hand, itemStack);
        degu.heal(2.0F);

        // Taming needs the 1-in-3 roll and onAnimalTame returning false; a true result cancels the
        // taming, and that path takes the failure broadcast.
        if (degu.getRandom().nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(degu, player)) {
            // A newly tamed degu starts from the default obesity and is set to sit.
            degu.setObesity(DeguEntity.DEFAULT_OBESITY);
            degu.tame(player);
            degu.setTarget(null);
            degu.getNavigation().stop();
            degu.setOrderedToSit(true);
            degu.level().broadcastEntityEvent(degu, (byte) 7);
        } else {
            degu.level().broadcastEntityEvent(degu, (byte) 6);
        }

        return InteractionResult.SUCCESS;
    }

    private static InteractionResult handleHealingInteraction(
            DeguEntity degu,
            Player player,
            InteractionHand hand,
            ItemStack itemStack
    ) {
        // Eating reads the stack before it is consumed; the poison check runs last, after eating.
        degu.eatDeguFood(itemStack, player);
        playFoodInteractionSound(degu);
        degu.consumeInteractionItem(player, hand, itemStack);
        degu.tryToAddPoison();
        return InteractionResult.SUCCESS;
    }

    private static InteractionResult handleDyeInteraction(
            DeguEntity degu,
            Player player,
            InteractionHand hand,
            ItemStack itemStack,
            @Nullable DyeColor dyeColor
    ) {
        // A null or unchanged colour leaves the dye in hand, yet the click still returns SUCCESS.
        if (dyeColor != null && dyeColor != degu.getCollarColor()) {
            degu.consumeInteractionItem(player, hand, itemStack);
            degu.setCollarColorInternal(dyeColor);
        }

        return InteractionResult.SUCCESS;
    }

    private static InteractionResult handleBreedOrGrowInteraction(
            DeguEntity degu,
            Player player,
            InteractionHand hand,
            ItemStack itemStack
    ) {
        // Base interaction decides breeding or growth. Food effects and grace apply only when it
        // consumes the action, and its result is returned as is. It may use up the last item, so
        // the food type is read from a copy taken before.
        ItemStack food = itemStack.copy();
        InteractionResult interactionResult = degu.invokeBaseInteractMob(player, hand);
        if (!interactionResult.consumesAction()) {
            return interactionResult;
        }

        degu.eatDeguFood(food, player);
        playFoodInteractionSound(degu);
        // Grace is only considered once the base interaction has accepted the food.
        degu.applyDegusGraceIfEligible(player);
        return interactionResult;
    }

    private static InteractionResult handleFeedTamedInteraction(
            DeguEntity degu,
            Player player,
            InteractionHand hand,
            ItemStack itemStack
    ) {
        degu.eatDeguFood(itemStack, player);
        playFoodInteractionSound(degu);
        degu.consumeInteractionItem(player, hand, itemStack);
        // With tickServer lowering it by 1 every 20 ticks, 480 blocks FEED_TAMED for about 9600
        // ticks.
        degu.setHungerTimer(480.0F);
        degu.level().broadcastEntityEvent(degu, (byte) 102);
        return InteractionResult.SUCCESS;
    }

    private static void playFoodInteractionSound(DeguEntity degu) {
        degu.playSound(SoundEvents.GENERIC_EAT.value(), 0.1F, 10.0F);
    }

    /**
     * Stopping navigation and clearing the target halts any movement or chase already under way
     * when the command state changes.
     */
    private static InteractionResult handleToggleSittingInteraction(DeguEntity degu, Player player) {
        degu.updateCommandState(player);
        degu.getNavigation().stop();
        degu.setTarget(null);
        return InteractionResult.SUCCESS;
    }
}
