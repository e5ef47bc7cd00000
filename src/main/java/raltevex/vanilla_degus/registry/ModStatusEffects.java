/*
 * The grace effect is registered inside the static initializer, so registration happens the first
 * time this class loads. register() has an empty body; calling it only forces that load at a known
 * point in startup.
 */
package raltevex.vanilla_degus.registry;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffect;

import raltevex.vanilla_degus.DeguMod;
import raltevex.vanilla_degus.common.grace.DegusGraceStatusEffect;

public final class ModStatusEffects {
    private static final Identifier DEGUS_GRACE_EFFECT_ID = DeguMod.id("degus_grace");
    /**
     * Kept as a Holder because effect instances refer to their effect through a registry holder.
     */
    public static final Holder<MobEffect> DEGUS_GRACE_EFFECT = Registry.registerForHolder(
            BuiltInRegistries.MOB_EFFECT,
            DEGUS_GRACE_EFFECT_ID,
            new DegusGraceStatusEffect()
    );

    private ModStatusEffects() {
    }

    public static void register() {
    }
}
