/*
 * Game tests for the degu mod, each run with a 20-tick limit and wrapped in runLogged, which logs
 * PASS or FAIL under the test's name and reports success to the context only when no assertion
 * throws. Each test builds its own fixture through the context: players, degus spawned at relative
 * coordinates, and blocks placed at relative positions. It then drives one behaviour by calling an
 * entity, item, block or goal method directly, and checks the resulting state. Shared helpers
 * create owned degus and naturally initialized degus standing on chosen terrain, build NBT read
 * and write views, and find degu spawn entries in biome registries.
 */
package raltevex.vanilla_degus.common;

import java.util.List;

import net.fabricmc.fabric.api.gametest.v1.GameTest;
import net.minecraft.class_10730;
import net.minecraft.class_11352;
import net.minecraft.class_11362;
import net.minecraft.class_11368;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1296;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1826;
import net.minecraft.class_1838;
import net.minecraft.class_1934;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2320;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3730;
import net.minecraft.class_3965;
import net.minecraft.class_4516;
import net.minecraft.class_5321;
import net.minecraft.class_5483;
import net.minecraft.class_5819;
import net.minecraft.class_6010;
import net.minecraft.class_6012;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8942;
import net.minecraft.class_9334;

import raltevex.vanilla_degus.DeguMod;

public final class DeguBehaviorGameTests {
    /**
     * Each string equals the name of the test method it labels, so START, PASS and FAIL log lines
     * can be matched to a method; these constants feed only logStart and runLogged and play no
     * part in the assertions.
     */
    private static final String FOOD_COMPONENT_TEST = "grassItemsExposeFoodComponents";
    private static final String GRASS_USE_TEST = "grassUseRequiresDegusGrace";
    private static final String BREAK_GRASS_TEST = "breakingGrassFeedsPlayerWithDegusGrace";
    private static final String FEEDING_TEST = "ownerCanFeedGrassAndUpdateStats";
    private static final String DYE_TEST = "ownerCanDyeCollar";
    private static final String POISON_TEST = "dangerousFoodPoisonsObeseDegu";
    private static final String GRACE_TEST = "highHappinessTriggersDegusGrace";
    private static final String BABY_GROWTH_TEST = "babyEatingGrassGrowsDegu";
    private static final String CHILD_TEST = "createChildPreservesTameDataWhenParentsMatch";
    private static final String NBT_TEST = "nbtRoundTripPreservesCustomData";
    private static final String DAMAGE_TEST = "ownerDamageReducesHappiness";
    private static final String SPAWN_BIOME_TEST = "spawnBiomesRegisterNaturalDeguSpawns";
    private static final String TAME_TEST = "shortGrassCanTameDeguAndResetObesity";
    private static final String SIT_TEST = "ownerCanToggleSittingState";
    private static final String DEAD_BUSH_GRACE_TEST = "degusGraceSupportsDeadBushUseAndOtherGrassBreaks";
    private static final String TICK_UPDATE_TEST = "ownerProximityUpdatesHappinessAndGraceTimer";
    private static final String DANCING_TEST = "recordListenerTracksJukeboxTempoForSittingDegus";
    private static final String COAT_TEST = "terrainBlocksInfluenceNaturalCoatSelection";
    private static final String AI_GOAL_TEST = "goalSelectorIncludesExpectedDeguBehaviors";
    private static final String PLANT_GOAL_TEST = "plantGoalTargetsSupportedPlants";
    private static final String REGISTRY_TEST = "customSoundsAndSpawnEggAreRegistered";
    private static final String SPAWN_EGG_USE_TEST = "spawnEggUseSpawnsDeguEntity";
    private static final String MOVEMENT_TEST = "movementAndFallDefaultsMatchConfiguration";

    /**
     * Spawns nothing. It asks three items whether their component map holds the field_50075 key;
     * the messages name them short grass, tall grass and dead bush.
     */
    @GameTest(maxTicks = 20)
    public void grassItemsExposeFoodComponents(class_4516 context) {
        logStart(FOOD_COMPONENT_TEST);
        runLogged(context, FOOD_COMPONENT_TEST, () -> {
            assertTrue(context, class_1802.field_8602.method_57347().method_57832(class_9334.field_50075), "SHORT_GRASS should be edible for degu-related mechanics");
            assertTrue(context, class_1802.field_8256.method_57347().method_57832(class_9334.field_50075), "TALL_GRASS should be edible for degu-related mechanics");
            assertTrue(context, class_1802.field_8689.method_57347().method_57832(class_9334.field_50075), "DEAD_BUSH should be edible for degu-related mechanics");
        });
    }

    /**
     * Four separate players, one per item and effect combination, so no player's state leaks into
     * another case; each gets the preset value 10 and one item in the main hand before the item's
     * use method is called directly.
     */
    @GameTest(maxTicks = 20)
    public void grassUseRequiresDegusGrace(class_4516 context) {
        logStart(GRASS_USE_TEST);
        runLogged(context, GRASS_USE_TEST, () -> {
            class_1657 playerWithoutEffect = context.method_36021(class_1934.field_9215);
            playerWithoutEffect.method_7344().method_7580(10);
            playerWithoutEffect.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8602));

            class_1269 withoutEffect = class_1802.field_8602.method_7836(context.method_35943(), playerWithoutEffect, class_1268.field_5808);

            class_1657 tallGrassPlayerWithoutEffect = context.method_36021(class_1934.field_9215);
            tallGrassPlayerWithoutEffect.method_7344().method_7580(10);
            tallGrassPlayerWithoutEffect.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8256));

            class_1269 tallGrassWithoutEffect = class_1802.field_8256.method_7836(context.method_35943(), tallGrassPlayerWithoutEffect, class_1268.field_5808);

            class_1657 playerWithEffect = context.method_36021(class_1934.field_9215);
            playerWithEffect.method_7344().method_7580(10);
            // Only the two "with effect" players receive DEGUS_GRACE_EFFECT; apart from that and
            // the held item, all four setups are identical, so any difference in result comes from
            // the effect or the item.
            playerWithEffect.method_6092(new class_1293(DeguMod.DEGUS_GRACE_EFFECT, 200));
            playerWithEffect.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8602));

            class_1269 withEffect = class_1802.field_8602.method_7836(context.method_35943(), playerWithEffect, class_1268.field_5808);

            class_1657 tallGrassPlayerWithEffect = context.method_36021(class_1934.field_9215);
            tallGrassPlayerWithEffect.method_7344().method_7580(10);
            tallGrassPlayerWithEffect.method_6092(new class_1293(DeguMod.DEGUS_GRACE_EFFECT, 200));
            tallGrassPlayerWithEffect.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8256));

            class_1269 tallGrassWithEffect = class_1802.field_8256.method_7836(context.method_35943(), tallGrassPlayerWithEffect, class_1268.field_5808);

            // All four uses run before any assertion. Without the effect the result must be
            // exactly field_5811; with it, any result other than field_5811 passes, so the test
            // does not fix which success value is returned.
            assertEquals(context, withoutEffect, class_1269.field_5811, "Players without Degus Grace should not consume grass");
            assertEquals(context, tallGrassWithoutEffect, class_1269.field_5811, "Players without Degus Grace should not consume tall grass");
            assertTrue(context, withEffect != class_1269.field_5811, "Players with Degus Grace should be able to use grass");
            assertTrue(context, tallGrassWithEffect != class_1269.field_5811, "Players with Degus Grace should be able to use tall grass");
        });
    }

    @GameTest(maxTicks = 20)
    public void breakingGrassFeedsPlayerWithDegusGrace(class_4516 context) {
        logStart(BREAK_GRASS_TEST);
        runLogged(context, BREAK_GRASS_TEST, () -> {
            // Context placement calls take the relative position, while world reads and the block
            // callback take the absolute one from method_36052; mixing them up would target the
            // wrong block.
            class_2338 relativePos = new class_2338(1, 1, 1);
            class_2338 absolutePos = context.method_36052(relativePos);

            class_1657 playerWithoutEffect = context.method_36021(class_1934.field_9215);
            playerWithoutEffect.method_7344().method_7580(5);
            // The same block is placed again before each player's break, so the second break
            // starts from a freshly placed state at the same spot rather than whatever the first
            // break left.
            context.method_35984(relativePos, class_2246.field_10479);
            class_2680 stateWithoutEffect = context.method_35943().method_8320(absolutePos);
            // The block's break callback is invoked directly with the player, without any digging
            // ticks; only the player's value read back through method_7586 is checked afterwards.
            class_2246.field_10479.method_9576(context.method_35943(), absolutePos, stateWithoutEffect, playerWithoutEffect);
            assertEquals(context, playerWithoutEffect.method_7344().method_7586(), 5, "Breaking grass without Degus Grace should not feed the player");

            class_1657 playerWithEffect = context.method_36021(class_1934.field_9215);
            playerWithEffect.method_7344().method_7580(5);
            playerWithEffect.method_6092(new class_1293(DeguMod.DEGUS_GRACE_EFFECT, 200));
            context.method_35984(relativePos, class_2246.field_10479);
            class_2680 stateWithEffect = context.method_35943().method_8320(absolutePos);
            class_2246.field_10479.method_9576(context.method_35943(), absolutePos, stateWithEffect, playerWithEffect);
            // Worked trace: both players start at 5; without the effect it stays 5, with
            // DEGUS_GRACE_EFFECT it must become 6, one point per broken block.
            assertEquals(context, playerWithEffect.method_7344().method_7586(), 6, "Breaking grass with Degus Grace should feed the player by 1 hunger");
        });
    }

    /**
     * Taming path: a wild degu with the value 3.0 and obesity 9.0 is handed short grass by a
     * player. Success must tame it, store that player's UUID, reset obesity from 9.0 to 3.0, raise
     * the value above 3.0, make it sit and leave the collar at field_7964.
     */
    @GameTest(maxTicks = 20)
    public void shortGrassCanTameDeguAndResetObesity(class_4516 context) {
        logStart(TAME_TEST);
        runLogged(context, TAME_TEST, () -> {
            class_1657 owner = context.method_36021(class_1934.field_9215);
            DeguEntity degu = context.method_36007(DeguMod.DEGU, 1, 2, 1);
            degu.method_6033(3.0F);
            degu.setObesity(9.0F);
            // Seed the degu's random so the taming roll comes out as 0
            degu.method_59922().method_43052(findSeedForNextInt(3, 0));

            owner.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8602));
            class_1269 result = degu.method_5992(owner, class_1268.field_5808);

            assertTrue(context, result != class_1269.field_5811, "Taming interaction with short grass should succeed");
            assertTrue(context, degu.method_6181(), "Short grass should be able to tame a degu");
            assertEquals(context, degu.getOwnerUuid(), owner.method_5667(), "Tamed degu should store the owner UUID");
            assertEquals(context, degu.getObesity(), 3.0F, "Successful taming should reset obesity to the default value");
            assertTrue(context, degu.method_6032() > 3.0F, "Successful taming should heal the degu");
            assertTrue(context, degu.method_24345(), "Freshly tamed degus should sit like vanilla tameable mobs");
            assertEquals(context, degu.getCollarColor(), class_1767.field_7964, "Freshly tamed degus should keep the default red collar");
        });
    }

    /**
     * Owner feeding on a tamed degu. Only the direction of each change is checked: the value set
     * to 4.0 must rise, obesity 3.0 must fall and happiness 0.0 must rise. The exact amounts are
     * left free.
     */
    @GameTest(maxTicks = 20)
    public void ownerCanFeedGrassAndUpdateStats(class_4516 context) {
        logStart(FEEDING_TEST);
        runLogged(context, FEEDING_TEST, () -> {
            class_1657 owner = context.method_36021(class_1934.field_9215);
            DeguEntity degu = createOwnedDegu(context, owner, 1, 2, 1);
            degu.method_6033(4.0F);
            degu.setObesity(3.0F);
            degu.setHappiness(0.0F);

            owner.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8602));
            class_1269 result = degu.method_5992(owner, class_1268.field_5808);

            assertTrue(context, result != class_1269.field_5811, "Owner feeding should succeed");
            assertTrue(context, degu.method_6032() > 4.0F, "Feeding staple food should heal the degu");
            assertTrue(context, degu.getObesity() < 3.0F, "Staple food should reduce obesity");
            assertTrue(context, degu.getHappiness() > 0.0F, "Owner feeding should increase happiness");
        });
    }

    /**
     * The held item field_8345 must turn the collar from its default into field_7966, the same
     * colour constant the NBT test writes as a byte.
     */
    @GameTest(maxTicks = 20)
    public void ownerCanDyeCollar(class_4516 context) {
        logStart(DYE_TEST);
        runLogged(context, DYE_TEST, () -> {
            class_1657 owner = context.method_36021(class_1934.field_9215);
            DeguEntity degu = createOwnedDegu(context, owner, 1, 2, 1);

            owner.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8345));
            class_1269 result = degu.method_5992(owner, class_1268.field_5808);

            assertTrue(context, result != class_1269.field_5811, "Dyeing an owned degu should succeed");
            assertEquals(context, degu.getCollarColor(), class_1767.field_7966, "Owner dyeing should update the collar color");
        });
    }

    /**
     * Two interactions with the same held stack must flip sitting on and then off. The second call
     * depends on the state the first left, so the order matters, and the first assertion requires
     * a degu from createOwnedDegu to start standing.
     */
    @GameTest(maxTicks = 20)
    public void ownerCanToggleSittingState(class_4516 context) {
        logStart(SIT_TEST);
        runLogged(context, SIT_TEST, () -> {
            class_1657 owner = context.method_36021(class_1934.field_9215);
            DeguEntity degu = createOwnedDegu(context, owner, 1, 2, 1);

            owner.method_6122(class_1268.field_5808, class_1799.field_8037);
            class_1269 sitDown = degu.method_5992(owner, class_1268.field_5808);

            assertTrue(context, sitDown != class_1269.field_5811, "Owner should be able to command a tamed degu to sit");
            assertTrue(context, degu.method_24345(), "Owner interaction should toggle the degu into a sitting pose");

            class_1269 standUp = degu.method_5992(owner, class_1268.field_5808);

            assertTrue(context, standUp != class_1269.field_5811, "Owner should be able to command a sitting degu to stand");
            assertTrue(context, !degu.method_24345(), "A second owner interaction should toggle the degu back to standing");
        });
    }

    /**
     * Obesity starts above 9 at 9.5. Handing over the field_17534 item must apply the field_5899
     * effect and bring obesity down to exactly 9.0, so the trace is 9.5 to 9.0.
     */
    @GameTest(maxTicks = 20)
    public void dangerousFoodPoisonsObeseDegu(class_4516 context) {
        logStart(POISON_TEST);
        runLogged(context, POISON_TEST, () -> {
            class_1657 owner = context.method_36021(class_1934.field_9215);
            DeguEntity degu = createOwnedDegu(context, owner, 1, 2, 1);
            degu.method_6033(4.0F);
            degu.setObesity(9.5F);

            owner.method_6122(class_1268.field_5808, new class_1799(class_1802.field_17534));
            class_1269 result = degu.method_5992(owner, class_1268.field_5808);

            assertTrue(context, result != class_1269.field_5811, "Danger food interaction should succeed");
            assertTrue(context, degu.method_6059(class_1294.field_5899), "Obese degu should be poisoned by dangerous food");
            assertEquals(context, degu.getObesity(), 9.0F, "Poison flow should clamp obesity back to 9");
        });
    }

    /**
     * Happiness is set to 8.0 before tryToAddDeguGrace is called directly with the owner; the
     * effect must be present on the degu and the timer must read 480.0. The tick test shows that
     * timer counting down by 1.0 per 20-tick step.
     */
    @GameTest(maxTicks = 20)
    public void highHappinessTriggersDegusGrace(class_4516 context) {
        logStart(GRACE_TEST);
        runLogged(context, GRACE_TEST, () -> {
            class_1657 owner = context.method_36021(class_1934.field_9215);
            DeguEntity degu = createOwnedDegu(context, owner, 1, 2, 1);
            degu.setHappiness(8.0F);

            degu.tryToAddDeguGrace(owner);

            assertTrue(context, degu.method_6059(DeguMod.DEGUS_GRACE_EFFECT), "Happy owned degu should gain Degus Grace state");
            assertEquals(context, degu.getDegusGraceTimer(), 480.0F, "Degus Grace should start its 480 second timer");
        });
    }

    /**
     * The first part repeats the item-use check for the dead bush without any preset value:
     * without the effect the result must be field_5811, with it anything else. The second part has
     * one player with the effect, starting at 5, break two different plants in turn.
     */
    @GameTest(maxTicks = 20)
    public void degusGraceSupportsDeadBushUseAndOtherGrassBreaks(class_4516 context) {
        logStart(DEAD_BUSH_GRACE_TEST);
        runLogged(context, DEAD_BUSH_GRACE_TEST, () -> {
            class_1657 playerWithoutEffect = context.method_36021(class_1934.field_9215);
            playerWithoutEffect.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8689));
            class_1269 withoutEffect = class_1802.field_8689.method_7836(context.method_35943(), playerWithoutEffect, class_1268.field_5808);

            class_1657 playerUsingDeadBush = context.method_36021(class_1934.field_9215);
            playerUsingDeadBush.method_6092(new class_1293(DeguMod.DEGUS_GRACE_EFFECT, 200));
            playerUsingDeadBush.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8689));
            class_1269 withEffect = class_1802.field_8689.method_7836(context.method_35943(), playerUsingDeadBush, class_1268.field_5808);

            assertEquals(context, withoutEffect, class_1269.field_5811, "Players without Degus Grace should not consume dead bushes");
            assertTrue(context, withEffect != class_1269.field_5811, "Players with Degus Grace should be able to use dead bushes");

            class_1657 playerBreakingPlants = context.method_36021(class_1934.field_9215);
            playerBreakingPlants.method_6092(new class_1293(DeguMod.DEGUS_GRACE_EFFECT, 200));
            playerBreakingPlants.method_7344().method_7580(5);

            class_2338 tallGrassPos = new class_2338(1, 1, 1);
            // A floor block goes under each plant before the plant itself. Tall grass is written
            // as two states, field_12607 at the position and field_12609 one above, which the
            // plant-goal test's messages call the lower and upper halves.
            context.method_35984(tallGrassPos.method_10074(), class_2246.field_10566);
            context.method_35986(tallGrassPos, class_2246.field_10214.method_9564().method_11657(class_2320.field_10929, class_2756.field_12607));
            context.method_35986(tallGrassPos.method_10084(), class_2246.field_10214.method_9564().method_11657(class_2320.field_10929, class_2756.field_12609));
            class_2680 tallGrassState = context.method_35943().method_8320(context.method_36052(tallGrassPos));
            // The break callback receives the lower-half state read back from the world at the
            // absolute position.
            class_2246.field_10214.method_9576(context.method_35943(), context.method_36052(tallGrassPos), tallGrassState, playerBreakingPlants);

            class_2338 deadBushPos = new class_2338(2, 1, 1);
            context.method_35984(deadBushPos.method_10074(), class_2246.field_10102);
            context.method_35984(deadBushPos, class_2246.field_10428);
            class_2680 deadBushState = context.method_35943().method_8320(context.method_36052(deadBushPos));
            class_2246.field_10428.method_9576(context.method_35943(), context.method_36052(deadBushPos), deadBushState, playerBreakingPlants);

            // Worked trace: 5, plus 1 for the tall grass, plus 1 for the dead bush, equals 7; a
            // break that fed nothing would leave 6 or 5.
            assertEquals(context, playerBreakingPlants.method_7344().method_7586(), 7, "Breaking tall grass and dead bushes with Degus Grace should restore hunger each time");
        });
    }

    /**
     * A negative age of -24000 makes the degu young. method_5983 is called directly, with no goal
     * or tick involved, and method_5618 must increase, while the value 4.0 must rise and obesity
     * 3.0 must fall.
     */
    @GameTest(maxTicks = 20)
    public void babyEatingGrassGrowsDegu(class_4516 context) {
        logStart(BABY_GROWTH_TEST);
        runLogged(context, BABY_GROWTH_TEST, () -> {
            DeguEntity degu = context.method_36007(DeguMod.DEGU, 1, 2, 1);
            degu.method_5614(-24000);
            degu.method_6033(4.0F);
            degu.setObesity(3.0F);
            int previousAge = degu.method_5618();

            degu.method_5983();

            assertTrue(context, degu.method_5618() > previousAge, "Baby degu should grow toward adulthood when eating grass");
            assertTrue(context, degu.method_6032() > 4.0F, "Eating grass should heal the degu");
            assertTrue(context, degu.getObesity() < 3.0F, "Eating grass should reduce obesity like staple food");
        });
    }

        /**
         * Sitting is forced to false first, so the final check proves that feeding a young owned
         * degu grows it (method_5618 rises) without toggling it into the sitting pose.
         */
        @GameTest(maxTicks = 20)
        public void ownerFeedingBabyDoesNotToggleSitting(class_4516 context) {
        runLogged(context, "ownerFeedingBabyDoesNotToggleSitting", () -> {
            class_1657 owner = context.method_36021(class_1934.field_9215);
            DeguEntity degu = createOwnedDegu(context, owner, 1, 2, 1);
            degu.method_5614(-24000);
            degu.method_24346(false);
            int previousAge = degu.method_5618();

            owner.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8602));
            class_1269 result = degu.method_5992(owner, class_1268.field_5808);

            assertTrue(context, result != class_1269.field_5811, "Owner feeding a baby degu should be handled as a growth interaction");
            assertTrue(context, degu.method_5618() > previousAge, "Owner feeding should grow a baby degu toward adulthood");
            assertTrue(context, !degu.method_24345(), "Owner feeding a baby degu should not toggle sitting like vanilla cat and wolf behavior");
        });
        }

    /**
     * Both parents are owned by the same player and given type 2; their collars are never changed,
     * so the collar they share is field_7964. method_5613 is called directly, and the result must
     * be a tamed DeguEntity with that owner, type 2 and that collar.
     */
    @GameTest(maxTicks = 20)
    public void createChildPreservesTameDataWhenParentsMatch(class_4516 context) {
        logStart(CHILD_TEST);
        runLogged(context, CHILD_TEST, () -> {
            class_1657 owner = context.method_36021(class_1934.field_9215);
            DeguEntity parentA = createOwnedDegu(context, owner, 1, 2, 1);
            DeguEntity parentB = createOwnedDegu(context, owner, 2, 2, 1);

            applyDeguType(parentA, 2);
            applyDeguType(parentB, 2);

            class_1296 child = parentA.method_5613(context.method_35943(), parentB);

            assertTrue(context, child instanceof DeguEntity, "Breeding should create a degu child");
            DeguEntity childDegu = (DeguEntity) child;
            assertTrue(context, childDegu.method_6181(), "Child should stay tamed when both parents match");
            assertEquals(context, childDegu.getOwnerUuid(), owner.method_5667(), "Child should inherit the owner UUID");
            assertEquals(context, childDegu.getDeguType(), 2, "Child should inherit the shared degu type");
            assertEquals(context, childDegu.getCollarColor(), class_1767.field_7964, "Child should inherit the shared collar color");
        });
    }

    /**
     * Writes six custom keys into a compound, loads them through a read view and saves the degu
     * through a write view. Each key is then read back with a default that differs from the input:
     * 0, field_7964, or 0.0F. A key that is dropped therefore fails the comparison instead of
     * matching by accident.
     */
    @GameTest(maxTicks = 20)
    public void nbtRoundTripPreservesCustomData(class_4516 context) {
        logStart(NBT_TEST);
        runLogged(context, NBT_TEST, () -> {
            DeguEntity degu = context.method_36007(DeguMod.DEGU, 1, 2, 1);
            class_2487 input = new class_2487();
            input.method_10569("DeguType", 5);
            // The collar is stored as a byte holding method_7789 of the colour, and read back with
            // method_68083 and compared against the same id.
            input.method_10567("CollarColor", (byte) class_1767.field_7966.method_7789());
            input.method_10548("Obesity", 8.5F);
            input.method_10548("Happiness", 6.25F);
            input.method_10548("DegusGrace", 120.0F);
            input.method_10548("Hunger", 42.0F);

            degu.method_5749(createReadView(context, input));

            class_11362 output = createWriteView(context);
            degu.method_5652(output);
            class_2487 outputNbt = output.method_71475();

            assertEquals(context, outputNbt.method_68083("DeguType", 0), 5, "NBT roundtrip should preserve degu type");
            assertEquals(context, outputNbt.method_68083("CollarColor", class_1767.field_7964.method_7789()), class_1767.field_7966.method_7789(), "NBT roundtrip should preserve collar color");
            // Float checks use exact equality through boxed Float. 8.5, 6.25, 120 and 42 are
            // exactly representable, so a value that survives the round trip unchanged compares
            // equal.
            assertEquals(context, outputNbt.method_66563("Obesity", 0.0F), 8.5F, "NBT roundtrip should preserve obesity");
            assertEquals(context, outputNbt.method_66563("Happiness", 0.0F), 6.25F, "NBT roundtrip should preserve happiness");
            assertEquals(context, outputNbt.method_66563("DegusGrace", 0.0F), 120.0F, "NBT roundtrip should preserve Degus Grace timer");
            assertEquals(context, outputNbt.method_66563("Hunger", 0.0F), 42.0F, "NBT roundtrip should preserve hunger timer");
        });
    }

    /**
     * The value set to 10.0 comes before a 1.0 hit whose damage source is built from the owner.
     * Happiness must drop from 5.0 to exactly 3.0, a fixed step of 2 rather than one scaled by the
     * damage.
     */
    @GameTest(maxTicks = 20)
    public void ownerDamageReducesHappiness(class_4516 context) {
        logStart(DAMAGE_TEST);
        runLogged(context, DAMAGE_TEST, () -> {
            class_1657 owner = context.method_36021(class_1934.field_9215);
            DeguEntity degu = createOwnedDegu(context, owner, 1, 2, 1);
            degu.method_6033(10.0F);
            degu.setHappiness(5.0F);

            degu.method_64397(context.method_35943(), context.method_35943().method_48963().method_48802(owner), 1.0F);

            assertEquals(context, degu.getHappiness(), 3.0F, "Owner damage should reduce happiness by 2");
        });
    }

    /**
     * Uses OwnerBoundDeguEntity, built directly with the world instead of spawned through the
     * context, so its owner query returns the test's player. The UUID is also set, and
     * method_6173(true, false) is applied before the stats.
     */
    @GameTest(maxTicks = 20)
    public void ownerProximityUpdatesHappinessAndGraceTimer(class_4516 context) {
        logStart(TICK_UPDATE_TEST);
        runLogged(context, TICK_UPDATE_TEST, () -> {
            class_1657 owner = context.method_36021(class_1934.field_9215);
            OwnerBoundDeguEntity degu = new OwnerBoundDeguEntity(context.method_35943(), owner);
            degu.method_6173(true, false);
            degu.setOwnerUuid(owner.method_5667());
            degu.setHappiness(1.0F);
            degu.setDegusGraceTimer(3.0F);
            // field_6012 is set to 20 so that the single direct method_5958 call lands on the
            // 20-tick step the timer message refers to. Trace: the timer goes from 3.0 to 2.0, and
            // happiness must move above 1.0.
            degu.field_6012 = 20;

            degu.method_5958(context.method_35943());

            assertTrue(context, degu.getHappiness() > 1.0F, "A nearby owner should slowly increase a tamed degu's happiness");
            assertEquals(context, degu.getDegusGraceTimer(), 2.0F, "Degus Grace timer should decrease every 20 ticks while active");
        });
    }

    /**
     * The degu is made to sit before setJukebox is called with a sound event, an absolute position
     * and true. The listener must then report that it is listening and derive a tempo of exactly
     * 170.0 for that sound.
     */
    @GameTest(maxTicks = 20)
    public void recordListenerTracksJukeboxTempoForSittingDegus(class_4516 context) {
        logStart(DANCING_TEST);
        runLogged(context, DANCING_TEST, () -> {
            class_1657 owner = context.method_36021(class_1934.field_9215);
            DeguEntity degu = createOwnedDegu(context, owner, 1, 2, 1);
            degu.method_24346(true);

            degu.recordListener.setJukebox((class_3414) class_3417.field_23968.comp_349(), context.method_36052(new class_2338(1, 1, 1)), true);

            assertTrue(context, degu.recordListener.getListeningSong(), "A sitting degu should track that it is listening to jukebox music");
            assertEquals(context, degu.recordListener.getCurrentRecordTempo(), 170.0F, "Dance tempo should follow the detected record BPM");
        });
    }

    /**
     * Reads the biome registry from the world's registries and checks the degu entry in four
     * biomes. The expected weights are 5, 1, 5 and 10, and each biome's group size must run from 3
     * to 7. A fifth biome must have no degu entry.
     */
    @GameTest(maxTicks = 20)
    public void spawnBiomesRegisterNaturalDeguSpawns(class_4516 context) {
        logStart(SPAWN_BIOME_TEST);
        runLogged(context, SPAWN_BIOME_TEST, () -> {
            class_2378<class_1959> biomeRegistry = context.method_35943().method_30349().method_30530(class_7924.field_41236);

            assertSpawnEntry(context, biomeRegistry, class_1972.field_9415, 5, 3, 7);
            assertSpawnEntry(context, biomeRegistry, class_1972.field_9424, 1, 3, 7);
            assertSpawnEntry(context, biomeRegistry, class_1972.field_34470, 5, 3, 7);
            assertSpawnEntry(context, biomeRegistry, class_1972.field_9430, 10, 3, 7);
            assertNoSpawnEntry(context, biomeRegistry, class_1972.field_9409);
        });
    }

    /**
     * Five degus stand two blocks apart along x (1, 3, 5, 7, 9) so their floor blocks never share
     * a column. Only the flower case puts a block in the degu's own space; the others pass
     * field_10124, which the helper skips. The expected coat types, in order, are 2, 1, 4, 5 and
     * 4.
     */
    @GameTest(maxTicks = 20)
    public void terrainBlocksInfluenceNaturalCoatSelection(class_4516 context) {
        logStart(COAT_TEST);
        runLogged(context, COAT_TEST, () -> {
            DeguEntity baseStoneDegu = createNaturallyInitializedDegu(context, new class_2338(1, 2, 1), class_2246.field_10340, class_2246.field_10124);
            DeguEntity yellowTerracottaDegu = createNaturallyInitializedDegu(context, new class_2338(3, 2, 1), class_2246.field_10143, class_2246.field_10124);
            DeguEntity calciteDegu = createNaturallyInitializedDegu(context, new class_2338(5, 2, 1), class_2246.field_27114, class_2246.field_10124);
            DeguEntity brownTerracottaDegu = createNaturallyInitializedDegu(context, new class_2338(7, 2, 1), class_2246.field_10123, class_2246.field_10124);
            DeguEntity flowerDegu = createNaturallyInitializedDegu(context, new class_2338(9, 2, 1), class_2246.field_10566, class_2246.field_10573);

            assertEquals(context, baseStoneDegu.getDeguType(), 2, "Base stone terrain should bias natural degu spawns toward the blue coat");
            assertEquals(context, yellowTerracottaDegu.getDeguType(), 1, "Yellow terracotta terrain should bias natural degu spawns toward the sand coat");
            assertEquals(context, calciteDegu.getDeguType(), 4, "Calcite terrain should bias natural degu spawns toward the white coat");
            assertEquals(context, brownTerracottaDegu.getDeguType(), 5, "Brown terracotta terrain should bias natural degu spawns toward the black coat");
            assertEquals(context, flowerDegu.getDeguType(), 4, "Azure bluet terrain should bias natural degu spawns toward the white coat");
        });
    }

    /**
     * Each goal is built directly and only its start check, method_6264, is called, which must
     * return false. The three degus stand at x 1, 2 and 3. Two are made to sit first, and the
     * third has no class_10730 mob placed nearby.
     */
    @GameTest(maxTicks = 20)
    public void goalSelectorIncludesExpectedDeguBehaviors(class_4516 context) {
        logStart(AI_GOAL_TEST);
        runLogged(context, AI_GOAL_TEST, () -> {
            class_1657 owner = context.method_36021(class_1934.field_9215);
            DeguEntity sittingOwnedDegu = createOwnedDegu(context, owner, 1, 2, 1);
            sittingOwnedDegu.method_24346(true);
            AvoidFightingGoal avoidFightingGoal = new AvoidFightingGoal(sittingOwnedDegu, 5.0F, 1.6, 1.6);
            assertTrue(context, !avoidFightingGoal.method_6264(), "Avoid-fighting goal should not start while a degu is sitting");

            DeguEntity sittingBabyDegu = context.method_36007(DeguMod.DEGU, 2, 2, 1);
            sittingBabyDegu.method_5614(-24000);
            sittingBabyDegu.method_24346(true);
            TameableFollowParentGoal followParentGoal = new TameableFollowParentGoal(sittingBabyDegu, 1.25);
            assertTrue(context, !followParentGoal.method_6264(), "Follow-parent goal should not start while a baby degu is sitting");

            DeguEntity lonelyDegu = context.method_36007(DeguMod.DEGU, 3, 2, 1);
            FollowSpecificMobGoal followSpecificMobGoal = new FollowSpecificMobGoal(lonelyDegu, class_10730.class, 1.25, 1.0f, 7.0f, 1);
            assertTrue(context, !followSpecificMobGoal.method_6264(), "Follow-specific-mob goal should not start when no matching mob is nearby");
        });
    }

    /**
     * method_6296 takes the world and an absolute position, so each plant's position is converted
     * with method_36052 before the blocks are placed. Columns 1, 2 and 3 hold short grass, the two
     * tall-grass states, and a dead bush on field_10102.
     */
    @GameTest(maxTicks = 20)
    public void plantGoalTargetsSupportedPlants(class_4516 context) {
        logStart(PLANT_GOAL_TEST);
        runLogged(context, PLANT_GOAL_TEST, () -> {
            DeguEntity degu = context.method_36007(DeguMod.DEGU, 1, 2, 1);
            DeguEatPlantGoal goal = new DeguEatPlantGoal(degu, 1.25, 8, 1);

            context.method_35984(new class_2338(1, 0, 1), class_2246.field_10566);
            class_2338 shortGrassPos = context.method_36052(new class_2338(1, 1, 1));
            context.method_35984(new class_2338(1, 1, 1), class_2246.field_10479);

            context.method_35984(new class_2338(2, 0, 1), class_2246.field_10566);
            class_2338 tallGrassPos = context.method_36052(new class_2338(2, 1, 1));
            context.method_35986(new class_2338(2, 1, 1), class_2246.field_10214.method_9564().method_11657(class_2320.field_10929, class_2756.field_12607));
            context.method_35986(new class_2338(2, 2, 1), class_2246.field_10214.method_9564().method_11657(class_2320.field_10929, class_2756.field_12609));

            context.method_35984(new class_2338(3, 0, 1), class_2246.field_10102);
            class_2338 deadBushPos = context.method_36052(new class_2338(3, 1, 1));
            context.method_35984(new class_2338(3, 1, 1), class_2246.field_10428);

            assertTrue(context, goal.method_6296(context.method_35943(), shortGrassPos), "Degu plant goal should target short grass");
            assertTrue(context, goal.method_6296(context.method_35943(), tallGrassPos), "Degu plant goal should target the lower half of tall grass");
            // The position one above the lower half holds the field_12609 state, and the goal must
            // reject it, so only the lower block of the two counts as a target.
            assertTrue(context, !goal.method_6296(context.method_35943(), tallGrassPos.method_10084()), "Degu plant goal should ignore the upper half of tall grass");
            assertTrue(context, goal.method_6296(context.method_35943(), deadBushPos), "Degu plant goal should target dead bushes");
        });
    }

    /**
     * Each lookup by id must return the very object held in DeguMod. The hurt sound is expected
     * under the "degu_angry" id, and method_8019 must map the DEGU entity type back to the same
     * spawn egg.
     */
    @GameTest(maxTicks = 20)
    public void customSoundsAndSpawnEggAreRegistered(class_4516 context) {
        logStart(REGISTRY_TEST);
        runLogged(context, REGISTRY_TEST, () -> {
            assertEquals(context, class_7923.field_41172.method_63535(DeguMod.id("degu_ambient")), DeguMod.DEGU_SOUND_AMBIENT, "Ambient sound should be registered in the sound registry");
            assertEquals(context, class_7923.field_41172.method_63535(DeguMod.id("degu_angry")), DeguMod.DEGU_SOUND_HURT, "Hurt sound should be registered in the sound registry");
            assertEquals(context, class_7923.field_41172.method_63535(DeguMod.id("degu_death")), DeguMod.DEGU_SOUND_DEATH, "Death sound should be registered in the sound registry");
            assertEquals(context, class_7923.field_41178.method_63535(DeguMod.id("degu_spawn_egg")), DeguMod.DEGU_SPAWN_EGG, "Spawn egg should be registered as a vanilla item");
            assertEquals(context, class_1826.method_8019(DeguMod.DEGU), DeguMod.DEGU_SPAWN_EGG, "Spawn egg lookup should resolve back to the degu spawn egg");
        });
    }

    /**
     * Stone is placed at the floor position and the player stands on its top centre facing yaw 0
     * and pitch 0. The egg's block-use method is called directly, with a hit at the block's centre
     * on face field_11036. The result must be neither field_5811 nor field_5814.
     */
    @GameTest(maxTicks = 20)
    public void spawnEggUseSpawnsDeguEntity(class_4516 context) {
        logStart(SPAWN_EGG_USE_TEST);
        runLogged(context, SPAWN_EGG_USE_TEST, () -> {
            class_2338 floorPos = new class_2338(1, 1, 1);
            class_2338 absoluteFloorPos = context.method_36052(floorPos);
            class_1657 player = context.method_36021(class_1934.field_9215);
            class_1799 spawnEggStack = new class_1799(DeguMod.DEGU_SPAWN_EGG);

            context.method_35984(floorPos, class_2246.field_10340);
            player.method_5808((double) absoluteFloorPos.method_10263() + 0.5D, (double) absoluteFloorPos.method_10264() + 1.0D, (double) absoluteFloorPos.method_10260() + 0.5D, 0.0F, 0.0F);
            player.method_6122(class_1268.field_5808, spawnEggStack);

            class_1269 result = DeguMod.DEGU_SPAWN_EGG.method_7884(new class_1838(player, class_1268.field_5808, new class_3965(class_243.method_24953(absoluteFloorPos), class_2350.field_11036, absoluteFloorPos, false)));
            assertTrue(context, result != class_1269.field_5811 && result != class_1269.field_5814, "Using the degu spawn egg on a block should succeed");

            // Searches a box around the floor block grown by 2.0 on every side, keeping only degus
            // that pass method_5805. Exactly one must be found, and the main-hand stack must then
            // be empty.
            List<DeguEntity> spawnedDegus = context.method_35943().method_8390(
                DeguEntity.class,
                new class_238(absoluteFloorPos).method_1014(2.0D),
                class_1309::method_5805
            );
            assertEquals(context, spawnedDegus.size(), 1, "Using the degu spawn egg should create exactly one degu nearby");
            assertEquals(context, spawnedDegus.get(0).method_5864(), DeguMod.DEGU, "Spawn egg use should create a degu entity");
            assertTrue(context, player.method_5998(class_1268.field_5808).method_7960(), "Using the spawn egg in survival should consume the item stack");
        });
    }

    /**
     * Fixed values must match: 1000 and 750 for the two rotation getters, and method_23329(10.0,
     * 1.0F) must return 5. For the leash offset only the sign of its y and z parts is checked, so
     * both must be strictly positive.
     */
    @GameTest(maxTicks = 20)
    public void movementAndFallDefaultsMatchConfiguration(class_4516 context) {
        logStart(MOVEMENT_TEST);
        runLogged(context, MOVEMENT_TEST, () -> {
            DeguEntity degu = context.method_36007(DeguMod.DEGU, 1, 2, 1);
            class_243 leashOffset = degu.method_29919();

            assertEquals(context, degu.method_20240(), 1000, "Degu head turning speed should match the configured look yaw change");
            assertEquals(context, degu.method_5986(), 750, "Degu body rotation should match the configured head rotation value");
            assertEquals(context, degu.method_23329(10.0D, 1.0F), 5, "Degu fall damage should match the fox-like formula");
            assertTrue(context, leashOffset.field_1351 > 0.0D && leashOffset.field_1350 > 0.0D, "Degu leash offset should place the leash above and slightly behind the body center");
        });
    }

    /**
     * Writes only the START line. PASS and FAIL come from runLogged, so a test that skips this
     * call logs just its outcome.
     */
    private static void logStart(String testName) {
        DeguMod.LOGGER.info("[GameTest] START {}", testName);
    }

    /**
     * Thin wrappers that let tests pass plain strings; each builds the message with method_43470
     * and hands the check to the context.
     */
    private static void assertTrue(class_4516 context, boolean value, String message) {
        context.method_46226(value, class_2561.method_43470(message));
    }

    private static void assertFalse(class_4516 context, boolean value, String message) {
        context.method_49994(value, class_2561.method_43470(message));
    }

    /**
     * T is inferred from both arguments, so primitives are boxed and compared as objects. For
     * example, an int from method_68083 against the literal 5 compares two Integer values.
     */
    private static <T> void assertEquals(class_4516 context, T actual, T expected, String message) {
        context.method_56606(actual, expected, class_2561.method_43470(message));
    }

    /**
     * Tries seeds 0 to 4095 in order and returns the first whose fresh random gives expectedValue
     * for the bound. The search is deterministic, so the same seed comes back on every run. If no
     * seed matches, the AssertionError is caught and logged by runLogged as a failure.
     */
    private static long findSeedForNextInt(int bound, int expectedValue) {
        for (long seed = 0L; seed < 4096L; seed++) {
            if (class_5819.method_43049(seed).method_43048(bound) == expectedValue) {
                return seed;
            }
        }

        throw new AssertionError("Could not find deterministic random seed for nextInt(" + bound + ") == " + expectedValue);
    }

    /**
     * Spawns through the context at relative coordinates and then calls method_6170 with the
     * owner; several tests rely on this degu starting out standing and owned.
     */
    private static DeguEntity createOwnedDegu(class_4516 context, class_1657 owner, int x, int y, int z) {
        DeguEntity degu = context.method_36007(DeguMod.DEGU, x, y, z);
        degu.method_6170(owner);
        return degu;
    }

    /**
     * The floor block always goes one below the position. The body block is placed only when it is
     * not field_10124, so passing that block means the space is left as it is.
     */
    private static DeguEntity createNaturallyInitializedDegu(class_4516 context, class_2338 relativePos, class_2680 floorBlock, class_2680 bodyBlock) {
        context.method_35986(relativePos.method_10074(), floorBlock);
        if (!bodyBlock.method_27852(class_2246.field_10124)) {
            context.method_35986(relativePos, bodyBlock);
        }

        class_2338 absolutePos = context.method_36052(relativePos);
        // The entity is created with method_5883 and the field_16459 reason instead of being
        // spawned by the context, so method_5943 below does the initialization with the terrain
        // already in place.
        DeguEntity degu = (DeguEntity) DeguMod.DEGU.method_5883(context.method_35943(), class_3730.field_16459);
        assertTrue(context, degu != null, "Degu entity creation should succeed for natural initialization tests");
        // Positioned at the horizontal centre of the block (x + 0.5, z + 0.5) and at its bottom y,
        // before initialization, so position-based choices see the intended floor.
        degu.method_5808((double) absolutePos.method_10263() + 0.5D, (double) absolutePos.method_10264(), (double) absolutePos.method_10260() + 0.5D, 0.0F, 0.0F);
        // Passes the local difficulty at the position, the same field_16459 reason and null as the
        // last argument.
        degu.method_5943(context.method_35943(), context.method_35943().method_8404(absolutePos), class_3730.field_16459, null);
        return degu;
    }

    /**
     * Convenience overload that passes each block's default state from method_9564.
     */
    private static DeguEntity createNaturallyInitializedDegu(class_4516 context, class_2338 relativePos, class_2248 floorBlock, class_2248 bodyBlock) {
        return createNaturallyInitializedDegu(context, relativePos, floorBlock.method_9564(), bodyBlock.method_9564());
    }

    private static void applyDeguType(DeguEntity degu, int deguType) {
        degu.setDeguType(deguType);
    }

    /**
     * Both views use the field_60348 reporter and the world's registries; the read view wraps the
     * compound it is given, and the test reads the write view's result with method_71475.
     */
    private static class_11362 createWriteView(class_4516 context) {
        return class_11362.method_71459(class_8942.field_60348, context.method_35943().method_30349());
    }

    private static class_11368 createReadView(class_4516 context, class_2487 nbt) {
        return class_11352.method_71417(class_8942.field_60348, context.method_35943().method_30349(), nbt);
    }

    /**
     * Looks up the biome by key, takes its spawn entries for the degu's spawn group, and finds the
     * degu entry among them. The non-null assertion runs before the cast, so a missing entry is
     * reported with the biome id.
     */
    private static void assertSpawnEntry(
        class_4516 context,
        class_2378<class_1959> biomeRegistry,
        class_5321<class_1959> biomeKey,
        int expectedWeight,
        int expectedMinGroupSize,
        int expectedMaxGroupSize
    ) {
        class_6010<class_5483.class_1964> weightedEntry = findSpawnEntry(
            biomeRegistry.method_31140(biomeKey).method_30966().method_31004(DeguMod.DEGU.method_5891())
        );

        assertTrue(context, weightedEntry != null, "Expected degu natural spawn entry in biome " + biomeKey.method_29177());

        class_5483.class_1964 entry = (class_5483.class_1964) weightedEntry.comp_2542();
        assertEquals(context, entry.comp_3488(), DeguMod.DEGU, "Spawn entry should target the degu entity in biome " + biomeKey.method_29177());
        assertEquals(context, Integer.valueOf(weightedEntry.comp_2543()), expectedWeight, "Spawn weight should match biome registration for " + biomeKey.method_29177());
        assertEquals(context, entry.comp_3489(), expectedMinGroupSize, "Minimum spawn group size should match biome registration for " + biomeKey.method_29177());
        assertEquals(context, entry.comp_3490(), expectedMaxGroupSize, "Maximum spawn group size should match biome registration for " + biomeKey.method_29177());
    }

    /**
     * Inverse of assertSpawnEntry: the same lookup, but the biome passes only when findSpawnEntry
     * returns null.
     */
    private static void assertNoSpawnEntry(
        class_4516 context,
        class_2378<class_1959> biomeRegistry,
        class_5321<class_1959> biomeKey
    ) {
        class_6010<class_5483.class_1964> weightedEntry = findSpawnEntry(
            biomeRegistry.method_31140(biomeKey).method_30966().method_31004(DeguMod.DEGU.method_5891())
        );

        assertTrue(context, weightedEntry == null, "Unexpected degu natural spawn entry in biome " + biomeKey.method_29177());
    }

    /**
     * Linear scan that returns the first entry whose entity type is DEGU by reference; later
     * duplicates are ignored, and an empty list returns null.
     */
    private static class_6010<class_5483.class_1964> findSpawnEntry(class_6012<class_5483.class_1964> spawnEntries) {
        for (class_6010<class_5483.class_1964> weightedEntry : spawnEntries.method_34994()) {
            if (((class_5483.class_1964) weightedEntry.comp_2542()).comp_3488() == DeguMod.DEGU) {
                return weightedEntry;
            }
        }

        return null;
    }

    /**
     * The context call runs only after the assertions return and PASS is logged, so a throw skips
     * both. The exception is logged with its stack trace and rethrown so the failure still reaches
     * the test framework. Throwables that are neither RuntimeException nor AssertionError pass
     * through without a FAIL line.
     */
    private static void runLogged(class_4516 context, String testName, Runnable assertions) {
        try {
            assertions.run();
            DeguMod.LOGGER.info("[GameTest] PASS {}", testName);
            context.method_36036();
        } catch (RuntimeException | AssertionError exception) {
            DeguMod.LOGGER.error("[GameTest] FAIL {}", testName, exception);
            throw exception;
        }
    }

    /**
     * DeguEntity subclass whose owner query, method_35057, always returns the player given at
     * construction, so tick logic that asks for the owner gets the test's player.
     */
    private static final class OwnerBoundDeguEntity extends DeguEntity {
        /**
         * Fixed at construction and never reassigned; it is the only value method_35057 returns.
         */
        private final class_1657 owner;

        private OwnerBoundDeguEntity(class_3218 world, class_1657 owner) {
            super(DeguMod.DEGU, world);
            this.owner = owner;
        }

        @Override
        public class_1309 method_35057() {
            return this.owner;
        }
    }
}
