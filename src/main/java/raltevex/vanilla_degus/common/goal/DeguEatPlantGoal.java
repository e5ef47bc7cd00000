package raltevex.vanilla_degus.common.goal;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.MoveToBlockGoal;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

import raltevex.vanilla_degus.common.grace.DeguGraceInteractions;

/**
 * Walks to a nearby grass plant, eats it (the block is destroyed without drops) and calls ate().
 */
public class DeguEatPlantGoal extends MoveToBlockGoal {
    public DeguEatPlantGoal(PathfinderMob mob, double speedModifier, int searchRange, int verticalSearchRange) {
        super(mob, speedModifier, searchRange, verticalSearchRange);
    }

    /**
     * The plants of DeguGraceInteractions.isSupportedGrassBlock; tall grass only by its lower half.
     */
    @Override
    public boolean isValidTarget(LevelReader level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        return DeguGraceInteractions.isSupportedGrassBlock(state)
                && !(state.is(Blocks.TALL_GRASS) && state.getValue(DoublePlantBlock.HALF) == DoubleBlockHalf.UPPER);
    }

    /**
     * Plants do not block movement, so the mob walks into the plant's own cell.
     */
    @Override
    protected BlockPos getMoveToTarget() {
        return this.blockPos;
    }

    @Override
    public void tick() {
        super.tick();
        // Rechecked on arrival, since the plant may have gone while the mob walked.
        if (this.isReachedTarget() && this.isValidTarget(this.mob.level(), this.blockPos)) {
            // Breaking the lower half of tall grass takes the upper half with it.
            this.mob.level().destroyBlock(this.blockPos, false);
            this.mob.ate();
        }
    }
}
