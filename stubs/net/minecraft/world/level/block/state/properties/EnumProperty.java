// Stand-in for the game's EnumProperty: only the members this mod calls.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public final class EnumProperty<T extends Enum<T>> extends Property<T> {
    public EnumProperty(String name, Class<T> type) {
        super(name, type);
    }

    @Override
    public List<T> values() {
        return List.of(type().getEnumConstants());
    }
}
