/*
 * Holds a degu's variant, collar color and four float stats as one immutable value that moves
 * between a live DeguEntity and saved data. fromEntity copies the entity's getters, write stores
 * each field under its key, and read rebuilds a record, taking every missing key from a
 * caller-supplied defaults record, so read needs a non-null defaults. The variant is saved through
 * the variant registry, and reading falls back to an older integer id key when that registry entry
 * is absent.
 */
package raltevex.vanilla_degus.common.entity;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.variant.VariantUtils;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import raltevex.vanilla_degus.registry.DeguModVariants;

public record DeguEntityData(
        DeguVariant variant,
        DyeColor collarColor,
        float obesity,
        float happiness,
        float degusGraceTimer,
        float hungerTimer
) {
    /**
     * Older saves kept the variant as a plain integer id under this key; it is read as a fallback
     * but never written.
     */
    private static final String LEGACY_DEGU_TYPE_KEY = "DeguType";
    private static final String COLLAR_COLOR_KEY = "CollarColor";
    private static final String OBESITY_KEY = "Obesity";
    private static final String HAPPINESS_KEY = "Happiness";
    private static final String DEGUS_GRACE_KEY = "DegusGrace";
    private static final String HUNGER_KEY = "Hunger";

    public static DeguEntityData fromEntity(DeguEntity entity) {
        return new DeguEntityData(
                entity.getVariant(),
                entity.getCollarColor(),
                entity.getObesity(),
                entity.getHappiness(),
                entity.getDegusGraceTimer(),
                entity.getHungerTimer()
        );
    }

    /**
     * Each field is looked up on its own, so a partial save, e.g. one holding only Obesity, keeps
     * the other five values from defaults.
     */
    public static DeguEntityData read(ValueInput input, DeguEntityData defaults) {
        return new DeguEntityData(
                readVariant(input, defaults.variant()),
                DyeColor.byId(input.getIntOr(COLLAR_COLOR_KEY, defaults.collarColor().getId())),
                input.getFloatOr(OBESITY_KEY, defaults.obesity()),
                input.getFloatOr(HAPPINESS_KEY, defaults.happiness()),
                input.getFloatOr(DEGUS_GRACE_KEY, defaults.degusGraceTimer()),
                input.getFloatOr(HUNGER_KEY, defaults.hungerTimer())
                );
    }

    public void write(ValueOutput output) {
        // The variant is saved as its registry holder, which readVariant looks up first.
        VariantUtils.writeVariant(output, DeguModVariants.getHolder(variant));
        // The collar color is stored as a byte id and read back by read as an int through
        // DyeColor.byId.
        output.putByte(COLLAR_COLOR_KEY, (byte)this.collarColor.getId());
        output.putFloat(OBESITY_KEY, this.obesity);
        output.putFloat(HAPPINESS_KEY, this.happiness);
        output.putFloat(DEGUS_GRACE_KEY, this.degusGraceTimer);
        output.putFloat(HUNGER_KEY, this.hungerTimer);
    }

    /**
     * Tries the registry-keyed variant first; only if that is absent does it read the legacy int
     * key, and only if that is also absent does it use defaultVariant's id, both converted through
     * DeguModVariants.fromId.
     */
    private static DeguVariant readVariant(ValueInput input, DeguVariant defaultVariant) {
        return VariantUtils.readVariant(input, DeguModVariants.DEGU_VARIANT_KEY)
                .map(Holder::value)
                .orElseGet(() -> DeguModVariants.fromId(input.getIntOr(LEGACY_DEGU_TYPE_KEY, defaultVariant.id())));
    }
}
