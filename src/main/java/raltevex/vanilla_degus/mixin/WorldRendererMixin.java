/*
 * Hooks the end of the client's jukebox start and stop handlers and passes each event, with the
 * song's block position, on to JukeboxClientNotifier. Both hooks read the current client level
 * first and drop the event when there is none. The start hook also passes the song holder.
 */
package raltevex.vanilla_degus.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LevelEventHandler;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.item.JukeboxSong;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import raltevex.vanilla_degus.client.JukeboxClientNotifier;

@Mixin(LevelEventHandler.class)
abstract class WorldRendererMixin {
    /**
     * remap = false makes Mixin match the target method by this literal name, with no mapping
     * translation.
     */
    @Inject(method = "playJukeboxSong", at = @At("TAIL"), remap = false)
    private void NotifyPlayJukeboxEvent(final Holder<JukeboxSong> song, final BlockPos songPosition, final CallbackInfo info) {
        final ClientLevel level = Minecraft.getInstance().level;
        // With no client level there is nothing to hand the notifier, so the event is dropped.
        if (level == null)
            return;

        JukeboxClientNotifier.notifySongStarted(level, song, songPosition);
    }

    /**
     * TAIL injection runs after the handler's own stop logic has finished.
     */
    @Inject(method = "stopJukeboxSongAndNotifyNearby", at = @At("TAIL"), remap = false)
    private void NotifyStopJukeboxEvent(final BlockPos songPosition, final CallbackInfo info) {
        final ClientLevel level = Minecraft.getInstance().level;
        if (level == null)
            return;

        JukeboxClientNotifier.notifySongStopped(level, songPosition);
    }
}
