// Stand-in for Forge's ModifiableBiomeInfo: only the members this mod calls.
package net.minecraftforge.common.world;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.attribute.EnvironmentAttributeMap;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;

public final class ModifiableBiomeInfo {
    private final BiomeInfo originalBiomeInfo;
    private BiomeInfo modifiedBiomeInfo;

    public ModifiableBiomeInfo(BiomeInfo originalBiomeInfo) {
        this.originalBiomeInfo = originalBiomeInfo;
    }

    public BiomeInfo get() {
        return modifiedBiomeInfo != null ? modifiedBiomeInfo : originalBiomeInfo;
    }

    /** Runs every modifier over the original info, phase by phase, as Forge does at server start. */
    public void applyBiomeModifiers(Holder<Biome> biome, List<BiomeModifier> modifiers) {
        BiomeInfo.Builder builder = new BiomeInfo.Builder(originalBiomeInfo);
        for (BiomeModifier.Phase phase : BiomeModifier.Phase.values()) {
            modifiers.forEach(modifier -> modifier.modify(biome, phase, builder));
        }
        modifiedBiomeInfo = builder.build();
    }

    /**
     * Only spawn settings can be edited through this builder, whereas Forge's builder also exposes
     * generation settings for adding features.
     */
    public record BiomeInfo(EnvironmentAttributeMap attributes, MobSpawnSettings mobSettings) {
        public static final class Builder {
            private final EnvironmentAttributeMap attributes;
            private final MobSpawnSettings.Builder mobSpawnSettings;

            Builder(BiomeInfo original) {
                this.attributes = original.attributes();
                this.mobSpawnSettings = original.mobSettings().toBuilder();
            }

            public MobSpawnSettings.Builder getMobSpawnSettings() {
                return mobSpawnSettings;
            }

            public BiomeInfo build() {
                return new BiomeInfo(attributes, mobSpawnSettings.build());
            }
        }
    }
}
