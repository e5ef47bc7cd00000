/*
 * Provides shared setup for the tests: one temporary game directory made when the class loads, a
 * start step that points the loader's paths at it only before the host's server exists, and
 * factories for a server level, a degu and a survival player placed in that level. The level
 * factory calls start first, so tests can call the fixtures in any order.
 */
package raltevex.vanilla_degus;

import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import host.ExampleHost;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraftforge.fml.loading.FMLPaths;

import raltevex.vanilla_degus.common.entity.DeguEntity;
import raltevex.vanilla_degus.registry.DeguModEntities;

/** Starts the mod once per test run, through the host's loader steps, with a fresh game directory. */
public final class TestGame {
    /**
     * Resolved during class loading, so the directory exists before any start call reads it.
     */
    public static final Path GAME_DIR = createGameDir();

    private TestGame() {
    }

    private static Path createGameDir() {
        try {
            return Files.createTempDirectory("degu-game");
        } catch (IOException exception) {
            // Rethrown unchecked because a static field initializer cannot throw a checked
            // exception; the failure then surfaces as a class initialization error.
            throw new UncheckedIOException(exception);
        }
    }

    public static void start() {
        // Paths are loaded only while no server exists, so later calls skip reloading them.
        if (ExampleHost.server == null) {
            FMLPaths.loadAbsolutePaths(GAME_DIR);
        }
        ExampleHost.start();
    }

    public static ServerLevel level() {
        start();
        // Each call builds a separate level object on the one shared server.
        return new ServerLevel(ExampleHost.server);
    }

    /** A degu created as the game creates one, added to the level at the given spot. */
    public static DeguEntity degu(ServerLevel level, double x, double y, double z) {
        DeguEntity degu = DeguModEntities.DEGU.get().create(level, EntitySpawnReason.SPAWN_ITEM_USE);
        degu.snapTo(x, y, z, 0.0F, 0.0F);
        level.addFreshEntity(degu);
        return degu;
    }

    public static Player player(ServerLevel level, double x, double y, double z) {
        // Survival is fixed because the tests check that held stacks shrink as they are used.
        Player player = new Player(level, new GameProfile(UUID.randomUUID(), "tester")) {
            @Override
            protected GameType gameMode() {
                return GameType.SURVIVAL;
            }
        };
        player.snapTo(x, y, z, 0.0F, 0.0F);
        level.addFreshEntity(player);
        return player;
    }
}
