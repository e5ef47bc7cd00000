// Stand-in for the game's ServerLevel: only the members this mod calls.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public <T extends LivingEntity> T getNearestEntity(List<? extends T> entities, TargetingConditions conditions, LivingEntity source, double x, double y, double z) {
        T nearest = null;
        double best = Double.MAX_VALUE;
        for (T entity : entities) {
            double distance = entity.distanceToSqr(x, y, z);
            if (conditions.test(this, source, entity) && distance < best) {
                best = distance;
                nearest = entity;
            }
        }
        return nearest;
    }

    public Player getNearestPlayer(TargetingConditions conditions, LivingEntity source) {
        return getNearestEntity(players(), conditions, source, source.getX(), source.getY(), source.getZ());
    }
}
