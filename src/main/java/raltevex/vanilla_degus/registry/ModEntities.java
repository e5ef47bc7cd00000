/*
 * Defines the degu entity type and registers it with its default attributes. The type is built
 * when the class loads, with a key made from DEGU_ID. register() adds it to the entity-type
 * registry under that same id and attaches DeguEntity.createDeguAttributes, so the key and the
 * registered id must stay the same.
 */
package raltevex.vanilla_degus.registry;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

import raltevex.vanilla_degus.DeguMod;
import raltevex.vanilla_degus.common.entity.DeguEntity;

public final class ModEntities {
	public static final Identifier DEGU_ID = DeguMod.id("degu");

	/**
	 * Hitbox is 0.5 blocks wide and 0.75 tall with eyes at 0.4. The tracking range of 10 is
	 * counted in chunks.
	 */
	public static final EntityType<DeguEntity> DEGU = EntityType.Builder.of(DeguEntity::new, MobCategory.CREATURE)
			.sized(0.5f, 0.75f)
			.eyeHeight(0.4f)
			.clientTrackingRange(10)
			.build(ResourceKey.create(Registries.ENTITY_TYPE, DEGU_ID));

	private ModEntities() {
	}

	public static void register() {
		Registry.register(BuiltInRegistries.ENTITY_TYPE, DEGU_ID, DEGU);
		FabricDefaultAttributeRegistry.register(DEGU, DeguEntity.createDeguAttributes());
	}
}
