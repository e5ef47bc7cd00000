/*
 * Registers the degu entity type and its three sounds through deferred registers, and links the
 * degu into renderer and attribute setup on the mod event bus. The event handlers and
 * setSpawnPlacement resolve DEGU with get(), so they only work after the ENTITIES register has
 * been attached and its entries created. setSpawnPlacement is not marked as an event handler, so
 * something else has to call it.
 */
package raltevex.vanilla_degus;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import raltevex.vanilla_degus.client.DeguRenderer;
import raltevex.vanilla_degus.common.DeguEntity;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "vanilla_degus");

    public static final DeferredRegister<SoundEvent> SOUNDS_EVENT = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "vanilla_degus");






    /**
     * Creature-category type whose dimensions 0.5 by 0.75 are passed to m_20699_;
     * setShouldReceiveVelocityUpdates(false) turns velocity updates off for it.
     */
    public static final RegistryObject<EntityType<DeguEntity>> DEGU = ENTITIES.register("degu",
            () -> EntityType.Builder.<DeguEntity>m_20704_(DeguEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.5f, 0.75f)
                    .setShouldReceiveVelocityUpdates(false)
                    .m_20712_("degu"));

    //sounds
    public static final RegistryObject<SoundEvent> DEGU_SOUND_AMBIENT = SOUNDS_EVENT.register("degu_ambient", () -> SoundEvent.m_262824_(new ResourceLocation("vanilla_degus", "degu_ambient")));
    /**
     * The field is named for hurt, but the registry name and the sound location are both
     * degu_angry, so the sound resources must use that id.
     */
    public static final RegistryObject<SoundEvent> DEGU_SOUND_HURT = SOUNDS_EVENT.register("degu_angry", () -> SoundEvent.m_262824_(new ResourceLocation("vanilla_degus", "degu_angry")));
    public static final RegistryObject<SoundEvent> DEGU_SOUND_DEATH = SOUNDS_EVENT.register("degu_death", () -> SoundEvent.m_262824_(new ResourceLocation("vanilla_degus", "degu_death")));

    @OnlyIn(Dist.CLIENT)
    public static void clientInit() { }
    @SubscribeEvent
    public static void onEntityRendererRegistered(EntityRenderersEvent.RegisterRenderers event) {
        // DeguRenderer's constructor serves as the renderer factory for the registered degu type.
        event.registerEntityRenderer(DEGU.get(), DeguRenderer::new);
    }

    public static void setSpawnPlacement(){
        // Degus spawn on the ground, with height taken from the motion-blocking heightmap that
        // ignores leaves. DeguEntity::canSpawn checks each candidate spot.
        SpawnPlacements.m_21754_(DEGU.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, DeguEntity::canSpawn);
    }

    @SubscribeEvent
    public static void onEntityAttributeCreated(EntityAttributeCreationEvent event) {
       // The builder from createDeguAttributes is finished with m_22265_ and stored as the
       // attribute set for the DEGU type.
       event.put(DEGU.get(), DeguEntity.createDeguAttributes().m_22265_());
    }
}
