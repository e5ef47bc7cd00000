/*
 * Maps a stack to a DeguFoodType by testing the types in declaration order, and turns the match
 * into a DeguFoodEffect of heal, obesity and happiness changes plus a glowing flag. It also holds
 * the happiness and obesity thresholds for granting grace and for poisoning.
 */
package raltevex.vanilla_degus.common.interaction;

import javax.annotation.Nullable;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

import raltevex.vanilla_degus.common.entity.DeguEntity;

public final class DeguFoodRules {
    /**
     * Glow berries are also in JUNK, so they heal like junk and additionally set the glowing flag.
     */
    private static final Ingredient GLOW_BERRIES = Ingredient.of(Items.GLOW_BERRIES);

    private DeguFoodRules() {
    }

    public static Ingredient breedingItems() {
        return DeguFoodType.BREEDING.ingredient();
    }

    public static Ingredient otherFavoriteItems() {
        return DeguFoodType.OTHER_FAVORITE.ingredient();
    }

    public static Ingredient junkFoodItems() {
        return DeguFoodType.JUNK.ingredient();
    }

    public static Ingredient dangerFoodItems() {
        return DeguFoodType.DANGER.ingredient();
    }

    public static boolean isBreedingItem(ItemStack stack) {
        return breedingItems().test(stack);
    }

    public static boolean isHealableItem(ItemStack stack) {
        return findFoodType(stack) != null;
    }

    /**
     * The first match wins in the order BREEDING, OTHER_FAVORITE, JUNK, DANGER, so an item listed
     * twice takes the earlier type; null means the degu does not eat it.
     */
    @Nullable
    public static DeguFoodType findFoodType(ItemStack stack) {
        for (DeguFoodType foodType : DeguFoodType.values()) {
            if (foodType.ingredient().test(stack)) {
                return foodType;
            }
        }

        return null;
    }

    public static DeguFoodEffect getFoodEffect(ItemStack stack, boolean fedByOwner) {
        DeguFoodType foodType = findFoodType(stack);
        if (foodType == null) {
            return DeguFoodEffect.NONE;
        }

        // Example: JUNK fed by the owner gives 5 heal, 0.375 obesity and 0.3125 happiness; fed by
        // anyone else, the happiness change is 0.
        float happinessDelta = fedByOwner ? foodType.ownerHappinessDelta() : 0.0F;
        return new DeguFoodEffect(
                foodType.healAmount(),
                foodType.obesityDelta(),
                happinessDelta,
                GLOW_BERRIES.test(stack)
        );
    }

    /**
     * 8 lies below the cap of 10 that tickServer raises happiness towards.
     */
    public static boolean shouldGrantDegusGrace(DeguEntity degu, boolean ownedByPlayer) {
        return ownedByPlayer && degu.isTame() && degu.getHappiness() >= 8.0F;
    }

    public static boolean shouldPoison(DeguEntity degu) {
        return degu.isTame() && degu.getObesity() >= 9.5F;
    }

    public record DeguFoodEffect(float healAmount, float obesityDelta, float happinessDelta, boolean applyGlowing) {
        /**
         * Returned for unknown food: all zeros and no glow.
         */
        static final DeguFoodEffect NONE = new DeguFoodEffect(0.0F, 0.0F, 0.0F, false);
    }
}
