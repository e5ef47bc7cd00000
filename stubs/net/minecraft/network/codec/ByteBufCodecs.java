// Stand-in for the game's ByteBufCodecs: only the members this mod calls.
package net.minecraft.network.codec;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceKey;

public final class ByteBufCodecs {
    /** Sends a holder as its numeric id in the registry, which both sides must share. */
    public static <T> StreamCodec<RegistryFriendlyByteBuf, Holder<T>> holderRegistry(ResourceKey<? extends Registry<T>> registryKey) {
        return new StreamCodec<>() {
            public Holder<T> decode(RegistryFriendlyByteBuf buffer) {
                Registry<T> registry = buffer.registryAccess().lookupOrThrow(registryKey);
                return registry.wrapAsHolder(registry.byId(buffer.readVarInt()));
            }

            public void encode(RegistryFriendlyByteBuf buffer, Holder<T> value) {
                buffer.writeVarInt(buffer.registryAccess().<T>lookupOrThrow(registryKey).getId(value.value()));
            }
        };
    }
}
