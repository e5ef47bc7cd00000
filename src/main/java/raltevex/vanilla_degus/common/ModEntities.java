/*
 * Builds the degu entity type and three sound events as static constants and hands them to Forge
 * on the mod bus. The entity handler names the type, sets its spawn rule and registers it; the
 * sound handler names and registers the sounds; the renderer handler binds the client renderer.
 */
package raltevex.vanilla_degus.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import raltevex.vanilla_degus.client.DeguRenderer;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEntities {
    /**
     * Used both as the builder's id and as the registry path, so the two stay in step; DEGU reads
     * it once at class load, so reassigning it later does not change the built type.
     */
    public static String degu_entity_id = "degu";

    /**
     * Built once at class load with DeguEntity::new as the factory and the CREATURE category, with
     * velocity updates to clients turned off.
     */
    public static final EntityType<DeguEntity> DEGU =
            EntityType.Builder.m_20704_(DeguEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.5f, 0.75f)
                    .setShouldReceiveVelocityUpdates(false)
                    .m_20712_(degu_entity_id);

    private static final ResourceLocation DEGU_SOUND_AMBIENT_ID = DeguMod.id("degu_ambient");
    /**
     * The hurt sound is keyed by degu_angry, so its asset name differs from the field name.
     */
    private static final ResourceLocation DEGU_SOUND_HURT_ID = DeguMod.id("degu_angry");
    private static final ResourceLocation DEGU_SOUND_DEATH_ID = DeguMod.id("degu_death");
    
    public static final SoundEvent DEGU_SOUND_AMBIENT = new SoundEvent(DEGU_SOUND_AMBIENT_ID);
    public static final SoundEvent DEGU_SOUND_HURT = new SoundEvent(DEGU_SOUND_HURT_ID);
    public static final SoundEvent DEGU_SOUND_DEATH = new SoundEvent(DEGU_SOUND_DEATH_ID);

    @SubscribeEvent
    public static void onEntityRegistered(final RegistryEvent.Register<EntityType<?>> event) {
        // The name must be set before registerAll, since Forge keys the entry by it; natural
        // spawns sit on the ground found by the no-leaves heightmap and are filtered by
        // DeguEntity::canSpawn.
        DEGU.setRegistryName(DeguMod.MOD_ID, degu_entity_id);
        SpawnPlacements.m_21754_(DEGU, SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, DeguEntity::canSpawn);

        event.getRegistry().registerAll(DEGU);
        DeguMod.LOGGER.info("Registered entity");
    }

    @SubscribeEvent
    public static void onSoundEventRegistered(final RegistryEvent.Register<SoundEvent> event) {
        DEGU_SOUND_AMBIENT.setRegistryName(DEGU_SOUND_AMBIENT_ID);
        DEGU_SOUND_HURT.setRegistryName(DEGU_SOUND_HURT_ID);
        DEGU_SOUND_DEATH.setRegistryName(DEGU_SOUND_DEATH_ID);
        event.getRegistry().registerAll(DEGU_SOUND_AMBIENT, DEGU_SOUND_HURT, DEGU_SOUND_DEATH);
    }

    @OnlyIn(Dist.CLIENT)
    public static void clientInit() {
    }
    
    @SubscribeEvent
    public static void onEntityRendererRegistered(final EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(DEGU, DeguRenderer::new);
    }
}
