/*
 * Makes the entity run ahead of its overseer player while the overseer moves, and come back to the
 * overseer while the overseer sneaks. method_6264 and method_6266 gate the goal on the overseer
 * being present and either moving or sneaking. method_6269 and method_6270 save and restore the
 * field_18 pathfinding penalty, and method_6268 runs the per-tick logic. Each tick checks the
 * sneak toggle, then a 60-tick hold after sneaking ends, then stuck or distance teleporting, and
 * every 5 ticks re-paths to either the overseer or a point ahead of it. Movement detection keeps
 * its counter and reference position across all these calls.
 */
package dev.soldevel.siathora.common.entity.ai.goal;

import dev.soldevel.siathora.common.entity.SiathoraEntity;

import java.util.EnumSet;

import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_14;
import net.minecraft.class_1408;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2902;
import net.minecraft.class_3532;
import net.minecraft.class_7;

public class ScoutAheadGoal extends class_1352 {
    private final SiathoraEntity entity;
    private class_1657 overseer;
    private final double speedModifier;
    private final class_1408 navigation;
    private int timeToRecalcPath;
    private float oldWaterPathfindingPenalty;
    private final boolean canFly;

    /**
     * Sneak state from the previous tick; only a change in it, not the current state, resets or
     * arms stayInPlaceTimer.
     */
    private boolean wasOverseerSneaking = false;
    /**
     * Counts down ticks during which the entity keeps heading to the overseer after sneaking ends;
     * while above zero, teleporting and scouting are skipped.
     */
    private int stayInPlaceTimer = 0;
    /**
     * Starts at 0, so a stuck check with no earlier non-stuck call triggers a teleport on its
     * first call.
     */
    private int stuckTimer = 0;

    private static final int STAY_DURATION_TICKS = 60;
    private static final int STUCK_DURATION_TICKS = 40;
    private static final int PATH_RECALC_INTERVAL = 5;

    /**
     * Last navigation destination; shouldTeleport measures stuck distance from it, and it stays
     * null until the first path is set.
     */
    private class_243 targetPos = null;
    /**
     * Reference position for movement detection; isOverseerMoving replaces it every
     * MOVEMENT_CHECK_INTERVAL calls, not every tick.
     */
    private class_243 lastOverseerPos = null;
    private int movementDetectionCounter = 0;
    private static final double MOVEMENT_THRESHOLD = 0.01;
    private static final int MOVEMENT_CHECK_INTERVAL = 10;

    public ScoutAheadGoal(SiathoraEntity entity, double speedModifier, boolean canFly) {
        this.entity = entity;
        this.speedModifier = speedModifier;
        this.navigation = entity.method_5942();
        this.canFly = canFly;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        class_1657 overseer = entity.getOverseer().orElse(null);

        if (overseer == null) return false;

        this.overseer = overseer;

        // Seeds the movement reference on first use so isOverseerMoving has something to compare
        // against.
        if (lastOverseerPos == null) {
            lastOverseerPos = this.overseer.method_19538();
        }

        if (!canTrack(overseer)) return false;

        // An overseer that is neither sneaking nor moving gives nothing to scout toward or return
        // to.
        if (!overseer.method_5715() && !isOverseerMoving()) {
            return false;
        }

        return true;
    }

    @Override
    public boolean method_38846() {
        return true;
    }

    @Override
    public boolean method_6266() {
        if (overseer != null && overseer.method_5805()) {
            boolean overseerMoving = isOverseerMoving();
            boolean overseerSneaking = overseer.method_5715();

            if (!overseerMoving && !overseerSneaking) {
                // When the overseer stands still, the goal ends only once navigation reports
                // method_6357 and the post-sneak hold has run out; until then it keeps going so
                // the hold can finish.
                if (entity.method_5942().method_6357() && stayInPlaceTimer <= 0) {
                    return false;
                }
                return true;
            }

            return true;
        }
        return false;
    }

    @Override
    public void method_6269() {
        this.timeToRecalcPath = 0;
        // The previous field_18 penalty is kept so method_6270 can put it back; it is 0 while this
        // goal runs.
        this.oldWaterPathfindingPenalty = entity.method_5944(class_7.field_18);
        entity.method_5941(class_7.field_18, 0.0F);
        this.movementDetectionCounter = 0;
    }

    @Override
    public void method_6270() {
        // Clearing overseer makes method_6266 return false until method_6264 finds it again.
        this.overseer = null;
        this.navigation.method_6340();
        entity.method_5941(class_7.field_18, oldWaterPathfindingPenalty);
        this.stayInPlaceTimer = 0;
        this.targetPos = null;
    }

    @Override
    public void method_6268() {
        if (overseer != null && overseer.method_5805() && canTrack(overseer)) {
            entity.method_5988().method_6226(overseer, 10.0f, entity.method_5978());

            boolean isOverseerSneaking = overseer.method_5715();
            boolean isOverseerMoving = isOverseerMoving();

            // Sneak just pressed: cancel any hold and head straight to the overseer. Sneak just
            // released: hold for STAY_DURATION_TICKS (60) ticks, still pathing to the overseer.
            if (isOverseerSneaking && !wasOverseerSneaking) {
                stayInPlaceTimer = 0;
                navigateToOverseer();
            } else if (!isOverseerSneaking && wasOverseerSneaking) {
                stayInPlaceTimer = STAY_DURATION_TICKS;
            }
            wasOverseerSneaking = isOverseerSneaking;

            // During the hold the path is renewed every tick, and the early return skips
            // teleporting and scouting.
            if (stayInPlaceTimer > 0) {
                stayInPlaceTimer--;
                navigateToOverseer();
                return;
            }

            if (shouldTeleport()) {
                tryTeleport();
                return;
            }

            // With PATH_RECALC_INTERVAL 5, a new path is requested on every fifth tick that
            // reaches this line; with neither sneaking nor moving, no new path is set.
            if (--timeToRecalcPath <= 0) {
                timeToRecalcPath = PATH_RECALC_INTERVAL;

                if (isOverseerSneaking) {
                    navigateToOverseer();
                }
                else if (isOverseerMoving) {
                    class_243 scoutPos = calculateScoutPosition();

                    // Stored so shouldTeleport can tell whether the entity stalled short of this
                    // point.
                    targetPos = scoutPos;

                    navigation.method_6337(scoutPos.field_1352, scoutPos.field_1351, scoutPos.field_1350, speedModifier);
                }
            }
        } else {
            // Cleanup runs here when the overseer is gone, dead or cannot be tracked.
            this.method_6270();
        }
    }

    /**
     * Every call, including those from method_6264 and method_6266, advances
     * movementDetectionCounter. The overseer counts as moving if the method_1025 value from
     * lastOverseerPos exceeds 0.01, if X or Z velocity exceeds 0.003, or if field_6250 or
     * field_6212 is non-zero. On every tenth call the reference moves to the current position, so
     * distance is measured over at most ten calls.
     */
    private boolean isOverseerMoving() {
        if (lastOverseerPos == null) {
            lastOverseerPos = overseer.method_19538();
            return false;
        }

        movementDetectionCounter++;

        class_243 currentPos = overseer.method_19538();
        double distanceMoved = lastOverseerPos.method_1025(currentPos);

        class_243 velocity = overseer.method_18798();
        boolean hasVelocity = Math.abs(velocity.field_1352) > 0.003 || Math.abs(velocity.field_1350) > 0.003;

        boolean isActivelyMoving = overseer.field_6250 != 0 || overseer.field_6212 != 0;

        if (movementDetectionCounter >= MOVEMENT_CHECK_INTERVAL) {
            movementDetectionCounter = 0;

            if (distanceMoved > MOVEMENT_THRESHOLD) {
                lastOverseerPos = currentPos;
                return true;
            }

            lastOverseerPos = currentPos;
        }

        return distanceMoved > MOVEMENT_THRESHOLD || hasVelocity || isActivelyMoving;
    }

    /**
     * Stuck means navigation reports method_6357, method_31267 is false, and the entity is more
     * than 4.0 by method_5649 from targetPos. Each stuck call counts stuckTimer down and a
     * non-stuck call refills it to 40, so after a refill 40 stuck calls in a row stop navigation
     * and teleport. Separately, method_5858 is compared with maxFollowRange squared, e.g. a range
     * of 12 gives 144.
     */
    private boolean shouldTeleport() {
        boolean isStuck = this.navigation.method_6357() && !this.navigation.method_31267() &&
                targetPos != null && entity.method_5649(targetPos.field_1352, targetPos.field_1351, targetPos.field_1350) > 4.0;

        boolean isTooFar = entity.method_5858(overseer) > (entity.maxFollowRange() * entity.maxFollowRange());

        if (isStuck) {
            stuckTimer--;
            if (stuckTimer <= 0) {
                stuckTimer = STUCK_DURATION_TICKS;
                navigation.method_6340();
                return true;
            }
        } else {
            stuckTimer = STUCK_DURATION_TICKS;
        }

        return isTooFar;
    }


    private class_243 calculateScoutPosition() {
        class_243 overseerPos = overseer.method_19538();

        // Yaw in degrees times 0.017453292 (pi/180) gives radians.
        float overseerYaw = overseer.method_36454() * 0.017453292f;

        // Direction is (-sin, cos): yaw 0 gives (0, 1), toward +Z; yaw 90 gives (-1, 0). With
        // minFollowRange 5 and yaw 90, the point lies 5 blocks toward -X of the overseer.
        double dirX = -class_3532.method_15374(overseerYaw);
        double dirZ = class_3532.method_15362(overseerYaw);

        double scoutX = overseerPos.field_1352 + dirX * entity.minFollowRange();
        double scoutZ = overseerPos.field_1350 + dirZ * entity.minFollowRange();

        double scoutY = findGroundYPosition(scoutX, overseerPos.field_1351, scoutZ);

        return new class_243(scoutX, scoutY, scoutZ);
    }

    private double findGroundYPosition(double x, double baseY, double z) {
        // Flyers keep the overseer's Y; others use one above the Y of the position that
        // method_8598 returns for heightmap field_13203 at that column.
        if (canFly) {
            return baseY;
        }
        class_2338 groundPos = entity.method_37908().method_8598(class_2902.class_2903.field_13203, class_2338.method_49637(x, baseY, z));
        return groundPos.method_10264() + 1;
    }

    private void navigateToOverseer() {
        navigation.method_6335(overseer, speedModifier);
        // Records the overseer's position at call time; later movement is not reflected until the
        // next call.
        targetPos = overseer.method_19538();
    }

    private boolean canTrack(class_1309 overseer) {
        if (overseer == null)
            return false;
        if (overseer.method_7325()) {
            return false;
        } else if (!overseer.method_5805()) {
            return false;
        }
        return true;
    }

    /**
     * Each axis gets an independent offset in [-range, range]; with range 4 that is a 9x9x9 cube
     * around pos.
     */
    private class_2338 getPosAround(class_2338 pos, int range) {
        return pos.method_10069(
                getRandomInt(-range, range),
                getRandomInt(-range, range),
                getRandomInt(-range, range)
        );
    }

    /**
     * Tries up to 10 random spots around the overseer's block position and stops at the first
     * accepted one; if all fail, the entity stays where it is.
     */
    private void tryTeleport() {
        class_2338 blockPos = this.overseer.method_24515();

        for(int i = 0; i < 10; ++i) {
            class_2338 pos = getPosAround(blockPos, 4);

            boolean teleported = tryTeleportTo(pos.method_10263(), pos.method_10264(), pos.method_10260());
            if (teleported) {
                return;
            }
        }
    }

    private boolean tryTeleportTo(int x, int y, int z) {
        // Spots within 2 blocks of the overseer on both X and Z are rejected, so the entity does
        // not land on top of it.
        if (Math.abs(x - this.overseer.method_23317()) < 2.0 && Math.abs(z - this.overseer.method_23321()) < 2.0) {
            return false;
        } else if (!this.canTeleportTo(new class_2338(x, y, z))) {
            return false;
        }

        // Placed at the block's centre, keeping the current yaw and pitch.
        this.entity.method_5808(
                x + 0.5,
                y,
                z + 0.5,
                this.entity.method_36454(),
                this.entity.method_36455()
        );

        // Navigation is stopped so the path from the old location is not resumed.
        this.entity.method_5942().method_6340();

        return true;
    }

    private boolean canTeleportTo(class_2338 pos) {
        // The spot must have node type field_12, and the entity's box shifted by the offset from
        // its current block position must pass method_8587 in its world.
        class_7 pathNodeType = class_14.method_57625(this.entity, pos.method_25503());
        if (pathNodeType != class_7.field_12) {
            return false;
        }
        class_2338 offset = pos.method_10059(this.entity.method_24515());
        return this.entity.method_37908().method_8587(this.entity, this.entity.method_5829().method_996(offset));
    }

    private int getRandomInt(int min, int max) {
        // method_43048(n) yields 0 to n-1, so min -4 and max 4 give a bound of 9 and a result from
        // -4 to 4.
        return this.entity.method_59922().method_43048(max - min + 1) + min;
    }
}
