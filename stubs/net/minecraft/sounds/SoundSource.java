// Stand-in for the game's SoundSource: only the members this mod calls.
package net.minecraft.sounds;

public enum SoundSource {
    NEUTRAL
}
