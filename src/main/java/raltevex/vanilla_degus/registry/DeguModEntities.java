/*
 * Declares the degu entity type and its three sounds in deferred registers, and wires listeners
 * that supply the entity's attributes, spawn placement rule, renderer and model layers. Common
 * listeners (attributes, spawn placement) and client listeners (renderer, layers) are attached by
 * separate methods. Every listener calls DEGU.get(), so each relies on the entity type being
 * registered before its event fires.
 */
package raltevex.vanilla_degus.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import raltevex.vanilla_degus.DeguMod;
import raltevex.vanilla_degus.client.DeguBabyModel;
import raltevex.vanilla_degus.client.DeguModel;
import raltevex.vanilla_degus.client.DeguRenderer;
import raltevex.vanilla_degus.common.entity.DeguEntity;

/**
 * Contains the {@link DeferredRegister}-registered entity types and sounds used by the mod.
 */
public class DeguModEntities {
    /**
     * Forge deferred register responsible for submitting the mod's custom entity types during startup.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, DeguMod.MOD_ID);

    /**
     * Forge deferred register responsible for the mod's sound events.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS_EVENT =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, DeguMod.MOD_ID);

    /**
     * Building an EntityType needs its resource key; this key uses the same "degu" name that the
     * type is registered under.
     */
    private static final ResourceKey<EntityType<?>> DEGU_KEY =
            ResourceKey.create(Registries.ENTITY_TYPE, DeguMod.id("degu"));

    /**
     * Lazily registered Degu entity type.
     */
    public static final RegistryObject<EntityType<DeguEntity>> DEGU =
            ENTITIES.register(
                    "degu",
                    () -> EntityType.Builder.of(DeguEntity::new, MobCategory.CREATURE)
                            .sized(0.5F, 0.75F)
                            .clientTrackingRange(10)
                            .build(DEGU_KEY)
            );

    /**
     * Ambient sound of the Degu.
     */
    public static final RegistryObject<SoundEvent> DEGU_SOUND_AMBIENT =
            SOUNDS_EVENT.register(
                    "degu_ambient",
                    () -> SoundEvent.createVariableRangeEvent(
                            DeguMod.id("degu_ambient")
                    )
            );

    /**
     * Hurt sound of the Degu.
     */
    public static final RegistryObject<SoundEvent> DEGU_SOUND_HURT =
            SOUNDS_EVENT.register(
                    "degu_angry",
                    () -> SoundEvent.createVariableRangeEvent(
                            DeguMod.id("degu_angry")
                    )
            );

    /**
     * Death sound of the Degu.
     */
    public static final RegistryObject<SoundEvent> DEGU_SOUND_DEATH =
            SOUNDS_EVENT.register(
                    "degu_death",
                    () -> SoundEvent.createVariableRangeEvent(
                            DeguMod.id("degu_death")
                    )
            );

    /**
     * Does nothing; calling it loads this class and so creates its deferred registers.
     */
    public static void clientInit() {
    }

    /**
     * Attaches the attribute and spawn-placement listeners, which do not touch client classes.
     */
    public static void registerCommonEventListeners(final BusGroup modBusGroup) {
        EntityAttributeCreationEvent.BUS.addListener(DeguModEntities::onEntityAttributeCreated);
        SpawnPlacementRegisterEvent.BUS.addListener(DeguModEntities::onRegisterSpawnPlacements);
    }

    /**
     * Attaches the renderer and layer listeners, which reference the client renderer and model
     * classes.
     */
    public static void registerClientEventListeners(final BusGroup modBusGroup) {
        EntityRenderersEvent.RegisterRenderers.BUS.addListener(DeguModEntities::onEntityRendererRegistered);
        EntityRenderersEvent.RegisterLayerDefinitions.BUS.addListener(DeguModEntities::onRegisterLayerDefinitions);
    }

    /**
     * DeguRenderer::new serves as the renderer factory for the degu type.
     */
    public static void onEntityRendererRegistered(final EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(DEGU.get(), DeguRenderer::new);
    }

    /**
     * Registers two layers, adult and baby, each built by its own model's createBodyLayer.
     */
    public static void onRegisterLayerDefinitions(final EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(DeguModel.LAYER_LOCATION, DeguModel::createBodyLayer);
        event.registerLayerDefinition(DeguBabyModel.BABY_LAYER, DeguBabyModel::createBodyLayer);
    }

    /**
     * Degus spawn on the ground at the highest motion-blocking block, ignoring leaves, filtered by
     * DeguEntity.canSpawn; REPLACE overwrites any placement already registered for this type.
     */
    public static void onRegisterSpawnPlacements(final SpawnPlacementRegisterEvent event) {
        event.register(
                DEGU.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                DeguEntity::canSpawn,
                SpawnPlacementRegisterEvent.Operation.REPLACE);
    }

    /**
     * Gives the degu type the attributes built from DeguEntity's attribute builder.
     */
    public static void onEntityAttributeCreated(final EntityAttributeCreationEvent event) {
        event.put(DEGU.get(), DeguEntity.createDeguAttributes().build());
    }
}
