/*
 * Connects the grace feature to two Fabric player events. Item use goes to
 * DeguGraceInteractions.handleGrassItemUse, and whatever InteractionResult it returns becomes the
 * event's result. A finished block break hands the player and the broken block state to
 * feedFromPlantBreak. Each call to register adds one more listener to both events.
 */
package raltevex.vanilla_degus;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

import raltevex.vanilla_degus.common.grace.DeguGraceInteractions;

public final class DeguGraceCallbacks {
    private DeguGraceCallbacks() {
    }

    public static void register() {
        UseItemCallback.EVENT.register(DeguGraceCallbacks::handleUseItem);
        PlayerBlockBreakEvents.AFTER.register(DeguGraceCallbacks::handleBlockBreak);
    }

    /**
     * The level is not consulted here; whether the use is handled depends only on the player and
     * hand passed to handleGrassItemUse.
     */
    private static InteractionResult handleUseItem(Player player, Level world, InteractionHand hand) {
        return DeguGraceInteractions.handleGrassItemUse(player, hand);
    }

    private static void handleBlockBreak(
            Level world,
            Player player,
            BlockPos pos,
            BlockState state,
            @Nullable BlockEntity blockEntity
    ) {
        // Feeding runs only for a non-client level, so a call with the client's level returns
        // without touching grace state.
        if (world.isClientSide()) {
            return;
        }

        DeguGraceInteractions.feedFromPlantBreak(player, state);
    }
}
