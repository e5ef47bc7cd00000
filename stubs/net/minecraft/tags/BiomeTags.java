// Stand-in for the game's BiomeTags: only the members this mod calls, with the game's members.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.biome.Biome;

public final class BiomeTags {
    public static final TagKey<Biome> IS_SAVANNA = TagKey.bind(Registries.BIOME, "is_savanna",
            "savanna", "savanna_plateau", "windswept_savanna");
}
