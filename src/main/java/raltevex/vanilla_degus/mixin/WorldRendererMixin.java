package raltevex.vanilla_degus.mixin;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LevelEventHandler;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.JukeboxSong;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import raltevex.vanilla_degus.common.entity.IDeguModAnimalCallable;

@Mixin(LevelEventHandler.class)
abstract class WorldRendererMixin {
    /**
     * Runs after the vanilla jukebox handling. remap = false means the target name is matched as
     * written.
     */
    @Inject(method = "playJukeboxSong", at = @At("TAIL"), remap = false)
    private void NotifyPlayJukeboxEvent(final Holder<JukeboxSong> song, final BlockPos songPosition, final CallbackInfo info) {
        // With no world loaded on the client there is nobody to notify.
        final ClientLevel level = Minecraft.getInstance().level;
        if (level == null)
            return;

        final SoundEvent soundEvent = song.value().soundEvent().value();
        // The search box is the jukebox block grown by 3 blocks on every side, a 7x7x7 cube around
        // it.
        final List<LivingEntity> list = ((Level) ((Object) level)).getEntitiesOfClass(
                // Any living entity may react, not only degus
                LivingEntity.class,
                new AABB(songPosition).inflate(3.0D));

        for (final var livingEntity : list)
            if (livingEntity instanceof IDeguModAnimalCallable legacyAnimal)
                legacyAnimal.OnListeningSong(soundEvent, songPosition, true);
    }

    @Inject(method = "stopJukeboxSongAndNotifyNearby", at = @At("TAIL"), remap = false)
    private void NotifyStopJukeboxEvent(final BlockPos songPosition, final CallbackInfo info) {
        final ClientLevel level = Minecraft.getInstance().level;
        if (level == null)
            return;

        final List<LivingEntity> list = ((Level) ((Object) level)).getEntitiesOfClass(
                LivingEntity.class,
                new AABB(songPosition).inflate(3.0D));

        // Stop events pass a null sound with false, so every OnListeningSong implementation must
        // accept a null sound.
        for (final var livingEntity : list)
            if (livingEntity instanceof IDeguModAnimalCallable legacyAnimal)
                legacyAnimal.OnListeningSong(null, songPosition, false);
    }
}
