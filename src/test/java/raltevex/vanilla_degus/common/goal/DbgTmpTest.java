package raltevex.vanilla_degus.common.goal;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import raltevex.vanilla_degus.TestGame;
import raltevex.vanilla_degus.common.entity.DeguEntity;
class DbgTmpTest {
  @Test void t() {
    ServerLevel level = TestGame.level();
    for (int x = -2; x <= 4; x++) for (int z = -2; z <= 2; z++) level.setBlock(new BlockPos(x, 64, z), Blocks.STONE.defaultBlockState(), 3);
    BlockPos grass = new BlockPos(2, 65, 0);
    level.setBlock(grass, Blocks.SHORT_GRASS.defaultBlockState(), 3);
    DeguEntity degu = TestGame.degu(level, 0.5D, 65.0D, 0.5D);
    degu.setBaby(true);
    for (int i = 0; i < 20; i++) {
      degu.tick();
      System.out.println(i + " " + degu.position() + " " + level.getBlockState(grass).getBlock() + " age " + degu.getAge() + " running " +
        degu.goalSelector.getAvailableGoals().stream().filter(w -> w.isRunning()).map(w -> w.getGoal().getClass().getSimpleName()).toList() + " nav " + degu.getNavigation().isDone());
    }
  }
}
