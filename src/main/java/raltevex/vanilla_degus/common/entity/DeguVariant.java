/*
 * Describes one degu coat variant by a numeric id plus adult and baby texture locations built from
 * a single texture name. create builds the paths, the four constants use it, and STREAM_CODEC
 * sends variants over the network as holders of the degu variant registry instead of as raw
 * fields. serializedId asks DeguModVariants for the variant's registry id.
 */
package raltevex.vanilla_degus.common.entity;

import net.minecraft.core.Holder;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

import raltevex.vanilla_degus.DeguMod;
import raltevex.vanilla_degus.registry.DeguModVariants;

public record DeguVariant(
        int id,
        Identifier textureId,
        Identifier babyTextureId
) {
    /**
     * Both directions build a registry holder codec on each call and delegate to it, so a holder
     * is sent as a registry reference and must belong to the degu variant registry.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, Holder<DeguVariant>> STREAM_CODEC =
            new StreamCodec<>() {
                public Holder<DeguVariant> decode(RegistryFriendlyByteBuf buf) {
                    return ByteBufCodecs.holderRegistry(DeguModVariants.DEGU_VARIANT_KEY)
                            .decode(buf);
                }

                public void encode(RegistryFriendlyByteBuf buf, Holder<DeguVariant> value) {
                    ByteBufCodecs.holderRegistry(DeguModVariants.DEGU_VARIANT_KEY)
                            .encode(buf, value);
                }
            };

    // Equal to the entries DeguModVariants registers under the same ids and names.
    public static final DeguVariant SAND = create(1, "sand");
    public static final DeguVariant BLUE = create(2, "blue");
    public static final DeguVariant WHITE = create(4, "white");
    public static final DeguVariant BLACK = create(5, "black");

    /**
     * For example, create(2, "blue") gives textures/entity/degu/blue.png and
     * textures/entity/degu_baby/blue.png, each resolved through DeguMod.id.
     */
    public static DeguVariant create(int id, String textureName) {
        return new DeguVariant(
                id,
                DeguMod.id("textures/entity/degu/" + textureName + ".png"),
                DeguMod.id("textures/entity/degu_baby/" + textureName + ".png")
        );
    }

    /**
     * The registry id as saved, e.g. "vanilla_degus:blue".
     */
    public String serializedId() {
        return DeguModVariants.getId(this).toString();
    }
}
