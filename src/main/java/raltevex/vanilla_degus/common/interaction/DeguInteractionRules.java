/*
 * Decides what a player's click on a degu does. The client side only predicts CONSUME or PASS. The
 * server side returns a ServerInteraction naming the action, plus a dye colour for dyeing. The
 * server checks in the order tame, heal, dye, breed or grow, feed, toggle sitting and otherwise
 * passes.
 */
package raltevex.vanilla_degus.common.interaction;

import javax.annotation.Nullable;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import raltevex.vanilla_degus.common.entity.DeguEntity;

public final class DeguInteractionRules {
    private DeguInteractionRules() {
    }

    public static InteractionResult getClientResult(DeguEntity degu, @Nullable Player player, ItemStack stack) {
        // A tame baby offered a breeding item gives PASS here, even though the server can still
        // choose BREED_OR_GROW for babies.
        if (degu.isTame() && degu.isBaby() && DeguFoodRules.isBreedingItem(stack)) {
            return InteractionResult.PASS;
        }

        boolean tamable = DeguFoodRules.isBreedingItem(stack) && !degu.isTame();
        boolean healable = DeguFoodRules.isHealableItem(stack) && degu.getHealth() < degu.getMaxHealth() && degu.isTame();
        boolean dyeable = isOwnedBy(degu, player) && stack.getItem() instanceof DyeItem;

        // Any tame degu makes the client report CONSUME, whatever the item or player.
        return tamable || healable || dyeable || degu.isTame()
                ? InteractionResult.CONSUME
                : InteractionResult.PASS;
    }

    public static ServerInteraction getServerInteraction(DeguEntity degu, @Nullable Player player, ItemStack stack) {
        Item item = stack.getItem();
        // Example: an untamed degu and short grass gives TAME; a hurt tame degu and a carrot gives
        // HEAL; at full health with the hunger timer at 0 it gives FEED_TAMED; with the timer
        // above 0 the owner gets TOGGLE_SITTING.
        boolean tamable = DeguFoodRules.isBreedingItem(stack) && !degu.isTame();
        boolean healable = DeguFoodRules.isHealableItem(stack) && degu.getHealth() < degu.getMaxHealth() && degu.isTame();
        boolean dyeable = isOwnedBy(degu, player) && item instanceof DyeItem;

        if (tamable) {
            return new ServerInteraction(ServerAction.TAME, null);
        }

        if (healable) {
            return new ServerInteraction(ServerAction.HEAL, null);
        }

        if (dyeable) {
            // getColor can yield null; the handler then does nothing.
            return new ServerInteraction(ServerAction.DYE, DyeColor.getColor(stack));
        }

        if (degu.isTame()) {
            if (canBreedOrGrowWith(degu, stack)) {
                return new ServerInteraction(ServerAction.BREED_OR_GROW, null);
            }

            // Breeding items are excluded, so grass offered to an adult that cannot breed falls
            // through to toggling sitting for the owner.
            if (DeguFoodRules.isHealableItem(stack) && !DeguFoodRules.isBreedingItem(stack) && degu.getHungerTimer() <= 0.0F) {
                return new ServerInteraction(ServerAction.FEED_TAMED, null);
            }

            if (isOwnedBy(degu, player)) {
                return new ServerInteraction(ServerAction.TOGGLE_SITTING, null);
            }
        }

        return new ServerInteraction(ServerAction.PASS, null);
    }

    /**
     * A null player is never treated as the owner.
     */
    private static boolean isOwnedBy(DeguEntity degu, @Nullable Player player) {
        return player != null && degu.isOwnedBy(player);
    }

    private static boolean canBreedOrGrowWith(DeguEntity degu, ItemStack stack) {
        if (!DeguFoodRules.isBreedingItem(stack)) {
            return false;
        }

        // Babies always accept the item, to grow; adults need age 0 and must be able to fall in
        // love.
        return degu.isBaby() || (degu.getAge() == 0 && degu.canFallInLove());
    }

    public enum ServerAction {
        PASS,
        TAME,
        HEAL,
        DYE,
        BREED_OR_GROW,
        FEED_TAMED,
        TOGGLE_SITTING
    }

    /**
     * dyeColor is set only for DYE and is null for every other action.
     */
    public record ServerInteraction(ServerAction action, @Nullable DyeColor dyeColor) {
    }
}
