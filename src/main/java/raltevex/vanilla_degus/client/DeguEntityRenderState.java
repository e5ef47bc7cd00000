/*
 * Carries degu-specific values that a renderer reads when drawing, layered over the standard
 * living-entity render state.
 */
package raltevex.vanilla_degus.client;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.item.DyeColor;

import raltevex.vanilla_degus.common.entity.DeguVariant;
import raltevex.vanilla_degus.registry.DeguModVariants;

public class DeguEntityRenderState extends LivingEntityRenderState {
    public DeguVariant variant = DeguModVariants.defaultVariant();
    public DyeColor collarColor = DyeColor.RED;
    /**
     * Obesity level, which DeguBodyState.fromObesity maps to a body scale.
     */
    public float obesity;
    public boolean tamed;
    public boolean sitting;
    public boolean dancing;
    public float currentRecordTempo;
}
