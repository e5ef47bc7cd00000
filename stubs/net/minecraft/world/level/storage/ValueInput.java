// Stand-in for the game's ValueInput: only the members this mod calls.
package net.minecraft.world.level.storage;

import java.util.Optional;

import net.minecraft.core.HolderLookup;

public interface ValueInput {
    HolderLookup.Provider lookup();

    Optional<String> getString(String key);

    int getIntOr(String key, int defaultValue);

    float getFloatOr(String key, float defaultValue);

    boolean getBooleanOr(String key, boolean defaultValue);
}
