// Stand-in for the game's Property: only the members this mod calls.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public abstract class Property<T> {
    private final String name;
    private final Class<T> type;

    protected Property(String name, Class<T> type) {
        this.name = name;
        this.type = type;
    }

    public Class<T> type() {
        return type;
    }

    public abstract List<T> values();

    @Override
    public String toString() {
        return name;
    }
}
