/*
 * Registers the Degu's Grace mob effect through a deferred register and exposes its holder for
 * effect checks elsewhere.
 */
package raltevex.vanilla_degus.registry;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import raltevex.vanilla_degus.DeguMod;
import raltevex.vanilla_degus.common.grace.DegusGraceStatusEffect;

public class DeguModEffects {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, DeguMod.MOD_ID);

    public static final RegistryObject<MobEffect> DEGUS_GRACE_EFFECT =
            MOB_EFFECTS.register("degus_grace", DegusGraceStatusEffect::new);

    /**
     * Throws IllegalStateException when called before the registry has bound the effect, so
     * callers must run after registration.
     */
    public static Holder<MobEffect> degusGraceHolder() {
        return DEGUS_GRACE_EFFECT
                .getHolder()
                .orElseThrow(() -> new IllegalStateException("Degu's Grace effect is not registered yet"));
    }

}
