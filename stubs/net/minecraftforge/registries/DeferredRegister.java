// Stand-in for Forge's DeferredRegister: only the members this mod calls. Its entries are created
// and registered when the RegisterEvent of their registry is posted.
package net.minecraftforge.registries;

import com.mojang.serialization.Lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.bus.BusGroup;

public final class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String modId;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private Supplier<RegistryBuilder<T>> registryBuilder;

    private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String modId) {
        this.registryKey = registryKey;
        this.modId = modId;
    }

    public static <T> DeferredRegister<T> create(IForgeRegistry<T> registry, String modId) {
        return new DeferredRegister<>(registry.getRegistryKey(), modId);
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String modId) {
        return new DeferredRegister<>(registryKey, modId);
    }

    /**
     * Forge rejects a name that is already used, or any call after the registry event has fired;
     * this stub checks neither.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        @SuppressWarnings("unchecked")
        RegistryObject<I> object = new RegistryObject<>((ResourceKey<I>) ResourceKey.create(registryKey, Identifier.fromNamespaceAndPath(modId, name)));
        @SuppressWarnings("unchecked")
        RegistryObject<T> entry = (RegistryObject<T>) object;
        entries.put(entry, supplier);
        return object;
    }

    /**
     * Forge returns a supplier of the created registry, whereas this stub hands back the builder
     * supplier it was given.
     */
    public Supplier<RegistryBuilder<T>> makeRegistry(Supplier<RegistryBuilder<T>> builder) {
        this.registryBuilder = builder;
        return builder;
    }

    /** A register that makes its own registry creates it here, as Forge's new-registry event would. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void register(BusGroup modBusGroup) {
        if (registryBuilder != null && BuiltInRegistries.REGISTRY.getOptional(registryKey.identifier()).isEmpty()) {
            RegistryBuilder<T> builder = registryBuilder.get();
            MappedRegistry<T> registry = new MappedRegistry<>(registryKey, Lifecycle.stable());
            registry.maxId = builder.maxId;
            registry.defaultKey = builder.defaultKey;
            Registry.register((Registry) BuiltInRegistries.REGISTRY, registryKey.identifier(), registry);
        }
        RegisterEvent.BUS.addListener(event -> event.register(registryKey, helper ->
                entries.forEach((object, supplier) -> helper.register(object.getId(), supplier.get()))));
    }
}
