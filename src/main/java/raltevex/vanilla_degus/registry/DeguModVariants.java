/*
 * Defines the custom degu variant registry, its six entries and the entity-data serializer that
 * syncs a variant holder. Entries are picked at random, by spawn position and biome, or looked up
 * by numeric id or registry id. registerDeferredRegistries must be called on the mod bus before
 * any entry or holder is read.
 */
package raltevex.vanilla_degus.registry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryBuilder;
import net.minecraftforge.registries.RegistryObject;

import raltevex.vanilla_degus.DeguMod;
import raltevex.vanilla_degus.common.entity.DeguVariant;

public final class DeguModVariants {
    public static final String DEGU_VARIANT_NAME = "degu_variant";
    public static final Identifier DEGU_VARIANT_ID = DeguMod.id(DEGU_VARIANT_NAME);
    public static final ResourceKey<Registry<DeguVariant>> DEGU_VARIANT_KEY =
            ResourceKey.createRegistryKey(DEGU_VARIANT_ID);

    private static final DeferredRegister<DeguVariant> DEGU_VARIANTS =
            DeferredRegister.create(DEGU_VARIANT_KEY, DeguMod.MOD_ID);
    private static final DeferredRegister<EntityDataSerializer<?>> ENTITY_DATA_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.Keys.ENTITY_DATA_SERIALIZERS, DeguMod.MOD_ID);

    /**
     * Built from DeguVariant.STREAM_CODEC and registered under the same name as the variant
     * registry.
     */
    public static final EntityDataSerializer<Holder<DeguVariant>> HOLDER_SERIALIZER =
            EntityDataSerializer.forValueType(DeguVariant.STREAM_CODEC);

    /**
     * The numbers passed here must match each entry's position in VALUES, because BY_ID is keyed
     * by list position.
     */
    public static final RegistryObject<DeguVariant> AGOUTI = register("agouti", 0);
    public static final RegistryObject<DeguVariant> SAND = register("sand", 1);
    public static final RegistryObject<DeguVariant> BLUE = register("blue", 2);
    public static final RegistryObject<DeguVariant> AGOUTIPIED = register("agoutipied", 3);
    public static final RegistryObject<DeguVariant> WHITE = register("white", 4);
    public static final RegistryObject<DeguVariant> BLACK = register("black", 5);

    private static final List<RegistryObject<DeguVariant>> VALUES =
            List.of(AGOUTI, SAND, BLUE, AGOUTIPIED, WHITE, BLACK);
    /**
     * Filled from VALUES in the static block, so key 0 is AGOUTI and key 5 is BLACK.
     */
    private static final Map<Integer, RegistryObject<DeguVariant>> BY_ID = new HashMap<>();

    static {
        for (int i = 0; i < VALUES.size(); i++) {
            BY_ID.put(i, VALUES.get(i));
        }

        // The registry allows at most VALUES.size() - 1 = 5 as its maximum id and uses agouti as
        // its default key. This block runs after the fields above it, so VALUES and AGOUTI are
        // already set.
        DEGU_VARIANTS.makeRegistry(() -> new RegistryBuilder()
                .setMaxID(VALUES.size() - 1)
                .setDefaultKey(AGOUTI.getId())
                .hasTags());
    }

    private DeguModVariants() {
    }

    private static RegistryObject<DeguVariant> register(String name, int id) {
        return DEGU_VARIANTS.register(name, () -> DeguVariant.create(id, name));
    }

    public static void registerDeferredRegistries(BusGroup modBus) {
        // The serializer entry is added before either register is attached to the bus, since a
        // deferred register takes its entries before it joins the bus.
        ENTITY_DATA_SERIALIZERS.register(DEGU_VARIANT_NAME, () -> HOLDER_SERIALIZER);
        DEGU_VARIANTS.register(modBus);
        ENTITY_DATA_SERIALIZERS.register(modBus);
    }

    public static DeguVariant defaultVariant() {
        return AGOUTI.get();
    }

    /**
     * Each of the six entries has an equal 1-in-6 chance.
     */
    public static DeguVariant getRandomVariant(RandomSource random) {
        return VALUES.get(random.nextInt(VALUES.size())).get();
    }

    /**
     * The order of the checks sets priority. The block under the spawn point (stone, then yellow,
     * white or brown terracotta, calcite, coal ore) wins first. Next come the flowers at the spawn
     * point, then the biome. A desert spawn standing on stone therefore yields BLUE.
     */
    public static DeguVariant getRandomVariantByBiome(LevelAccessor levelAccessor, BlockPos blockPos, RandomSource random) {
        Holder<Biome> biome = levelAccessor.getBiome(blockPos);
        BlockState currentBlock = levelAccessor.getBlockState(blockPos);
        BlockState footBlock = levelAccessor.getBlockState(blockPos.below());
        if (footBlock.is(BlockTags.BASE_STONE_OVERWORLD)) {
            return BLUE.get();
        } else if (footBlock.is(Blocks.DYED_TERRACOTTA.pick(DyeColor.YELLOW))) {
            return SAND.get();
        } else if (footBlock.is(Blocks.CALCITE) || footBlock.is(Blocks.DYED_TERRACOTTA.pick(DyeColor.WHITE))) {
            return WHITE.get();
        } else if (footBlock.is(Blocks.COAL_ORE) || footBlock.is(Blocks.DEEPSLATE_COAL_ORE) || footBlock.is(Blocks.DYED_TERRACOTTA.pick(DyeColor.BROWN))) {
            return BLACK.get();
        } else if (currentBlock.is(Blocks.AZURE_BLUET) || currentBlock.is(Blocks.OXEYE_DAISY)) {
            return WHITE.get();
        } else if (biome.is(Biomes.DESERT)) {
            var variants = List.of(SAND.get(), WHITE.get());
            // With weights 5 and 1 out of 6, SAND comes 5/6 of the time and WHITE 1/6.
            return variants.get(getWeightedRandomIndex(new int[]{5, 1}, random));
        } else if (biome.is(BiomeTags.IS_SAVANNA)) {
            var variants = List.of(AGOUTI.get(), BLUE.get(), AGOUTIPIED.get(), BLACK.get());
            // The weights total 21, so AGOUTI comes 12/21 of the time, BLUE and AGOUTIPIED 4/21
            // each, and BLACK 1/21.
            return variants.get(getWeightedRandomIndex(new int[]{12, 4, 4, 1}, random));
        }

        var variants = List.of(AGOUTI.get(), BLUE.get(), AGOUTIPIED.get(), WHITE.get(), BLACK.get());
        // The fallback covers every other biome and adds WHITE. With a total weight of 22, AGOUTI
        // comes 12/22 of the time.
        return variants.get(getWeightedRandomIndex(new int[]{12, 4, 4, 1, 1}, random));
    }

    public static Holder<DeguVariant> getHolder(DeguVariant variant) {
        // An unknown id falls back to AGOUTI. orElseThrow throws if the entry's holder is not yet
        // bound.
        return BY_ID.getOrDefault(variant.id(), AGOUTI).getHolder().orElseThrow();
    }

    public static Identifier getId(DeguVariant variant) {
        return BY_ID.getOrDefault(variant.id(), AGOUTI).getId();
    }

    public static DeguVariant fromId(int variantId) {
        return BY_ID.getOrDefault(variantId, AGOUTI).get();
    }

    public static DeguVariant fromRegistryId(Identifier id) {
        // This matches by registry id, not by number. An id not found in the list yields AGOUTI.
        return VALUES.stream()
                .filter(value -> value.getId().equals(id))
                .findFirst()
                .orElse(AGOUTI)
                .get();
    }

    /**
     * The method draws a value in [0, total) and subtracts weights until it reaches zero or below.
     * The loop stops before the last index, so the last index takes whatever remains. Example:
     * weights {5, 1} and a draw of 5.4 gives 5.4 - 5 = 0.4 > 0, the loop ends, and the method
     * returns index 1.
     */
    private static int getWeightedRandomIndex(int[] weights, RandomSource random) {
        double totalWeight = 0.0;
        for (int weight : weights) {
            totalWeight += weight;
        }

        int index = 0;
        double value = random.nextDouble() * totalWeight;
        for (; index < weights.length - 1; index++) {
            value -= weights[index];
            if (value <= 0.0) {
                break;
            }
        }

        return index;
    }
}
