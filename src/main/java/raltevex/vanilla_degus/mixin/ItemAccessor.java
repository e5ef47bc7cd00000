/*
 * Mixin accessor that generates a setter for class_1792's field_49263; @Mutable lets it write the
 * field even if it is declared final.
 */
package raltevex.vanilla_degus.mixin;

import net.minecraft.class_1792;
import net.minecraft.class_9323;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_1792.class)
public interface ItemAccessor {
	@org.spongepowered.asm.mixin.Mutable
	@org.spongepowered.asm.mixin.gen.Accessor("field_49263")
	void setComponents(class_9323 components);
}
