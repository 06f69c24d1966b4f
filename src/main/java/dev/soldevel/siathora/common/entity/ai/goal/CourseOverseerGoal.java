package dev.soldevel.siathora.common.entity.ai.goal;

import dev.soldevel.siathora.common.entity.SiathoraEntity;

import java.util.EnumSet;
import java.util.Optional;

import net.minecraft.class_1352;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Keeps the entity near its overseer. It walks toward the overseer beyond minDistance and
 * teleports beside it beyond maxDistance, at most once per 100 ticks.
 */
public class CourseOverseerGoal extends class_1352 {
    private final SiathoraEntity entity;
    private final double speed;
    private final float minDistance;
    private final float maxDistance;
    private int teleportCooldown = 0;

    public CourseOverseerGoal(SiathoraEntity entity, double speed, float minDistance, float maxDistance) {
        this.entity = entity;
        this.speed = speed;
        this.minDistance = minDistance;
        this.maxDistance = maxDistance;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    /**
     * Whether this goal should be started.
     * Returns true if followOverseerActive is true, there's a living overseer
     * and it is farther away than the minimum distance.
     */
    @Override
    public boolean method_6264() {
        if (!entity.isFollowOverseerActive()) {
            return false;
        }

        Optional<class_1657> overseer = entity.getOverseer();
        if (overseer.isEmpty() || !overseer.get().method_5805()) {
            return false;
        }

        double distance = entity.method_5858(overseer.get());
        // Squared values are compared, so a minDistance of 3 starts the goal at a squared distance
        // above 9.
        return distance > (minDistance * minDistance);
    }

    /**
     * Whether this goal should continue running.
     * Same condition as the start condition.
     */
    @Override
    public boolean method_6266() {
        // Continuing reuses the start check, so the goal stops within minDistance, when follow
        // mode is turned off, or when the overseer dies.
        return method_6264();
    }

    /**
     * Called every tick while the goal is active.
     * Moves towards the overseer, maintaining proximity.
     */
    @Override
    public void method_6268() {
        Optional<class_1657> overseerOpt = entity.getOverseer();
        if (overseerOpt.isEmpty()) {
            return;
        }

        class_1657 overseer = overseerOpt.get();

        // Look at overseer
        entity.method_5988().method_6226(overseer, 10.0f, entity.method_5978());

        double distance = entity.method_5858(overseer);

        // Teleport if too far away
        if (distance > (maxDistance * maxDistance)) {
            // While the cooldown is running and the entity is still beyond maxDistance, it neither
            // teleports nor walks; it waits out the cooldown.
            if (teleportCooldown <= 0) {
                teleportToOverseer(overseer);
                teleportCooldown = 100; // 5 second cooldown
            }
        } else {
            // Move towards overseer
            entity.method_5942().method_6335(overseer, speed);
        }

        // Update cooldown
        if (teleportCooldown > 0) {
            // This also runs on the tick the cooldown is set, so the next teleport can come
            // exactly 100 ticks later.
            teleportCooldown--;
        }
    }

    /**
     * Teleports the entity to a safe location near the overseer.
     */
    private void teleportToOverseer(class_1657 overseer) {
        class_2338 overseerPos = overseer.method_24515();

        // Try to find a safe spot near the overseer
        for (int attempts = 0; attempts < 10; attempts++) {
            // Up to 10 random spots are tried, all on the overseer's own y level. If none passes
            // isSafePosition, the fallback below uses the overseer's block without checking it.
            int xOffset = entity.method_59922().method_43048(5) - 2;
            int zOffset = entity.method_59922().method_43048(5) - 2;

            class_2338 targetPos = overseerPos.method_10069(xOffset, 0, zOffset);

            if (isSafePosition(targetPos)) {
                entity.method_6082(
                        targetPos.method_10263() + 0.5,
                        targetPos.method_10264(),
                        targetPos.method_10260() + 0.5,
                        false
                );
                entity.method_5942().method_6340();
                return;
            }
        }

        // If no safe position found, teleport directly to overseer
        entity.method_6082(
                overseerPos.method_10263() + 0.5,
                overseerPos.method_10264(),
                overseerPos.method_10260() + 0.5,
                false
        );
        entity.method_5942().method_6340();
    }

    /**
     * Checks if a position is safe for teleportation.
     */
    private boolean isSafePosition(class_2338 pos) {
        class_2680 groundState = entity.method_37908().method_8320(pos.method_10074());
        class_2680 posState = entity.method_37908().method_8320(pos);
        class_2680 aboveState = entity.method_37908().method_8320(pos.method_10084());

        // A spot qualifies only if the block below passes method_26212 and the spot and the block
        // above it both fail it.
        return groundState.method_26212(entity.method_37908(), pos.method_10074()) &&
                !posState.method_26212(entity.method_37908(), pos) &&
                !aboveState.method_26212(entity.method_37908(), pos.method_10084());
    }
}
