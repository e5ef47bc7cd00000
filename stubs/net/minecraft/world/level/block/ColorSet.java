// Stand-in for the game's set of one block in every dye colour: only the members this mod calls.
package net.minecraft.world.level.block;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.world.item.DyeColor;

public final class ColorSet<T> {
    private final Map<DyeColor, T> values = new EnumMap<>(DyeColor.class);

    ColorSet(Function<DyeColor, T> factory) {
        for (DyeColor color : DyeColor.values()) {
            values.put(color, factory.apply(color));
        }
    }

    public T pick(DyeColor color) {
        return values.get(color);
    }

    public T white() {
        return pick(DyeColor.WHITE);
    }

    public T yellow() {
        return pick(DyeColor.YELLOW);
    }

    public T brown() {
        return pick(DyeColor.BROWN);
    }
}
