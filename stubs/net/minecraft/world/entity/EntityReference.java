// Stand-in for the game's EntityReference: only the members this mod calls.
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.world.level.Level;

public final class EntityReference<T extends Entity> {
    private final UUID uuid;
    @Nullable
    private T entity;

    public EntityReference(T entity) {
        this.uuid = entity.getUUID();
        this.entity = entity;
    }

    public EntityReference(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUUID() {
        return this.uuid;
    }

    // The entity given at creation is kept while it is not removed; otherwise the level is asked.
    @Nullable
    public T getEntity(Level level, Class<T> type) {
        if (this.entity != null && !this.entity.isRemoved()) {
            return this.entity;
        }
        Entity found = level.getEntity(this.uuid);
        this.entity = type.isInstance(found) && !found.isRemoved() ? type.cast(found) : null;
        return this.entity;
    }

    @Nullable
    public static LivingEntity getLivingEntity(@Nullable EntityReference<LivingEntity> reference, Level level) {
        return reference == null ? null : reference.getEntity(level, LivingEntity.class);
    }
}
