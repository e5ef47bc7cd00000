// Stand-in for the game's HolderSet: only the members this mod calls.
package net.minecraft.core;

import java.util.List;

public record HolderSet<T>(List<Holder<T>> holders) {
    @SafeVarargs
    public static <T> HolderSet<T> direct(Holder<T>... holders) {
        return new HolderSet<>(List.of(holders));
    }

    public boolean contains(Holder<T> holder) {
        return holders.stream().anyMatch(h -> h == holder || h.unwrapKey().isPresent() && h.unwrapKey().equals(holder.unwrapKey()));
    }
}
