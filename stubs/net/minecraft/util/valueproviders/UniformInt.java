// Stand-in for the game's UniformInt: only the members this mod calls.
package net.minecraft.util.valueproviders;

public record UniformInt(int getMinValue, int getMaxValue) {
    public static UniformInt of(int min, int max) {
        if (max < min) {
            throw new IllegalArgumentException("Max must be at least min, min_inclusive: " + min + ", max_inclusive: " + max);
        }
        return new UniformInt(min, max);
    }
}
