// Stand-in for the game's ValueOutput: only the members this mod calls.
package net.minecraft.world.level.storage;

public interface ValueOutput {
    void putInt(String key, int value);

    void putFloat(String key, float value);

    void putByte(String key, byte value);

    void putBoolean(String key, boolean value);

    void putString(String key, String value);
}
