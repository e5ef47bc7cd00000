/*
 * Lets a player under the degus grace effect eat wild grass. The five grass items get a food and
 * consumable component while the effect is active, and breaking a matching grass block that would
 * not drop the plant feeds the player directly. Feeding a happy, tame degu the player owns grants
 * the effect and starts the degu's grace timer. tickServer counts that timer down once every 20
 * ticks while re-granting the effect to a nearby owner, and also ages the hunger timer and raises
 * happiness. Added components are recognised by equality with FOOD_GRASS and CONSUMABLE_GRASS, so
 * clearing removes only components equal to those two values.
 */
package raltevex.vanilla_degus.common.grace;

import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import raltevex.vanilla_degus.common.entity.DeguEntity;
import raltevex.vanilla_degus.common.interaction.DeguFoodRules;
import raltevex.vanilla_degus.registry.DeguModEffects;

public final class DeguGraceInteractions {
    /**
     * The same five plants appear as blocks in isSupportedGrassBlock and as the BREEDING
     * ingredient in DeguFoodType, so a new grass kind must be added in all three places to behave
     * the same everywhere.
     */
    private static final Set<Item> GRASS_ITEMS = Set.of(
            Items.SHORT_GRASS,
            Items.TALL_GRASS,
            Items.DEAD_BUSH,
            Items.SHORT_DRY_GRASS,
            Items.TALL_DRY_GRASS
    );

    /**
     * One nutrition point with a 0.3 saturation modifier; feedFromPlantBreak reuses it, so eating
     * the item and breaking the block give the same food.
     */
    public static final FoodProperties FOOD_GRASS = new FoodProperties.Builder()
            .nutrition(1)
            .saturationModifier(0.3F)
            .build();

    public static final Consumable CONSUMABLE_GRASS =
            Consumable.builder().consumeSeconds(0.8F).build();

    private DeguGraceInteractions() {
    }

    public static boolean isSupportedGrassItem(ItemStack stack) {
        return GRASS_ITEMS.contains(stack.getItem());
    }

    public static boolean isSupportedGrassBlock(BlockState state) {
        return state.is(Blocks.SHORT_GRASS)
                || state.is(Blocks.TALL_GRASS)
                || state.is(Blocks.DEAD_BUSH)
                || state.is(Blocks.SHORT_DRY_GRASS)
                || state.is(Blocks.TALL_DRY_GRASS);
    }

    /**
     * Returns true only when components were attached. Without grace it removes both components
     * unconditionally, unlike clearTransientGrassConsumable, which first checks that they equal
     * the grass values; non-grass stacks are left untouched and give false.
     */
    public static boolean applyGrassFoodComponent(ItemStack stack, boolean hasDegusGrace) {
        if (!isSupportedGrassItem(stack)) {
            return false;
        }

        if (hasDegusGrace) {
            stack.set(DataComponents.FOOD, FOOD_GRASS);
            stack.set(DataComponents.CONSUMABLE, CONSUMABLE_GRASS);
            return true;
        }

        stack.remove(DataComponents.FOOD);
        stack.remove(DataComponents.CONSUMABLE);
        return false;
    }

    /**
     * Every path returns PASS so the use carries on as usual; the method only adjusts the held
     * stack's components beforehand.
     */
    public static InteractionResult handleGrassItemUse(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!isSupportedGrassItem(stack)) {
            return InteractionResult.PASS;
        }

        // Without the effect, only components equal to the grass values are stripped, so a stack
        // whose components differ from them keeps them.
        if (!player.hasEffect(DeguModEffects.degusGraceHolder())) {
            clearTransientGrassConsumable(stack);
            return InteractionResult.PASS;
        }

        ensureTransientGrassConsumable(stack);
        return InteractionResult.PASS;
    }

    /**
     * Feeding is skipped when the break is judged to yield the plant item, so the player either
     * collects the plant or eats it, never both.
     */
    public static boolean shouldFeedOnPlantBreak(Player player, BlockState state) {
        return player.hasEffect(DeguModEffects.degusGraceHolder())
                && isSupportedGrassBlock(state)
                && !dropsCollectiblePlantItem(player, state);
    }

    public static void feedFromPlantBreak(Player player, BlockState state) {
        if (shouldFeedOnPlantBreak(player, state)) {
            // Eats straight into the food data, so no item is consumed.
            player.getFoodData().eat(FOOD_GRASS);
        }
    }

    /**
     * The effect lasts 180 ticks. The timer is lowered by 1 every 20 ticks in tickServer, so 480
     * keeps the degu re-granting grace for about 480 × 20 = 9600 ticks.
     */
    public static void tryApplyFromFeeding(DeguEntity degu, Player player) {
        if (DeguFoodRules.shouldGrantDegusGrace(degu, degu.isOwnedBy(player))) {
            player.addEffect(new MobEffectInstance(DeguModEffects.degusGraceHolder(), 180));
            degu.setDegusGraceTimer(480.0F);
        }
    }

    public static void tickServer(DeguEntity degu, ServerLevel world) {
        // Untamed degus change nothing; a tame degu without an owner still counts its hunger timer
        // down.
        if (!degu.isTame() || degu.getOwner() == null) {
            if (degu.isTame() && degu.getHungerTimer() > 0.0F && degu.tickCount % 20 == 0) {
                degu.setHungerTimer(degu.getHungerTimer() - 1.0F);
            }
            return;
        }

        // A squared distance below 100 means within 10 blocks; the 1-in-6 roll runs every tick, so
        // the 180-tick effect is refreshed about every 6 ticks on average.
        if (degu.getDegusGraceTimer() > 0.0F
                && degu.distanceToSqr(degu.getOwner()) < 100.0D
                && degu.getRandom().nextInt(6) == 0) {
            degu.getOwner().addEffect(new MobEffectInstance(DeguModEffects.degusGraceHolder(), 180));
        }

        if (degu.getDegusGraceTimer() > 0.0F && degu.tickCount % 20 == 0) {
            degu.setDegusGraceTimer(degu.getDegusGraceTimer() - 1.0F);
        }

        // Each step adds 1/960, so one happiness point takes 960 steps of 20 ticks, which is 19200
        // ticks. The cap of 10 sits above the threshold of 8 that shouldGrantDegusGrace needs.
        if (degu.getHappiness() < 10.0F
                && degu.tickCount % 20 == 0
                && degu.distanceToSqr(degu.getOwner()) < 100.0D) {
            degu.setHappiness(degu.getHappiness() + 1.0F / 960.0F);
        }

        // FEED_TAMED sets this timer to 480 and is only chosen once it reaches zero or below.
        if (degu.getHungerTimer() > 0.0F && degu.tickCount % 20 == 0) {
            degu.setHungerTimer(degu.getHungerTimer() - 1.0F);
        }
    }

    /**
     * Estimates whether breaking the block drops the plant: never with an empty hand, shears for
     * green grass and dead bush, and shears or silk touch for dry grass; other states give false.
     */
    private static boolean dropsCollectiblePlantItem(Player player, BlockState state) {
        ItemStack tool = player.getMainHandItem();
        if (tool.isEmpty()) {
            return false;
        }

        if (state.is(Blocks.SHORT_GRASS) || state.is(Blocks.TALL_GRASS) || state.is(Blocks.DEAD_BUSH)) {
            return tool.is(Items.SHEARS);
        }

        if (state.is(Blocks.SHORT_DRY_GRASS) || state.is(Blocks.TALL_DRY_GRASS)) {
            return tool.is(Items.SHEARS) || hasSilkTouch(player, tool);
        }

        return false;
    }

    /**
     * Resolves silk touch through the level's enchantment registry; getOrThrow throws if the entry
     * is absent. Any level above zero counts.
     */
    private static boolean hasSilkTouch(Player player, ItemStack tool) {
        return EnchantmentHelper.getItemEnchantmentLevel(
                player.level().holderLookup(Registries.ENCHANTMENT).getOrThrow(Enchantments.SILK_TOUCH),
                tool
        ) > 0;
    }

    /**
     * Does not check for the effect, so the caller decides when the grass may be eaten.
     */
    public static void ensureTransientGrassConsumable(ItemStack stack) {
        if (!isSupportedGrassItem(stack)) {
            return;
        }

        stack.set(DataComponents.FOOD, FOOD_GRASS);
        stack.set(DataComponents.CONSUMABLE, CONSUMABLE_GRASS);
    }

    public static void clearTransientGrassConsumable(ItemStack stack) {
        if (!isTransientGrassConsumable(stack)) {
            return;
        }

        stack.remove(DataComponents.CONSUMABLE);
        stack.remove(DataComponents.FOOD);
    }

    /**
     * Both components must match; a stack where only one equals the grass value is not treated as
     * transient and is left alone by clearing.
     */
    public static boolean isTransientGrassConsumable(ItemStack stack) {
        FoodProperties food = stack.get(DataComponents.FOOD);
        Consumable consumable = stack.get(DataComponents.CONSUMABLE);
        return FOOD_GRASS.equals(food) && CONSUMABLE_GRASS.equals(consumable);
    }
}
