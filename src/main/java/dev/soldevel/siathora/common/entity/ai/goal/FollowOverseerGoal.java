/*
 * Walks a Siathora entity toward its overseer player, repathing every few ticks, and teleports it
 * to a nearby free block when the overseer is at or beyond the entity's maximum follow range.
 * While the overseer sneaks, the start and keep-going distance shrinks to 30% and the entity paths
 * at speed 2.1 without teleporting. The start hook saves the entity's pathfinding penalty for node
 * type class_7.field_18 and sets it to 0, and the stop hook restores it.
 */
package dev.soldevel.siathora.common.entity.ai.goal;

import dev.soldevel.siathora.common.entity.SiathoraEntity;

import java.util.EnumSet;
import java.util.Optional;

import net.minecraft.class_1352;
import net.minecraft.class_14;
import net.minecraft.class_1407;
import net.minecraft.class_1409;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2397;
import net.minecraft.class_2680;
import net.minecraft.class_4538;
import net.minecraft.class_7;

public class FollowOverseerGoal extends class_1352 {
    public static final int TELEPORT_AT_DISTANCE = 12;
    /**
     * A teleport candidate is refused when it lies within 2 blocks of the overseer on both x and
     * z.
     */
    private static final int HORIZONTAL_RANGE = 2;
    /**
     * Candidates vary by ±3 on x and z and ±1 on y around the overseer's block, giving 7 × 3 × 7
     * possible positions.
     */
    private static final int HORIZONTAL_VARIATION = 3;
    private static final int VERTICAL_VARIATION = 1;
    /**
     * Example: a minimum follow range of 5 becomes 1.5 while the overseer sneaks.
     */
    private static final float SNEAK_DISTANCE_MODIFIER = 0.3f;
    private final SiathoraEntity siathoraEntity;
    private class_1657 overseer;
    private final class_4538 world;
    private int updateCountdownTicks;
    private float oldWaterPathfindingPenalty;
    private final boolean leavesAllowed;
    private boolean sneakFollowing = false;

    public FollowOverseerGoal(SiathoraEntity siathora, boolean leavesAllowed) {
        this.siathoraEntity = siathora;
        this.world = siathora.method_37908();
        this.leavesAllowed = leavesAllowed;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));

        // Only the navigation types class_1409 and class_1407 are accepted; any other makes the
        // constructor throw.
        if (!(siathora.method_5942() instanceof class_1409) &&
                !(siathora.method_5942() instanceof class_1407)) {
            throw new IllegalArgumentException("Unsupported mob type for FollowOverseerGoal");
        }
    }

    @Override
    public boolean method_6264() {
        Optional<class_1657> overseerEntity = siathoraEntity.getOverseer();
        if (overseerEntity.isEmpty()) return false;
        class_1657 overseer = overseerEntity.get();
        if (overseer.method_7325()) {
            return false;
        } else if (this.cannotMove()) {
            return false;
        } else {
            // The overseer is cached even when the distance test below fails, and the later
            // methods read it without a null check.
            this.overseer = overseer;
            double followRange = siathoraEntity.minFollowRange();
            double distance = siathoraEntity.method_5858(overseer);

            // Reduce minimum follow distance when sneaking
            if (overseer.method_5715()) {
                followRange *= SNEAK_DISTANCE_MODIFIER;
                sneakFollowing = true;
            } else {
                sneakFollowing = false;
            }

            // Example: with a minimum range of 5 and the overseer 4 blocks away, 16 > 25 is false;
            // if the overseer sneaks, 16 > 2.25 is true and the goal starts.
            return distance > followRange * followRange;
        }
    }

    @Override
    public boolean method_6266() {
        // Stops once the navigation's method_6357 returns true, before the distance is checked.
        if (siathoraEntity.method_5942().method_6357()) {
            return false;
        } else if (this.cannotMove()) {
            return false;
        } else {
            double followRange = siathoraEntity.minFollowRange();

            // Reduce minimum follow distance when sneaking
            if (overseer.method_5715()) {
                followRange *= SNEAK_DISTANCE_MODIFIER;
                sneakFollowing = true;
            } else if (sneakFollowing) {
                sneakFollowing = false;
            }

            return siathoraEntity.method_5858(overseer) > followRange * followRange;
        }
    }

    private boolean cannotMove() {
        return !siathoraEntity.canMove() ||
                siathoraEntity.method_5765() ||
                siathoraEntity.method_60953();
    }

    @Override
    public void method_6269() {
        // A countdown of 0 makes the first tick repath at once.
        this.updateCountdownTicks = 0;
        // Saves the penalty so method_6270 can put it back after this goal sets it to 0.
        this.oldWaterPathfindingPenalty = siathoraEntity.method_5944(class_7.field_18);
        siathoraEntity.method_5941(class_7.field_18, 0.0F);
    }

    @Override
    public void method_6270() {
        this.overseer = null;
        siathoraEntity.method_5942().method_6340();
        siathoraEntity.method_5941(class_7.field_18, this.oldWaterPathfindingPenalty);
        this.sneakFollowing = false;
    }

    @Override
    public void method_6268() {
        siathoraEntity.method_5988().method_6226(this.overseer, 10.0F, siathoraEntity.method_5978());
        // Repaths only when the countdown runs out, then resets it to method_38847(10) ticks.
        if (--this.updateCountdownTicks <= 0) {
            this.updateCountdownTicks = this.method_38847(10);
            float distance = siathoraEntity.maxFollowRange();

            // Use different navigation speeds based on sneaking state
            if (overseer.method_5715()) {
                distance *= SNEAK_DISTANCE_MODIFIER;
                siathoraEntity.method_5942().method_6335(overseer, 2.1);
            } else if (siathoraEntity.method_5858(overseer) >= distance * distance) {
                this.tryTeleport();
            } else {
                siathoraEntity.method_5942().method_6335(overseer, 1.0);
            }
        }
    }

    private void tryTeleport() {
        class_2338 blockPos = this.overseer.method_24515();

        // Tries up to 10 random candidates and stops at the first that works; if all fail, the
        // entity stays put until the next repath.
        for(int i = 0; i < 10; ++i) {
            int horizontalVariation = this.getRandomInt(-HORIZONTAL_VARIATION, HORIZONTAL_VARIATION);
            int verticalVariation = this.getRandomInt(-VERTICAL_VARIATION, VERTICAL_VARIATION);
            int depthVariation = this.getRandomInt(-HORIZONTAL_VARIATION, HORIZONTAL_VARIATION);
            boolean teleported = canTeleportTo(blockPos.method_10263() + horizontalVariation, blockPos.method_10264() + verticalVariation, blockPos.method_10260() + depthVariation);
            if (teleported) {
                return;
            }
        }
    }

    private boolean canTeleportTo(int x, int y, int z) {
        if (Math.abs(x - this.overseer.method_23317()) < HORIZONTAL_RANGE && Math.abs(z - this.overseer.method_23321()) < HORIZONTAL_RANGE) {
            return false;
        } else if (!this.canTeleportTo(new class_2338(x, y, z))) {
            return false;
        } else {
            // Keeps the current yaw and pitch, then stops navigation so the old path does not pull
            // the entity back.
            siathoraEntity.method_5808(x + 0.5, y, z + 0.5, siathoraEntity.method_36454(), siathoraEntity.method_36455());
            siathoraEntity.method_5942().method_6340();
            return true;
        }
    }

    private boolean canTeleportTo(class_2338 pos) {
        class_7 pathNodeType = class_14.method_57625(siathoraEntity, pos.method_25503());
        // The block must have path node type class_7.field_12, the block below must not be leaves
        // unless leavesAllowed is set, and the bounding box moved by the offset must pass
        // method_8587.
        if (pathNodeType != class_7.field_12) {
            return false;
        } else {
            class_2680 blockState = this.world.method_8320(pos.method_10074());
            if (!this.leavesAllowed && blockState.method_26204() instanceof class_2397) {
                return false;
            } else {
                class_2338 offset = pos.method_10059(siathoraEntity.method_24515());
                return this.world.method_8587(siathoraEntity, siathoraEntity.method_5829().method_996(offset));
            }
        }
    }

    private int getRandomInt(int min, int max) {
        // Both bounds are inclusive: for -3 and 3, method_43048(7) gives 0 to 6, and subtracting 3
        // gives -3 to 3.
        return siathoraEntity.method_59922().method_43048(max - min + 1) + min;
    }
}
