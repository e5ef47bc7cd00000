/*
 * Declares the degu spawn egg and registers it, along with a listener that appends the egg to the
 * spawn-eggs creative tab. The item's id is set in its properties from the same key used to
 * register it, so the two always match. register must run before the creative tab is built, or the
 * listener is never added.
 */
package raltevex.vanilla_degus.registry;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.component.TypedEntityData;

import raltevex.vanilla_degus.DeguMod;

public final class ModItems {
	private static final ResourceKey<Item> DEGU_SPAWN_EGG_KEY = ResourceKey.create(
			Registries.ITEM,
			DeguMod.id("degu_spawn_egg")
	);

	/**
	 * The ENTITY_DATA component names ModEntities.DEGU with an empty tag, which tells the egg what
	 * to spawn. Because it is referenced here, ModEntities is initialized no later than this item.
	 */
	public static final Item DEGU_SPAWN_EGG = new SpawnEggItem(
			new Item.Properties()
					.setId(DEGU_SPAWN_EGG_KEY)
					.useItemDescriptionPrefix()
					.stacksTo(64)
					.component(DataComponents.ENTITY_DATA, TypedEntityData.of(ModEntities.DEGU, new CompoundTag()))
	);

	private ModItems() {
	}

	public static void register() {
		Registry.register(BuiltInRegistries.ITEM, DEGU_SPAWN_EGG_KEY, DEGU_SPAWN_EGG);
		CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.SPAWN_EGGS).register(entries -> entries.accept(DEGU_SPAWN_EGG));
	}
}
