// Stand-in for the game's RegistryFriendlyByteBuf: only the members this mod calls.
package net.minecraft.network;

import net.minecraft.core.RegistryAccess;

public interface RegistryFriendlyByteBuf {
    RegistryAccess registryAccess();

    void writeVarInt(int value);

    int readVarInt();
}
