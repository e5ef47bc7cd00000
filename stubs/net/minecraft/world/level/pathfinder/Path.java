// Stand-in for the game's Path: only the members this mod calls. A straight line to one end point.
package net.minecraft.world.level.pathfinder;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public final class Path {
    private final Vec3 end;
    private boolean done;

    public Path(Vec3 end) {
        this.end = end;
    }

    public Vec3 getNextEntityPos(Entity entity) {
        return this.end;
    }

    public void advance() {
        this.done = true;
    }

    public boolean isDone() {
        return this.done;
    }
}
