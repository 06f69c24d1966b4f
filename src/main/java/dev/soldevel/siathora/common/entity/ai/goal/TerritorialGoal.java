/*
 * Keeps the entity wandering inside a circular territory around a centre block. method_6269 sends
 * it back near the centre if it starts outside, otherwise picks a random spot. method_6268 then
 * re-checks every 60 ticks, re-paths when navigation reports method_6357, changes spot after 200
 * idle ticks, and picks a new spot after 30 ticks of barely moving. Targets come from
 * findNewTargetInTerritory and findValidPositionNear, which accept only spots passing
 * isValidPosition, and the saved field_18 penalty is restored in method_6270.
 */
package dev.soldevel.siathora.common.entity.ai.goal;

import dev.soldevel.siathora.common.entity.SiathoraEntity;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_14;
import net.minecraft.class_1407;
import net.minecraft.class_1409;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_4538;
import net.minecraft.class_7;

public class TerritorialGoal extends class_1352 {
    private static final int DEFAULT_TERRITORY_RADIUS = 16;
    private static final int PATH_RECALCULATION_COOLDOWN = 60;
    private static final int IDLE_POSITION_CHANGE_COOLDOWN = 200;
    private static final int MIN_WANDER_DISTANCE = 3;
    private static final int MAX_WANDER_DISTANCE = 10;

    private final SiathoraEntity siathoraEntity;
    private final class_4538 world;
    private int updateCountdownTicks;
    private int idleCountdownTicks;
    private float oldWaterPathfindingPenalty;

    /**
     * May be null; then the goal never starts and isInTerritory returns false for every position.
     */
    private class_2338 territoryCenter;
    private int territoryRadius;

    private class_2338 currentTarget;
    private int stuckTicks = 0;
    private class_243 lastPosition;

    public TerritorialGoal(SiathoraEntity siathora, class_2338 territoryCenter, int radius) {
        this.siathoraEntity = siathora;
        this.world = siathora.method_37908();
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
        this.territoryCenter = territoryCenter;
        // A radius of 0 or less falls back to 16.
        this.territoryRadius = radius > 0 ? radius : DEFAULT_TERRITORY_RADIUS;
        this.lastPosition = siathora.method_19538();

        // Only navigation of type class_1409 or class_1407 is accepted; any other type fails
        // construction.
        if (!(siathora.method_5942() instanceof class_1409) &&
                !(siathora.method_5942() instanceof class_1407)) {
            throw new IllegalArgumentException("Unsupported mob type for TerritorialGoal");
        }
    }

    public TerritorialGoal(SiathoraEntity siathora, class_2338 territoryCenter) {
        this(siathora, territoryCenter, DEFAULT_TERRITORY_RADIUS);
    }

    @Override
    public boolean method_6264() {
        return territoryCenter != null && siathoraEntity.canMove() && !siathoraEntity.method_5765();
    }

    @Override
    public boolean method_6266() {
        return this.method_6264() && territoryCenter != null;
    }

    @Override
    public void method_6269() {
        updateCountdownTicks = 0;
        idleCountdownTicks = 0;

        this.oldWaterPathfindingPenalty = siathoraEntity.method_5944(class_7.field_18);
        siathoraEntity.method_5941(class_7.field_18, 0.0F);

        // Outside the territory it paths at once; inside, only a target is chosen, and the first
        // tick moves to it because updateCountdownTicks starts at 0 and the recalculation runs at
        // once if navigation reports method_6357.
        if (!isInTerritory(siathoraEntity.method_24515())) {
            currentTarget = findValidPositionNear(territoryCenter, MIN_WANDER_DISTANCE);
            moveToTarget();
        } else {
            findNewTargetInTerritory();
        }
    }

    @Override
    public void method_6270() {
        siathoraEntity.method_5942().method_6340();
        siathoraEntity.method_5941(class_7.field_18, oldWaterPathfindingPenalty);
        currentTarget = null;
    }

    public void setTerritoryCenter(class_2338 center) {
        this.territoryCenter = center;
        // Re-targets at once if the entity is outside the new territory. A null center clears the
        // territory without a move. A radius change never re-checks.
        if (center != null && !isInTerritory(siathoraEntity.method_24515())) {
            currentTarget = findValidPositionNear(center, MIN_WANDER_DISTANCE);
            moveToTarget();
        }
    }

    public void setTerritoryRadius(int radius) {
        this.territoryRadius = radius > 0 ? radius : DEFAULT_TERRITORY_RADIUS;
    }

    public class_2338 getTerritoryCenter() {
        return territoryCenter;
    }

    public int getTerritoryRadius() {
        return territoryRadius;
    }

    @Override
    public void method_6268() {
        class_243 currentPos = siathoraEntity.method_19538();
        // lastPosition only moves when the entity moves, so slow creep adds up; after more than 30
        // ticks a new target is chosen, but it is only pathed to by a later moveToTarget call.
        if (currentPos.method_1025(lastPosition) < 0.1) {
            stuckTicks++;
            if (stuckTicks > 30) {
                findNewTargetInTerritory();
                stuckTicks = 0;
            }
        } else {
            stuckTicks = 0;
            lastPosition = currentPos;
        }

        if (currentTarget != null && !siathoraEntity.method_5942().method_6357()) {
            siathoraEntity.method_5988().method_6230(
                    currentTarget.method_10263() + 0.5,
                    currentTarget.method_10264(),
                    currentTarget.method_10260() + 0.5,
                    10.0F, siathoraEntity.method_5978()
            );
        }

        // Runs every PATH_RECALCULATION_COOLDOWN (60) ticks.
        if (--this.updateCountdownTicks <= 0) {
            this.updateCountdownTicks = PATH_RECALCULATION_COOLDOWN;

            if (!isInTerritory(siathoraEntity.method_24515())) {
                currentTarget = findValidPositionNear(territoryCenter, MIN_WANDER_DISTANCE);
                moveToTarget();
                return;
            }

            // With no current target, no new one is picked here, so moveToTarget does nothing
            // until another step picks one.
            if (siathoraEntity.method_5942().method_6357()) {
                if (currentTarget != null) {
                    findNewTargetInTerritory();
                }
                moveToTarget();
            }
        }

        // Idle time counts only while navigation reports method_6357; any tick with a path refills
        // it to 200. It starts at 0, so the first idle tick already picks a new spot.
        if (siathoraEntity.method_5942().method_6357()) {
            if (--this.idleCountdownTicks <= 0) {
                this.idleCountdownTicks = IDLE_POSITION_CHANGE_COOLDOWN;
                findNewTargetInTerritory();
                moveToTarget();
            }
        } else {
            this.idleCountdownTicks = IDLE_POSITION_CHANGE_COOLDOWN;
        }
    }

    private void moveToTarget() {
        // Paths to the block centre at speed 1.6; a null target from a failed search leaves
        // navigation unchanged.
        if (currentTarget != null) {
            siathoraEntity.method_5942().method_6337(
                    currentTarget.method_10263() + 0.5,
                    currentTarget.method_10264(),
                    currentTarget.method_10260() + 0.5,
                    1.6
            );
        }
    }

    /**
     * Up to 10 tries, each at a random distance in [3, 10) and random angle from the centre, with
     * offsets cut toward zero, e.g. distance 7.8 at angle 0 gives (7, 0). The fallback near the
     * centre may still be null.
     */
    private void findNewTargetInTerritory() {
        for (int i = 0; i < 10; i++) {
            double distance = MIN_WANDER_DISTANCE + siathoraEntity.method_59922().method_43058() *
                    (MAX_WANDER_DISTANCE - MIN_WANDER_DISTANCE);
            double angle = siathoraEntity.method_59922().method_43058() * Math.PI * 2.0;

            int xOffset = (int) (Math.cos(angle) * distance);
            int zOffset = (int) (Math.sin(angle) * distance);

            class_2338 targetPos = findValidPositionNear(
                    territoryCenter.method_10069(xOffset, 0, zOffset),
                    MIN_WANDER_DISTANCE
            );

            if (targetPos != null && isInTerritory(targetPos)) {
                currentTarget = targetPos;
                return;
            }
        }

        currentTarget = findValidPositionNear(territoryCenter, MIN_WANDER_DISTANCE);
    }

    private class_2338 findValidPositionNear(class_2338 center, int searchRadius) {
        // The centre itself is accepted on validity alone; other candidates must also be inside
        // the territory.
        if (isValidPosition(center)) {
            return center;
        }

        // Search outward ring by ring, widening the vertical range each pass
        for (int y = 0; y <= searchRadius; y++) {
            // Ring r holds 8r cells; with searchRadius 3 that is 48 cells per height, and the
            // passes cover 1, 3, 5 and 7 heights, so up to 768 checks before null is returned.
            for (int r = 1; r <= searchRadius; r++) {
                for (int x = -r; x <= r; x++) {
                    for (int z = -r; z <= r; z++) {
                        if (Math.abs(x) == r || Math.abs(z) == r) {
                            for (int yOffset = -y; yOffset <= y; yOffset++) {
                                class_2338 checkPos = center.method_10069(x, yOffset, z);
                                if (isValidPosition(checkPos) && isInTerritory(checkPos)) {
                                    return checkPos;
                                }
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    private boolean isValidPosition(class_2338 pos) {
        class_7 nodeType = class_14.method_57625(
                siathoraEntity, pos.method_25503()
        );

        // The spot must have node type field_12 and a block below passing method_26212.
        if (nodeType != class_7.field_12) {
            return false;
        }

        class_2680 blockBelow = world.method_8320(pos.method_10074());
        if (!blockBelow.method_26212(world, pos.method_10074())) {
            return false;
        }

        // The entity's current box is shifted by the block offset to the spot and must pass
        // method_8587.
        class_2338 entityPos = siathoraEntity.method_24515();
        class_2338 offset = pos.method_10059(entityPos);
        return world.method_8587(
                siathoraEntity,
                siathoraEntity.method_5829().method_996(offset)
        );
    }

    /**
     * Horizontal circle only; Y is ignored. With centre (0, 64, 0) and radius 16, (10, y, 12)
     * gives 244 and is inside, while (12, y, 12) gives 288 and is outside.
     */
    private boolean isInTerritory(class_2338 pos) {
        if (territoryCenter == null) return false;

        int dx = pos.method_10263() - territoryCenter.method_10263();
        int dz = pos.method_10260() - territoryCenter.method_10260();
        int distanceSquared = dx * dx + dz * dz;

        return distanceSquared <= territoryRadius * territoryRadius;
    }
}
