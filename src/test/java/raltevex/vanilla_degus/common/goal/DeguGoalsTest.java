/*
 * Tests the degu's AI goals on a fresh server level: which goals the selector holds and how they
 * rank, and when the flee, follow-parent, follow-owner, tempt, eat-plant and follow-mob goals may
 * start. The goal helper pulls the instance registered in the degu's own selector, so most tests
 * check the configured goal. The follow-owner test builds its own DIFollowOwnerGoal instead.
 * Fights are staged with cows hurting or being hurt by a player or another degu, because the flee
 * goal keys off who hurt whom.
 */
package raltevex.vanilla_degus.common.goal;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import org.junit.jupiter.api.Test;

import raltevex.vanilla_degus.ModCollaboration;
import raltevex.vanilla_degus.TestGame;
import raltevex.vanilla_degus.common.entity.DeguEntity;

class DeguGoalsTest {
    private final ServerLevel level = TestGame.level();

    /**
     * Returns the first match in the selector's iteration order, and fails the test with
     * NoSuchElementException when the degu has no goal of that type.
     */
    private static <G extends Goal> G goal(DeguEntity degu, Class<G> type) {
        return degu.goalSelector.getAvailableGoals().stream().map(WrappedGoal::getGoal)
                .filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
    }

    private Cow cow(double x, double z) {
        // Cows act as the other mobs both in staged fights and for the follow-mob goal.
        Cow cow = EntityType.COW.create(this.level, EntitySpawnReason.NATURAL);
        cow.snapTo(x, 64.0D, z, 0.0F, 0.0F);
        this.level.addFreshEntity(cow);
        return cow;
    }

    /** The owner at the origin, hurt by a cow at x = 3; the tame degu beside the owner. */
    private DeguEntity tameDeguWhoseOwnerIsHurt(Player owner) {
        DeguEntity degu = TestGame.degu(this.level, 1.0D, 64.0D, 0.0D);
        degu.tame(owner);
        // One point of mob-attack damage records the cow at x 3 as the owner's attacker.
        owner.hurtServer(this.level, this.level.damageSources().mobAttack(cow(3.0D, 0.0D)), 1.0F);
        return degu;
    }

    @Test
    void goalSelectorHoldsTheDegusGoalsWithSittingAboveEveryMove() {
        DeguEntity degu = TestGame.degu(this.level, 0.0D, 64.0D, 0.0D);
        Set<WrappedGoal> goals = degu.goalSelector.getAvailableGoals();
        Set<Class<?>> classes = goals.stream().map(wrapped -> wrapped.getGoal().getClass()).collect(Collectors.toSet());
        assertTrue(classes.containsAll(List.of(FloatGoal.class, SitWhenOrderedToGoal.class, AvoidFightingGoal.class,
                ModCollaboration.isDIInstalled ? DIFollowOwnerGoal.class : FollowOwnerGoal.class, BreedGoal.class,
                DeguTemptGoal.class, TamableFollowParentGoal.class, DeguEatPlantGoal.class, FollowSpecificMobGoal.class,
                WaterAvoidingRandomStrollGoal.class, LookAtPlayerGoal.class, RandomLookAroundGoal.class)), classes::toString);
        int sit = goals.stream().filter(w -> w.getGoal() instanceof SitWhenOrderedToGoal).findFirst().orElseThrow().getPriority();
        assertTrue(goals.stream().filter(w -> !(w.getGoal() instanceof SitWhenOrderedToGoal) && w.getFlags().contains(Goal.Flag.MOVE))
                .allMatch(w -> w.getPriority() > sit), "a moving goal outranks sitting");
    }

    @Test
    void babyWalksToGrassThroughItsOwnTickAndEatsIt() {
        // A 7 by 5 stone pad at y 64 gives the baby a floor, and the grass stands on it at y 65,
        // two blocks east of the degu.
        for (int x = -2; x <= 4; x++) {
            for (int z = -2; z <= 2; z++) {
                this.level.setBlock(new BlockPos(x, 64, z), Blocks.STONE.defaultBlockState(), 3);
            }
        }
        BlockPos grass = new BlockPos(2, 65, 0);
        this.level.setBlock(grass, Blocks.SHORT_GRASS.defaultBlockState(), 3);
        DeguEntity degu = TestGame.degu(this.level, 0.5D, 65.0D, 0.5D);
        degu.setBaby(true);
        // Runs at most 40 ticks and stops as soon as the grass is gone, so the degu's own tick
        // must path, arrive and eat within that budget.
        for (int i = 0; i < 40 && !this.level.getBlockState(grass).isAir(); i++) {
            degu.tick();
        }
        assertTrue(this.level.getBlockState(grass).isAir(), "the grass is eaten");
        // BABY_START_AGE plus 1200 ticks, so eating must have added at least 60 seconds of growth.
        assertTrue(degu.getAge() >= AgeableMob.BABY_START_AGE + 60 * 20, "ate() grows the baby 60 s, age " + degu.getAge());
    }

    @Test
    void sittingDeguNeitherFleesNorFollowsItsParent() {
        Player owner = TestGame.player(this.level, 0.0D, 64.0D, 0.0D);
        DeguEntity degu = tameDeguWhoseOwnerIsHurt(owner);
        degu.setBaby(true);
        TestGame.degu(this.level, -4.0D, 64.0D, 0.0D);
        AvoidFightingGoal avoid = goal(degu, AvoidFightingGoal.class);
        TamableFollowParentGoal followParent = goal(degu, TamableFollowParentGoal.class);
        degu.setOrderedToSit(true);
        assertFalse(avoid.canUse(), "a sitting degu flees");
        assertFalse(followParent.canUse(), "a sitting baby follows its parent");
        degu.setOrderedToSit(false);
        assertTrue(avoid.canUse() && followParent.canUse(), "standing, the same degu flees and follows");
    }

    @Test
    void tameDeguFleesTheMobItsOwnerJustHitButNoFoeOnceTheFightIsOver() {
        Player owner = TestGame.player(this.level, 0.0D, 64.0D, 0.0D);
        DeguEntity degu = TestGame.degu(this.level, 1.0D, 64.0D, 0.0D);
        degu.tame(owner);
        AvoidFightingGoal avoid = goal(degu, AvoidFightingGoal.class);
        cow(3.0D, 0.0D).hurtServer(this.level, this.level.damageSources().playerAttack(owner), 1.0F);
        assertTrue(avoid.canUse(), "flees the cow its owner has just hit");
        Cow attacker = cow(9.0D, 0.0D);
        owner.hurtServer(this.level, this.level.damageSources().mobAttack(attacker), 1.0F);
        assertFalse(avoid.canUse(), "the owner's attacker, beyond the 5-block reach, outranks the owner's victim");
        // Advancing only the owner's tickCount makes its last hurt and last hit look 60 ticks, or
        // 3 seconds, old without running a tick.
        owner.tickCount += 60;
        attacker.snapTo(3.0D, 64.0D, 0.0D, 0.0F, 0.0F);
        assertFalse(avoid.canUse(), "flees a cow from a fight 3 s over (the attacker kept from an earlier canUse, or the victim)");
    }

    @Test
    void untamedDeguFleesTheAttackerOfANearbyHurtDegu() {
        DeguEntity degu = TestGame.degu(this.level, 0.0D, 64.0D, 0.0D);
        DeguEntity hurt = TestGame.degu(this.level, 2.0D, 64.0D, 0.0D);
        AvoidFightingGoal avoid = goal(degu, AvoidFightingGoal.class);
        assertFalse(avoid.canUse(), "nobody is hurt yet");
        hurt.hurtServer(this.level, this.level.damageSources().mobAttack(cow(3.0D, 1.0D)), 1.0F);
        assertTrue(avoid.canUse());
        avoid.start();
        assertFalse(degu.getNavigation().isDone(), "no escape path");
    }

    @Test
    void diFollowOwnerStopsInCombatAndWhileTheDeguDances() {
        Player owner = TestGame.player(this.level, 11.0D, 64.0D, 0.0D);
        DeguEntity degu = TestGame.degu(this.level, 0.0D, 64.0D, 0.0D);
        degu.tame(owner);
        DIFollowOwnerGoal follow = new DIFollowOwnerGoal(degu, 1.0D, 10.0F, 2.0F, false);
        assertTrue(follow.canUse());
        follow.start();
        follow.tick();
        assertTrue(follow.canContinueToUse());
        degu.setTarget(cow(2.0D, 0.0D));
        assertFalse(follow.canContinueToUse(), "follows out of a fight");
        degu.setTarget(null);
        assertTrue(follow.canContinueToUse());
        BlockPos jukebox = new BlockPos(0, 64, 1);
        this.level.setBlock(jukebox, Blocks.JUKEBOX.defaultBlockState(), 3);
        degu.setInSittingPose(true);
        // Calling OnListeningSong directly skips the notifier, and the listener still needs its
        // own tick before the degu stops following.
        degu.OnListeningSong(SoundEvents.MUSIC_DISC_PIGSTEP.value(), jukebox, true);
        degu.recordListener.tick();
        assertFalse(degu.shouldFollow());
        assertFalse(follow.canContinueToUse(), "follows while dancing");
    }

    @Test
    void temptedBabyStopsWithinItsOwnStopDistance() {
        DeguEntity degu = TestGame.degu(this.level, 0.0D, 64.0D, 0.0D);
        degu.setBaby(true);
        Player player = TestGame.player(this.level, 2.2D, 64.0D, 0.0D);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.SHORT_GRASS));
        DeguTemptGoal tempt = goal(degu, DeguTemptGoal.class);
        assertTrue(tempt.canUse());
        tempt.start();
        tempt.tick();
        // 2.2 is inside an adult's 2.5 but outside the baby's 2.0.
        assertFalse(degu.getNavigation().isDone(), "a baby at 2.2 blocks stops short");
        player.snapTo(1.9D, 64.0D, 0.0D, 0.0F, 0.0F);
        tempt.tick();
        assertTrue(degu.getNavigation().isDone(), "a baby at 1.9 blocks walks on");
    }

    @Test
    void eatPlantGoalTargetsGrassBushesAndOnlyTheLowerHalfOfTallGrass() {
        DeguEatPlantGoal eat = goal(TestGame.degu(this.level, 0.0D, 64.0D, 0.0D), DeguEatPlantGoal.class);
        BlockPos tall = new BlockPos(5, 64, 0);
        this.level.setBlock(tall, Blocks.TALL_GRASS.defaultBlockState().setValue(DoublePlantBlock.HALF, DoubleBlockHalf.LOWER), 3);
        this.level.setBlock(tall.above(), Blocks.TALL_GRASS.defaultBlockState().setValue(DoublePlantBlock.HALF, DoubleBlockHalf.UPPER), 3);
        this.level.setBlock(new BlockPos(6, 64, 0), Blocks.SHORT_GRASS.defaultBlockState(), 3);
        this.level.setBlock(new BlockPos(7, 64, 0), Blocks.DEAD_BUSH.defaultBlockState(), 3);
        this.level.setBlock(new BlockPos(8, 64, 0), Blocks.OXEYE_DAISY.defaultBlockState(), 3);
        assertTrue(eat.isValidTarget(this.level, tall), "tall grass, lower half");
        assertFalse(eat.isValidTarget(this.level, tall.above()), "tall grass, upper half");
        assertTrue(eat.isValidTarget(this.level, new BlockPos(6, 64, 0)), "short grass");
        assertTrue(eat.isValidTarget(this.level, new BlockPos(7, 64, 0)), "dead bush");
        assertFalse(eat.isValidTarget(this.level, new BlockPos(8, 64, 0)), "a flower");
    }

    @Test
    void followSpecificMobStartsOnlyWithACowNear() {
        DeguEntity degu = TestGame.degu(this.level, 0.0D, 64.0D, 0.0D);
        TestGame.degu(this.level, 2.0D, 64.0D, 0.0D);
        FollowSpecificMobGoal follow = goal(degu, FollowSpecificMobGoal.class);
        LivingEntity cow = cow(10.0D, 0.0D);
        assertFalse(follow.canUse(), "another degu near, the cow beyond 7 blocks");
        cow.snapTo(4.0D, 64.0D, 0.0D, 0.0F, 0.0F);
        assertTrue(follow.canUse());
    }
}
