/*
 * Checks where and how degus spawn: use of the spawn egg, the natural spawn entries that the
 * config file adds to biomes, how that file is written, edited and rejected, which ground allows a
 * natural spawn, and which coat a new degu takes. spawn() reads a biome's degu entry back as
 * weight and group sizes, after TestGame.start() has applied the biome modifiers. The test that
 * changes the config file and a system property restores the property, the file, the config and
 * the biome spawns in its finally block. The coat tests either build a degu with a chosen spawn
 * reason and seed, or feed the biome coat picker fixed rolls.
 */
package raltevex.vanilla_degus.registry;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.stream.Stream;

import host.ExampleHost;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import raltevex.vanilla_degus.TestGame;
import raltevex.vanilla_degus.common.entity.DeguEntity;
import raltevex.vanilla_degus.common.entity.DeguVariant;

class SpawnTest {
    /**
     * JUnit gives each test a fresh directory, so broken config files are written away from the
     * game's own config.
     */
    @TempDir
    Path dir;

    @Test
    void eggUsedOnABlockSpawnsOneDeguAndIsUsedUpInSurvival() {
        ServerLevel level = TestGame.level();
        BlockPos floor = new BlockPos(0, 64, 0);
        level.setBlock(floor, Blocks.STONE.defaultBlockState(), 3);
        Player player = TestGame.player(level, 0.5, 65, 2.5);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(DeguModItems.DEGU_SPAWN_EGG.get()));

        // Uses the egg on the top face of the stone, as a click on that face would.
        player.getItemInHand(InteractionHand.MAIN_HAND).useOn(new UseOnContext(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(floor), Direction.UP, floor, false)));

        // The box is the floor block grown by 3 in each direction; exactly one degu must be inside
        // it.
        assertEquals(1, level.getEntitiesOfClass(DeguEntity.class, new AABB(floor).inflate(3.0D)).size());
        assertTrue(player.getItemInHand(InteractionHand.MAIN_HAND).isEmpty());
    }

    @Test
    void startAddsTheConfiguredSpawnsToTheListedBiomesOnly() throws Exception {
        TestGame.start();
        // Each list is weight, minimum group and maximum group. Badlands and meadow get weight 5,
        // desert 1 and savanna plateau 10, all in groups of 3 to 7; forest is not listed and gets
        // no entry.
        assertEquals(List.of(5, 3, 7), spawn(Biomes.BADLANDS));
        assertEquals(List.of(1, 3, 7), spawn(Biomes.DESERT));
        assertEquals(List.of(5, 3, 7), spawn(Biomes.MEADOW));
        assertEquals(List.of(10, 3, 7), spawn(Biomes.SAVANNA_PLATEAU));
        assertEquals(List.of(), spawn(Biomes.FOREST));

        // The start found no file in the fresh game directory: it wrote one that reads back as the defaults.
        Path written = TestGame.GAME_DIR.resolve("config/vanilla_degus/spawn.json");
        assertTrue(Files.exists(written));
        assertEquals(DeguSpawnConfig.defaults().naturalSpawnDefinitions(),
                DeguSpawnConfigLoader.load(written).naturalSpawnDefinitions());
    }

    @Test
    void anEditedConfigFileChangesTheSpawnsUnlessItIsAGameTestRun() throws Exception {
        TestGame.start();
        Path file = TestGame.GAME_DIR.resolve("config/vanilla_degus/spawn.json");
        // The file bytes and the current config are saved so that the finally block can put both
        // back.
        byte[] written = Files.readAllBytes(file);
        DeguSpawnConfig before = DeguBiomeModifiers.getSpawnConfig();
        try {
            // The forest is named in both definitions, and the second id in the first list names
            // no registered biome.
            Files.writeString(file, """
                    {"naturalSpawnDefinitions": [
                      {"biomes": ["minecraft:forest", "minecraft:forrest"], "weight": 7, "minGroupSize": 2, "maxGroupSize": 4},
                      {"biomes": ["minecraft:forest", "minecraft:meadow"], "weight": 9, "minGroupSize": 1, "maxGroupSize": 1}
                    ]}""");
            // Re-reads the file and installs it, then reapplies the biome modifiers and posts the
            // server start event, in the order start() uses.
            DeguBiomeModifiers.setSpawnConfig(DeguSpawnConfigLoader.loadRuntimeConfig());
            ExampleHost.applyBiomeModifiers(ExampleHost.server);
            // The server-start sync skips the unregistered biome that the file names.
            ServerAboutToStartEvent.BUS.post(new ServerAboutToStartEvent(ExampleHost.server));
            assertEquals(List.of(7, 2, 4), spawn(Biomes.FOREST), "the first definition listing a biome wins");
            assertEquals(List.of(9, 1, 1), spawn(Biomes.MEADOW));
            // The desert is in neither definition, so once the file is edited it has no degu
            // entry, even though the defaults list it.
            assertEquals(List.of(), spawn(Biomes.DESERT));

            // With this property set, loadRuntimeConfig returns the defaults even though the file
            // still holds the edited definitions.
            System.setProperty(DeguSpawnConfigLoader.GAME_TEST_RUN_PROPERTY, "true");
            assertEquals(DeguSpawnConfig.defaults().naturalSpawnDefinitions(),
                    DeguSpawnConfigLoader.loadRuntimeConfig().naturalSpawnDefinitions(), "a game-test run reads the file");
        } finally {
            System.clearProperty(DeguSpawnConfigLoader.GAME_TEST_RUN_PROPERTY);
            // The original bytes and config go back, and the modifiers are applied again so that
            // later tests see the default spawns.
            Files.write(file, written);
            DeguBiomeModifiers.setSpawnConfig(before);
            ExampleHost.applyBiomeModifiers(ExampleHost.server);
        }
    }

    @Test
    void aBrokenConfigFileGivesTheDefaultsAndIsLeftAsItWas() throws Exception {
        // The four broken inputs are truncated JSON, an empty file, a definition without biomes,
        // and a weight of 0.
        for (String broken : List.of(
                "{\"naturalSpawnDefinitions\": [",
                "",
                "{\"naturalSpawnDefinitions\": [{\"weight\": 5, \"minGroupSize\": 3, \"maxGroupSize\": 7}]}",
                "{\"naturalSpawnDefinitions\": [{\"biomes\": [\"minecraft:desert\"], \"weight\": 0, \"minGroupSize\": 3, \"maxGroupSize\": 7}]}")) {
            Path file = Files.writeString(dir.resolve("spawn.json"), broken);
            byte[] bytes = Files.readAllBytes(file);
            assertEquals(DeguSpawnConfig.defaults().naturalSpawnDefinitions(),
                    DeguSpawnConfigLoader.load(file).naturalSpawnDefinitions(), broken);
            // Loading must leave a broken file alone: its bytes are the same before and after.
            assertArrayEquals(bytes, Files.readAllBytes(file), broken);
        }
    }

    @Test
    void naturalSpawnsTakeTheirCoatFromTheGroundTheSpotAndTheBiome() {
        ServerLevel level = TestGame.level();
        record Case(Block floor, Block spot, DeguVariant coat) {
        }
        // x grows by 4 before each case, so the cases stand at x 4, 8, 12, 16 and 20, and x also
        // serves as each spawn's seed.
        int x = 0;
        for (Case c : List.of(new Case(Blocks.STONE, Blocks.AIR, DeguVariant.BLUE),
                new Case(Blocks.YELLOW_TERRACOTTA, Blocks.AIR, DeguVariant.SAND),
                new Case(Blocks.CALCITE, Blocks.AIR, DeguVariant.WHITE),
                new Case(Blocks.BROWN_TERRACOTTA, Blocks.AIR, DeguVariant.BLACK),
                new Case(Blocks.DIRT, Blocks.AZURE_BLUET, DeguVariant.WHITE))) {
            BlockPos spot = new BlockPos(x += 4, 64, 0);
            level.setBlock(spot.below(), c.floor().defaultBlockState(), 3);
            level.setBlock(spot, c.spot().defaultBlockState(), 3);
            // Degus placed at world generation pick their coat as natural spawns do.
            for (EntitySpawnReason reason : List.of(EntitySpawnReason.NATURAL, EntitySpawnReason.CHUNK_GENERATION)) {
                assertEquals(c.coat(), spawnedCoat(level, spot, reason, x), BuiltInRegistries.BLOCK.getKey(c.floor())
                        + " below, " + BuiltInRegistries.BLOCK.getKey(c.spot()) + " at the spot, " + reason);
            }
        }

        Set<DeguVariant> eggOnStone = new HashSet<>();
        for (long seed = 0; seed < 60; seed++) {
            // Only a natural spawn reads the ground (stone at x 4): an egg's degu gets any coat.
            eggOnStone.add(spawnedCoat(level, new BlockPos(4, 64, 0), EntitySpawnReason.SPAWN_ITEM_USE, seed));
        }
        // Sixty seeds of SPAWN_ITEM_USE on stone must give six different coats in all.
        assertEquals(6, eggOnStone.size());

        // Biome weights, desert 5:1 and savanna 12:4:4:1: each roll lies just below or above the edge of a share.
        BlockPos sand = new BlockPos(100, 64, 0);
        level.setBlock(sand.below(), Blocks.SAND.defaultBlockState(), 3);
        level.setBiome(Biomes.DESERT);
        // The desert edge is 5/6 ≈ 0.833, so a roll of 0.83 gives sand and 0.84 gives white.
        assertEquals(List.of(DeguVariant.SAND, DeguVariant.WHITE), coatsAtRolls(level, sand, 0.83, 0.84));
        level.setBiome(Biomes.SAVANNA);
        DeguVariant agouti = DeguModVariants.AGOUTI.get();
        DeguVariant agoutipied = DeguModVariants.AGOUTIPIED.get();
        // The savanna total is 21, so the edges are 12/21 ≈ 0.571, 16/21 ≈ 0.762 and 20/21 ≈
        // 0.952, and each pair of rolls falls on either side of one edge.
        assertEquals(List.of(agouti, DeguVariant.BLUE, DeguVariant.BLUE, agoutipied, agoutipied, DeguVariant.BLACK),
                coatsAtRolls(level, sand, 0.57, 0.58, 0.76, 0.77, 0.95, 0.96));
    }

    @Test
    void canSpawnOnlyOnTheSpawnableTagWhichHoldsEveryGroundACoatComesFrom() {
        ServerLevel level = TestGame.level();
        BlockPos spot = new BlockPos(0, 64, 0);
        for (Block ground : List.of(Blocks.SAND, Blocks.COAL_ORE, Blocks.DEEPSLATE_COAL_ORE, Blocks.JUKEBOX)) {
            level.setBlock(spot.below(), ground.defaultBlockState(), 3);
            // Sand and both coal ores allow a natural spawn; the jukebox does not.
            assertEquals(ground != Blocks.JUKEBOX, SpawnPlacements.checkSpawnRules(DeguModEntities.DEGU.get(), level,
                    EntitySpawnReason.NATURAL, spot, level.getRandom()), BuiltInRegistries.BLOCK.getKey(ground).toString());
        }
        // These stone kinds are checked against the tag directly, not through the spawn rules.
        for (String stone : List.of("stone", "granite", "diorite", "andesite", "tuff", "deepslate")) {
            assertTrue(ModBlockTags.DEGUS_SPAWNABLE_ON.contains(Identifier.withDefaultNamespace(stone)), stone);
        }
    }

    private static DeguVariant spawnedCoat(ServerLevel level, BlockPos spot, EntitySpawnReason reason, long seed) {
        DeguEntity degu = DeguModEntities.DEGU.get().create(level, reason);
        // Places the degu at the centre of the block, with its feet at the spot's height.
        degu.snapTo(spot.getX() + 0.5, spot.getY(), spot.getZ() + 0.5, 0.0F, 0.0F);
        // Spread seeds apart: java.util.Random's first draws from neighbouring seeds nearly agree.
        degu.getRandom().setSeed(seed * 0x9E3779B97F4A7C15L);
        // Spawn group data is null, so the coat depends only on the reason, the spot and the
        // seeded random.
        degu.finalizeSpawn(level, level.getCurrentDifficultyAt(spot), reason, null);
        return degu.getVariant();
    }

    /** The coats that a natural spawn at the spot picks when its random rolls each of the given values. */
    private static List<DeguVariant> coatsAtRolls(ServerLevel level, BlockPos spot, Double... rolls) {
        // Only nextDouble is overridden, so every nextDouble draw that the picker makes returns
        // the given roll; each roll gets its own RandomSource.
        return Stream.of(rolls).map(roll -> DeguModVariants.getRandomVariantByBiome(level, spot, new RandomSource.Source(new Random() {
            @Override
            public double nextDouble() {
                return roll;
            }
        }))).toList();
    }

    /** The degu spawn entry of a biome as [weight, min group, max group], or empty when it has none. */
    private static List<Integer> spawn(ResourceKey<Biome> biome) {
        var entries = BuiltInRegistries.BIOME.getValueOrThrow(biome).getMobSettings().getMobs(MobCategory.CREATURE).unwrap().stream()
                .filter(entry -> entry.value().type() == DeguModEntities.DEGU.get()).toList();
        // More than one degu entry in a biome fails the test.
        assertTrue(entries.size() <= 1, biome + " has one degu entry at most");
        return entries.isEmpty() ? List.of()
                : List.of(entries.get(0).weight(), entries.get(0).value().minCount(), entries.get(0).value().maxCount());
    }
}
