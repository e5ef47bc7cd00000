// Stand-in for Forge's RegistryObject: only the members this mod calls. Resolves once its register has filled the registry.
package net.minecraftforge.registries;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceKey<T> key;

    RegistryObject(ResourceKey<T> key) {
        this.key = key;
    }

    public Identifier getId() {
        return key.identifier();
    }

    @SuppressWarnings("unchecked")
    public Optional<Holder<T>> getHolder() {
        // Looks the holder up anew on every call through BuiltInRegistries.REGISTRY, unlike Forge,
        // which caches a reference refreshed by registry events.
        return BuiltInRegistries.REGISTRY.getOptional(key.registry())
                .flatMap(registry -> ((Registry<T>) registry).get(key.identifier()))
                .filter(holder -> holder.key() == key)
                .map(holder -> holder);
    }

    @Override
    public T get() {
        return getHolder().orElseThrow(() -> new NullPointerException("Registry Object not present: " + key.identifier())).value();
    }
}
