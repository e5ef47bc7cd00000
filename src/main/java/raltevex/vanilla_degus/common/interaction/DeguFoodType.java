/*
 * Sorts degu food into four categories, each holding an ingredient, a heal amount, an obesity
 * change and a happiness change applied only when the owner feeds it. Heal, obesity and happiness
 * rise from OTHER_FAVORITE through JUNK to DANGER. BREEDING is the only category that lowers
 * obesity. DeguFoodRules reuses the BREEDING ingredient as the taming and breeding item set, and
 * any listed item counts as healable.
 */
package raltevex.vanilla_degus.common.interaction;

import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

public enum DeguFoodType {
    /**
     * Grass heals 2 and lowers obesity by 0.3125; at 0.0625 happiness per owner feeding, 16
     * feedings add one happiness point.
     */
    BREEDING(
            Ingredient.of(
                    Items.SHORT_GRASS,
                    Items.TALL_GRASS,
                    Items.DEAD_BUSH,
                    Items.SHORT_DRY_GRASS,
                    Items.TALL_DRY_GRASS
            ),
            2.0F,
            -0.3125F,
            0.0625F
    ),
    OTHER_FAVORITE(
            Ingredient.of(
                    Items.DANDELION,
                    Items.SUNFLOWER,
                    Items.CACTUS,
                    Items.WHEAT_SEEDS,
                    Items.PUMPKIN_SEEDS,
                    Items.BEETROOT_SEEDS,
                    Items.MELON_SEEDS,
                    Items.PINK_PETALS,
                    Items.WILDFLOWERS,
                    Items.CACTUS_FLOWER,
                    Items.LEAF_LITTER
            ),
            1.0F,
            0.09375F,
            0.0625F
    ),
    /**
     * Each item adds 0.375 obesity, so 26 of them add 9.75, past the 9.5 poison threshold in
     * DeguFoodRules on their own.
     */
    JUNK(
            Ingredient.of(
                    Items.WHEAT,
                    Items.CARROT,
                    Items.POTATO,
                    Items.BEETROOT,
                    Items.APPLE,
                    Items.SWEET_BERRIES,
                    Items.GLOW_BERRIES,
                    Items.MELON_SLICE
            ),
            5.0F,
            0.375F,
            0.3125F
    ),
    /**
     * At 0.75 obesity each, 13 of these add 9.75, crossing the poison threshold twice as fast as
     * junk.
     */
    DANGER(
            Ingredient.of(
                    Items.CAKE,
                    Items.PUMPKIN_PIE,
                    Items.COOKIE,
                    Items.HONEYCOMB,
                    Items.HONEY_BOTTLE,
                    Items.MELON,
                    Items.PUMPKIN,
                    Items.BREAD,
                    Items.SUGAR_CANE
            ),
            10.0F,
            0.75F,
            0.75F
    );

    private final Ingredient ingredient;
    private final float healAmount;
    private final float obesityDelta;
    private final float ownerHappinessDelta;

    /**
     * Arguments follow the order heal, obesity, owner happiness, matching the constant
     * declarations above.
     */
    DeguFoodType(Ingredient ingredient, float healAmount, float obesityDelta, float ownerHappinessDelta) {
        this.ingredient = ingredient;
        this.healAmount = healAmount;
        this.obesityDelta = obesityDelta;
        this.ownerHappinessDelta = ownerHappinessDelta;
    }

    public Ingredient ingredient() {
        return this.ingredient;
    }

    public float healAmount() {
        return this.healAmount;
    }

    public float obesityDelta() {
        return this.obesityDelta;
    }

    public float ownerHappinessDelta() {
        return this.ownerHappinessDelta;
    }
}
