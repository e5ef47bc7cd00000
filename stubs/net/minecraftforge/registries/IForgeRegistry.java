// Stand-in for Forge's IForgeRegistry: only the members this mod calls. Wraps the game's registry.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public record IForgeRegistry<T>(Registry<T> registry) {
    public ResourceKey<? extends Registry<T>> getRegistryKey() {
        return registry.key();
    }

    public T getValue(Identifier id) {
        return registry.getValue(id);
    }
}
