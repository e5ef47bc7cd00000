// Stand-in for the game's RegistryFriendlyByteBuf: only the members this mod calls. Numbers queue in memory.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.core.RegistryAccess;

public final class RegistryFriendlyByteBuf {
    private final Deque<Integer> ints = new ArrayDeque<>();
    private final RegistryAccess registryAccess;

    public RegistryFriendlyByteBuf(RegistryAccess registryAccess) {
        this.registryAccess = registryAccess;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public void writeVarInt(int value) {
        ints.addLast(value);
    }

    public int readVarInt() {
        return ints.removeFirst();
    }
}
