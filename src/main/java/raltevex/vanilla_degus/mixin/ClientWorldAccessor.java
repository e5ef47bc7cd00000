/*
 * Mixin accessor that exposes class_638's field field_53028, a class_9959, through a generated
 * getter.
 */
package raltevex.vanilla_degus.mixin;

import net.minecraft.class_638;
import net.minecraft.class_9959;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_638.class)
public interface ClientWorldAccessor {
	@org.spongepowered.asm.mixin.gen.Accessor("field_53028")
	class_9959 vanillaDegus$getWorldEventHandler();
}
