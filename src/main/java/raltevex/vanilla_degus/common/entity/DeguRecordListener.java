package raltevex.vanilla_degus.common.entity;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

/**
 * Keeps the record a degu hears. start and stop come from OnListeningSong; tick, run every entity
 * tick, turns them into the listening state and the record's tempo.
 */
public class DeguRecordListener {
    /**
     * Beats per minute by sound id. Any other record plays at DEFAULT_TEMPO.
     */
    private static final Map<String, Float> RECORD_TEMPOS = Map.of(
            "minecraft:music_disc.pigstep", 170.0F,
            "minecraft:music_disc.cat", 112.0F
    );
    private static final float DEFAULT_TEMPO = 120.0F;

    private final LivingEntity entity;
    @Nullable
    private BlockPos jukeboxPos;
    @Nullable
    private SoundEvent song;
    private boolean listeningSong;
    private float currentRecordTempo;

    public DeguRecordListener(LivingEntity entity) {
        this.entity = entity;
    }

    public void start(SoundEvent song, BlockPos jukeboxPos) {
        this.song = song;
        this.jukeboxPos = jukeboxPos;
    }

    /**
     * Only the jukebox being listened to can stop the song.
     */
    public void stop(BlockPos jukeboxPos) {
        if (jukeboxPos.equals(this.jukeboxPos)) {
            this.clear();
        }
    }

    public void tick() {
        // The song is heard within the notifier's reach (3 blocks around the jukebox) while the
        // jukebox block is still there.
        if (this.song == null
                || this.jukeboxPos == null
                || !this.entity.level().getBlockState(this.jukeboxPos).is(Blocks.JUKEBOX)
                || !new AABB(this.jukeboxPos).inflate(3.0D).intersects(this.entity.getBoundingBox())) {
            this.clear();
            return;
        }

        this.listeningSong = true;
        this.currentRecordTempo = RECORD_TEMPOS.getOrDefault(this.song.location().toString(), DEFAULT_TEMPO);
    }

    public boolean getListeningSong() {
        return this.listeningSong;
    }

    /**
     * 0 while no song is heard.
     */
    public float getCurrentRecordTempo() {
        return this.currentRecordTempo;
    }

    private void clear() {
        this.song = null;
        this.jukeboxPos = null;
        this.listeningSong = false;
        this.currentRecordTempo = 0.0F;
    }
}
