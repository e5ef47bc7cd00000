/*
 * Tells nearby mod animals on the client when a jukebox starts or stops. Both public methods lead
 * into notifyNearbyEntities, which collects the living entities around the jukebox and calls
 * OnListeningSong on each one that implements IDeguModAnimalCallable. A start passes the song's
 * sound event, with listening true only if that event resolved to non-null. A stop passes null and
 * false.
 */
package raltevex.vanilla_degus.client;

import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.JukeboxSong;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

import raltevex.vanilla_degus.common.entity.IDeguModAnimalCallable;

@OnlyIn(Dist.CLIENT)
public final class JukeboxClientNotifier {
    private JukeboxClientNotifier() {
    }

    public static void notifySongStarted(ClientLevel world, Holder<JukeboxSong> song, BlockPos jukeboxPos) {
        // The listening flag comes from the resolved sound, so a song whose sound event is null is
        // reported as not listening, the same as a stop.
        SoundEvent soundEvent = song.value().soundEvent().value();
        notifyNearbyEntities(world, jukeboxPos, soundEvent, soundEvent != null);
    }

    public static void notifySongStopped(ClientLevel world, BlockPos jukeboxPos) {
        notifyNearbyEntities(world, jukeboxPos, null, false);
    }

    private static void notifyNearbyEntities(
            ClientLevel world,
            BlockPos jukeboxPos,
            @Nullable SoundEvent soundEvent,
            boolean listening
    ) {
        // AABB(jukeboxPos) is the jukebox's one-block cube, and inflate(3.0) pushes every face out
        // by 3, giving a 7×7×7 region centred on the jukebox; an entity counts if its box touches
        // that region.
        List<LivingEntity> entities = world.getEntitiesOfClass(
                LivingEntity.class,
                new AABB(jukeboxPos).inflate(3.0)
        );
        for (LivingEntity livingEntity : entities) {
            if (livingEntity instanceof IDeguModAnimalCallable callable) {
                callable.OnListeningSong(soundEvent, jukeboxPos, listening);
            }
        }
    }
}
