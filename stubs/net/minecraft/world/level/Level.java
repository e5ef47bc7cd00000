// Stand-in for the game's Level: only the members this mod calls. Holds block states and entities in
// memory; tick() advances the game time and ticks every entity.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.AABB;

public class Level implements LevelAccessor {
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final RandomSource random = RandomSource.create();
    private final DamageSources damageSources = new DamageSources();
    private ResourceKey<Biome> biome = Biomes.PLAINS;
    private long gameTime;

    protected Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    @Override
    public RandomSource getRandom() {
        return random;
    }

    /** Stand-in: the one biome that covers the whole level. */
    public void setBiome(ResourceKey<Biome> biome) {
        this.biome = biome;
    }

    @Override
    public Holder<Biome> getBiome(BlockPos pos) {
        return BuiltInRegistries.BIOME.getOrThrow(biome);
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /**
     * Ignores the flags, so no neighbour or client updates happen, and always returns true, where
     * the game returns false for an unchanged state or a position outside the build height.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (state.isAir()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        return true;
    }

    /**
     * Always clears to air; the game leaves the block's fluid, so a waterlogged block turns to
     * water.
     */
    public boolean removeBlock(BlockPos pos, boolean movedByPiston) {
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    /**
     * The dropBlock flag is ignored: nothing drops and no break effects play, unlike the game.
     */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) {
            return false;
        }
        // The upper half of a double plant goes with its lower half, as the game's neighbour update does.
        if (state.hasProperty(DoublePlantBlock.HALF) && state.getValue(DoublePlantBlock.HALF) == DoubleBlockHalf.LOWER && getBlockState(pos.above()).is(state.getBlock())) {
            removeBlock(pos.above(), false);
        }
        return removeBlock(pos, false);
    }

    /**
     * Adds the entity even if it is already present; the game refuses one whose UUID is taken.
     */
    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        return true;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && !entity.isRemoved() && entity.getBoundingBox().intersects(box) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return getEntitiesOfClass(type, box, entity -> true);
    }

    public List<? extends Player> players() {
        return entities.stream().filter(Player.class::isInstance).map(Player.class::cast).toList();
    }

    public Entity getEntity(java.util.UUID uuid) {
        return entities.stream().filter(entity -> entity.getUUID().equals(uuid)).findFirst().orElse(null);
    }

    /** Without clients there is nobody to send the event to. */
    public void broadcastEntityEvent(Entity entity, byte event) {
    }

    public void playSound(Entity except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    public RegistryAccess registryAccess() {
        return RegistryAccess.INSTANCE;
    }

    public <T> HolderLookup.RegistryLookup<T> holderLookup(ResourceKey<? extends Registry<? extends T>> registryKey) {
        return registryAccess().lookupOrThrow(registryKey);
    }

    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        return new DifficultyInstance();
    }

    public long getGameTime() {
        return gameTime;
    }

    public void tick() {
        gameTime++;
        for (Entity entity : List.copyOf(entities)) {
            entity.tick();
        }
        entities.removeIf(Entity::isRemoved);
    }
}
