/*
 * Holds the six fixed degu variants, their own registry, and lookups by numeric id, registry
 * holder and name. The static block fills BY_ID from VALUES. register() then adds the variant
 * registry to the root registry and registers each variant under the name at the same index in
 * NAMES, filling ENTRIES. Because of this, getEntry works only after register, while fromId and
 * getId work as soon as the class loads. Spawning uses getRandomVariantByBiome, which checks the
 * block below, then the block at the position, then the biome, and finishes with a weighted roll.
 */
package raltevex.vanilla_degus.registry;

import com.mojang.serialization.Lifecycle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import raltevex.vanilla_degus.DeguMod;
import raltevex.vanilla_degus.common.entity.DeguVariant;
import raltevex.vanilla_degus.common.util.WeightedRandomIndexSelector;

public final class ModDeguVariants {
	public static final Identifier DEGU_VARIANT_ID = DeguMod.id("degu_variant");
	public static final ResourceKey<Registry<DeguVariant>> DEGU_VARIANT_KEY = ResourceKey.createRegistryKey(DEGU_VARIANT_ID);
	public static final Registry<DeguVariant> DEGU_VARIANT = new MappedRegistry<>(DEGU_VARIANT_KEY, Lifecycle.stable());

	public static final DeguVariant AGOUTI = DeguVariant.create(0, "agouti");
	public static final DeguVariant SAND = DeguVariant.create(1, "sand");
	public static final DeguVariant BLUE = DeguVariant.create(2, "blue");
	public static final DeguVariant AGOUTIPIED = DeguVariant.create(3, "agoutipied");
	public static final DeguVariant WHITE = DeguVariant.create(4, "white");
	public static final DeguVariant BLACK = DeguVariant.create(5, "black");

	/**
	 * VALUES and NAMES must line up index for index, and each variant's id must equal its
	 * position. register pairs VALUES.get(i) with NAMES[i], and getId indexes NAMES by
	 * variant.id().
	 */
	private static final List<DeguVariant> VALUES = List.of(AGOUTI, SAND, BLUE, AGOUTIPIED, WHITE, BLACK);
	private static final String[] NAMES = {"agouti", "sand", "blue", "agoutipied", "white", "black"};
	private static final Map<Integer, DeguVariant> BY_ID = new HashMap<>();
	private static final Map<DeguVariant, Holder<DeguVariant>> ENTRIES = new HashMap<>();
	/**
	 * Makes register idempotent: later calls return early, so neither the registry nor its six
	 * entries are registered a second time.
	 */
	private static boolean registered;

	static {
		for (DeguVariant variant : VALUES) {
			BY_ID.put(variant.id(), variant);
		}
	}

	private ModDeguVariants() {
	}

	public static void register() {
		if (registered) {
			return;
		}
		registered = true;

		// The variant registry is added to the root registry before any entry goes into it.
		registerRootRegistry(DEGU_VARIANT_KEY, DEGU_VARIANT);

		for (int i = 0; i < VALUES.size(); i++) {
			DeguVariant variant = VALUES.get(i);
			ENTRIES.put(
					variant,
					Registry.registerForHolder(DEGU_VARIANT, DeguMod.id(NAMES[i]), variant)
			);
		}
	}

	/**
	 * Throws if register has not run yet, or if the variant is not one of the six registered
	 * instances.
	 */
	public static Holder<DeguVariant> getEntry(DeguVariant variant) {
		Holder<DeguVariant> entry = ENTRIES.get(variant);
		if (entry == null) {
			throw new IllegalStateException("Degu variant registry entry is not available for " + variant);
		}
		return entry;
	}

	/**
	 * Builds the identifier from NAMES rather than from the registry, so it works before register;
	 * an id outside 0–5 throws ArrayIndexOutOfBoundsException.
	 */
	public static Identifier getId(DeguVariant variant) {
		return DeguMod.id(NAMES[variant.id()]);
	}

	public static DeguVariant defaultVariant() {
		return AGOUTI;
	}

	/**
	 * Unknown ids fall back to AGOUTI, so for example fromId(9) returns AGOUTI instead of null.
	 */
	public static DeguVariant fromId(int id) {
		return BY_ID.getOrDefault(id, AGOUTI);
	}

	public static DeguVariant getRandomVariant(RandomSource random) {
		return VALUES.get(random.nextInt(VALUES.size()));
	}

	/**
	 * The first matching check wins, and the block below outranks the block at the position, which
	 * outranks the biome. For example, a spot above stone in a desert gives BLUE, not the desert
	 * roll.
	 */
	public static DeguVariant getRandomVariantByBiome(LevelAccessor world, BlockPos pos, RandomSource random) {
		Holder<Biome> biome = world.getBiome(pos);
		BlockState currentBlock = world.getBlockState(pos);
		BlockState footBlock = world.getBlockState(pos.below());

		if (footBlock.is(BlockTags.BASE_STONE_OVERWORLD)) {
			return BLUE;
		}
		if (footBlock.is(Blocks.DYED_TERRACOTTA.yellow())) {
			return SAND;
		}
		if (footBlock.is(Blocks.CALCITE) || footBlock.is(Blocks.DYED_TERRACOTTA.white())) {
			return WHITE;
		}
		if (footBlock.is(Blocks.COAL_ORE) || footBlock.is(Blocks.DEEPSLATE_COAL_ORE) || footBlock.is(Blocks.DYED_TERRACOTTA.brown())) {
			return BLACK;
		}
		if (currentBlock.is(Blocks.AZURE_BLUET) || currentBlock.is(Blocks.OXEYE_DAISY)) {
			return WHITE;
		}
		// Desert weights total 6: SAND comes up 5/6 of the time and WHITE 1/6.
		if (biome.is(Biomes.DESERT)) {
			DeguVariant[] colorTypes = {SAND, WHITE};
			int[] weights = {5, 1};
			return colorTypes[WeightedRandomIndexSelector.pickIndex(weights, random.nextDouble())];
		}
		// Savanna weights total 21: AGOUTI 12/21, BLUE 4/21, AGOUTIPIED 4/21, BLACK 1/21. WHITE
		// can't come from this roll.
		if (biome.is(BiomeTags.IS_SAVANNA)) {
			DeguVariant[] colorTypes = {AGOUTI, BLUE, AGOUTIPIED, BLACK};
			int[] weights = {12, 4, 4, 1};
			return colorTypes[WeightedRandomIndexSelector.pickIndex(weights, random.nextDouble())];
		}

		// Every other biome totals 22: AGOUTI 12/22, BLUE and AGOUTIPIED 4/22 each, WHITE and
		// BLACK 1/22 each. SAND arises elsewhere only from yellow terracotta underfoot.
		DeguVariant[] colorTypes = {AGOUTI, BLUE, AGOUTIPIED, WHITE, BLACK};
		int[] weights = {12, 4, 4, 1, 1};
		return colorTypes[WeightedRandomIndexSelector.pickIndex(weights, random.nextDouble())];
	}

	/**
	 * The root registry is held as a raw Registry so a Registry<T> can be added under its key
	 * without a generic cast.
	 */
	private static <T> void registerRootRegistry(ResourceKey<Registry<T>> registryKey, Registry<T> registry) {
		Registry rootRegistry = BuiltInRegistries.REGISTRY;
		Registry.registerForHolder(rootRegistry, registryKey, registry);
	}
}
