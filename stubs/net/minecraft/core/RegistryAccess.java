// Stand-in for the game's RegistryAccess: only the members this mod calls. Looks registries up in the root registry.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public final class RegistryAccess implements HolderLookup.Provider {
    public static final RegistryAccess INSTANCE = new RegistryAccess();

    @Override
    @SuppressWarnings("unchecked")
    public <T> Optional<? extends HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> registryKey) {
        return BuiltInRegistries.REGISTRY.getOptional(registryKey.identifier()).map(registry -> (Registry<T>) registry);
    }
}
