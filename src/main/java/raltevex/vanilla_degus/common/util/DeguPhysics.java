/*
 * Turns fall distance into damage: the distance beyond five, times the multiplier, rounded up (6.2
 * and 1.0 give 2).
 */
package raltevex.vanilla_degus.common.util;

import net.minecraft.util.Mth;

public final class DeguPhysics {
    private DeguPhysics() {
    }

    public static int computeFallDamage(double fallDistance, float damageMultiplier) {
        return Mth.ceil((fallDistance - 5.0D) * damageMultiplier);
    }
}
