// Stand-in for the game's Biome: only the members this mod calls, with Forge's modifiable biome info.
package net.minecraft.world.level.biome;

import net.minecraft.world.attribute.EnvironmentAttributeMap;
import net.minecraftforge.common.world.ModifiableBiomeInfo;

public final class Biome {
    public EnvironmentAttributeMap attributes;
    private final ModifiableBiomeInfo modifiableBiomeInfo;

    public Biome(EnvironmentAttributeMap attributes, MobSpawnSettings mobSettings) {
        this.attributes = attributes;
        this.modifiableBiomeInfo = new ModifiableBiomeInfo(new ModifiableBiomeInfo.BiomeInfo(attributes, mobSettings));
    }

    public ModifiableBiomeInfo modifiableBiomeInfo() {
        return modifiableBiomeInfo;
    }

    public MobSpawnSettings getMobSettings() {
        return modifiableBiomeInfo.get().mobSettings();
    }
}
