// Stand-in for Forge's EntityRenderersEvent: only the members this mod calls.
package net.minecraftforge.client.event;

import java.util.function.Supplier;

import net.minecraft.client.model.geom.LayerDefinitions;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.bus.EventBus;

public abstract class EntityRenderersEvent {
    public static final class RegisterLayerDefinitions extends EntityRenderersEvent {
        public static final EventBus<RegisterLayerDefinitions> BUS = EventBus.create(RegisterLayerDefinitions.class);

        public void registerLayerDefinition(ModelLayerLocation layer, Supplier<LayerDefinition> supplier) {
            LayerDefinitions.REGISTERED.put(layer, supplier);
        }
    }

    public static final class RegisterRenderers extends EntityRenderersEvent {
        public static final EventBus<RegisterRenderers> BUS = EventBus.create(RegisterRenderers.class);

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
            EntityRenderers.register(type, provider);
        }
    }
}
