/*
 * Lets an animal receive a sound event, a jukebox position and whether that sound is playing.
 */
package raltevex.vanilla_degus.common.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;

public interface IDeguModAnimalCallable {
    void OnListeningSong(SoundEvent soundEvent, BlockPos jukeboxPos, boolean isPlaying);
}
