/*
 * Registers the degu spawn egg through a Forge deferred item register and passes grass checks and
 * food-component changes on to DeguGraceInteractions. createGrassFoodStack turns a grass-like
 * block state into an item stack that carries the shared grass food and consumable components.
 */
package raltevex.vanilla_degus.registry;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import raltevex.vanilla_degus.DeguMod;
import raltevex.vanilla_degus.common.grace.DeguGraceInteractions;

public class DeguModItems {
    private static final ResourceKey<Item> DEGU_SPAWN_EGG_KEY = ResourceKey.create(Registries.ITEM,
            DeguMod.id("degu_spawn_egg"));

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, DeguMod.MOD_ID);

    /**
     * The item's id key is set on its properties, and the entity-data component binds the egg to
     * the degu entity type with an empty tag. Both are built inside the supplier, so
     * DeguModEntities.DEGU is only read when the register creates the item, not when this class
     * loads.
     */
    public static final RegistryObject<Item> DEGU_SPAWN_EGG = ITEMS.register(
            "degu_spawn_egg", () -> new SpawnEggItem(
                    new Item.Properties().setId(DEGU_SPAWN_EGG_KEY).component(DataComponents.ENTITY_DATA, spawnEggEntityData())));

    private static TypedEntityData<EntityType<?>> spawnEggEntityData() {
        return TypedEntityData.of(DeguModEntities.DEGU.get(), new CompoundTag());
    }

    /**
     * Aliases of the grace constants, so stacks built here carry the same components that
     * DeguGraceInteractions works with.
     */
    public static final FoodProperties FOOD_GRASS = DeguGraceInteractions.FOOD_GRASS;
    public static final Consumable CONSUMABLE_GRASS = DeguGraceInteractions.CONSUMABLE_GRASS;

    public static boolean isGrassItem(ItemStack stack) {
        return DeguGraceInteractions.isSupportedGrassItem(stack);
    }

    public static boolean applyGrassFoodComponent(ItemStack stack, boolean hasDegusGrace) {
        return DeguGraceInteractions.applyGrassFoodComponent(stack, hasDegusGrace);
    }

    public static boolean isGrassBlock(BlockState state) {
        return DeguGraceInteractions.isSupportedGrassBlock(state);
    }

    /**
     * A dead bush maps to the dead bush item, and both heights of dry grass map to short dry
     * grass. Every other state, grass or not, falls through to short grass.
     */
    public static ItemStack createGrassFoodStack(BlockState state) {
        ItemStack stack;
        if (state.is(Blocks.DEAD_BUSH)) {
            stack = new ItemStack(Items.DEAD_BUSH);
        } else if (state.is(Blocks.SHORT_DRY_GRASS) || state.is(Blocks.TALL_DRY_GRASS)) {
            stack = new ItemStack(Items.SHORT_DRY_GRASS);
        } else {
            stack = new ItemStack(Items.SHORT_GRASS);
        }

        // The food and consumable components are set on each stack whatever branch chose its item.
        stack.set(DataComponents.FOOD, FOOD_GRASS);
        stack.set(DataComponents.CONSUMABLE, CONSUMABLE_GRASS);
        return stack;
    }
}
