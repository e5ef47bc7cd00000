// Stand-in for the game's CreativeModeTabs: only the members this mod calls.
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> SPAWN_EGGS = ResourceKey.create(
            ResourceKey.<CreativeModeTab>createRegistryKey(Identifier.withDefaultNamespace("creative_mode_tab")),
            Identifier.withDefaultNamespace("spawn_eggs"));
}
