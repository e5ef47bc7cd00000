/*
 * Intercepts the static item-registration method for blocks so that two specific blocks get an
 * item built with DeguMod.FOOD_GRASS, registered and returned in place of the original result;
 * every other block runs the original method unchanged.
 */
package raltevex.vanilla_degus.mixin;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import raltevex.vanilla_degus.DeguMod;

@Mixin(class_1802.class)
abstract class ItemsMixin {
    // Registers these two blocks' items as edible grass food instead of the plain block item
    @Inject(method = "method_7989", at = @At("HEAD"), cancellable = true)
    private static void changeRegister(class_2248 block, CallbackInfoReturnable<class_1792> cir) {
        // Any other block leaves cir untouched, so normal registration proceeds.
        if (block == class_2246.field_10479 || block == class_2246.field_10428) {
            // The item key reuses the block's own identifier from field_41175, so item and block
            // share one id.
            var key = class_5321.method_29179(class_7924.field_41197, class_7923.field_41175.method_10221(block));
            var blockItem = new class_1747(block,
                    new class_1792.class_1793().method_63686(key).method_19265(DeguMod.FOOD_GRASS));
            // Setting the return value on a cancellable callback cancels the original method, so
            // this item is the only one registered for the block.
            cir.setReturnValue(class_2378.method_39197(class_7923.field_41178, key, blockItem));
        }
    }
}
