// Stand-in for the game's TagValueInput: only the members this mod calls. Reads from a CompoundTag.
package net.minecraft.world.level.storage;

import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;

/**
 * Reads plain values straight from the tag and ignores the reporter, which the game's input keeps
 * to record read problems.
 */
public record TagValueInput(HolderLookup.Provider lookup, CompoundTag tag) implements ValueInput {
    public static ValueInput create(ProblemReporter reporter, HolderLookup.Provider lookup, CompoundTag tag) {
        return new TagValueInput(lookup, tag);
    }

    public Optional<String> getString(String key) {
        return tag.getString(key);
    }

    public int getIntOr(String key, int defaultValue) {
        return tag.getInt(key).orElse(defaultValue);
    }

    public float getFloatOr(String key, float defaultValue) {
        return tag.getFloat(key).orElse(defaultValue);
    }

    public boolean getBooleanOr(String key, boolean defaultValue) {
        return tag.getBoolean(key).orElse(defaultValue);
    }
}
