// Stand-in for the game's LevelAccessor: only the members this mod calls.
package net.minecraft.world.level;

import net.minecraft.util.RandomSource;

public interface LevelAccessor extends LevelReader {
    RandomSource getRandom();
}
