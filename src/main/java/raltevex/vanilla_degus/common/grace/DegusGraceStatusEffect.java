package raltevex.vanilla_degus.common.grace;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Marker effect: DeguGraceInteractions checks for it; it does nothing on its own each tick.
 */
public class DegusGraceStatusEffect extends MobEffect {
    public DegusGraceStatusEffect() {
        // Grass green.
        super(MobEffectCategory.BENEFICIAL, 0x7CBD4B);
    }
}
