// Stand-in for the game's VariantUtils: only the members this mod calls.
package net.minecraft.world.entity.variant;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class VariantUtils {
    public static final String TAG_VARIANT = "variant";

    public static <T> void writeVariant(ValueOutput output, Holder<T> variant) {
        variant.unwrapKey().ifPresent(key -> output.putString(TAG_VARIANT, key.identifier().toString()));
    }

    // Looks the saved id up in the registry the input's lookup offers.
    public static <T> Optional<Holder<T>> readVariant(ValueInput input, ResourceKey<? extends Registry<T>> registryKey) {
        return input.getString(TAG_VARIANT)
                .map(id -> ResourceKey.create(registryKey, Identifier.parse(id)))
                .flatMap(key -> input.lookup().lookup(registryKey).flatMap(registry -> registry.get(key)))
                .map(holder -> holder);
    }
}
