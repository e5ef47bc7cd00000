// Stand-in for the game's LevelEventHandler: only the members this mod calls.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.item.JukeboxSong;

public class LevelEventHandler {
    private final Map<BlockPos, Holder<JukeboxSong>> playingJukeboxSongs = new HashMap<>();

    /**
     * Only records the song here; the game's handler also starts playing it.
     */
    private void playJukeboxSong(Holder<JukeboxSong> song, BlockPos pos) {
        playingJukeboxSongs.put(pos, song);
    }

    private void stopJukeboxSongAndNotifyNearby(BlockPos pos) {
        playingJukeboxSongs.remove(pos);
    }
}
