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
     * Syncs variants by their entry in the DEGU_VARIANT_KEY registry, so both sides need the same
     * entries.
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
    /**
     * One name yields both textures, e.g. create(2, "brown") gives degu/brown.png and
     * degu_baby/brown.png.
     */
    public static DeguVariant create(int id, String textureName) {
        return new DeguVariant(
                id,
                DeguMod.id("textures/entity/degu/" + textureName + ".png"),
                DeguMod.id("textures/entity/degu_baby/" + textureName + ".png")
        );
    }
}
