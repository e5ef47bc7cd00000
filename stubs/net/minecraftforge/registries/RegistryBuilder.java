// Stand-in for Forge's RegistryBuilder: only the members this mod calls.
package net.minecraftforge.registries;

import net.minecraft.resources.Identifier;

public class RegistryBuilder<T> {
    int maxId = Integer.MAX_VALUE;
    Identifier defaultKey;

    public RegistryBuilder<T> setMaxID(int maxId) {
        this.maxId = maxId;
        return this;
    }

    public RegistryBuilder<T> setDefaultKey(Identifier defaultKey) {
        this.defaultKey = defaultKey;
        return this;
    }

    /** Every stand-in registry answers tag queries, so there is nothing to switch on. */
    public RegistryBuilder<T> hasTags() {
        return this;
    }
}
