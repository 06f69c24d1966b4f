/*
 * Drives a ranged breath attack for a Siathora entity that also implements DragonBreathEntity. The
 * goal starts against a live target between 8 and 30 blocks away with a clear ray from the mouth,
 * and spends 10 ticks winding up with converging particles. After that, every tick it draws a
 * widening particle cone toward the target, damages living entities inside that cone, and drains
 * breath. The target is cached in method_6264 and reused by every later tick.
 */
package dev.soldevel.siathora.common.entity.ai.goal;

import dev.soldevel.riamphur.interfaces.SoulAccessor;
import dev.soldevel.siathora.common.entity.SiathoraEntity;
import dev.soldevel.siathora.ducks.DragonBreathEntity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

public class DragonBreathGoal extends class_1352 {
    /**
     * The start check compares squared distances, so the target must be more than 8 blocks away
     * (over 64 squared).
     */
    private static final float TRIGGER_DISTANCE = 8.0f;
    private static final float MAX_RANGE = 30.0f;
    /**
     * The rate is per second; the tick method divides it by 20, giving 3.5 breath per tick.
     */
    private static final float BREATH_DRAIN_RATE = 70.0f;
    /**
     * The cone radius grows linearly along the axis, from 0 at the mouth to this value at the aim
     * point.
     */
    private static final float CONE_END_RADIUS = 1.5f;
    /**
     * A ray hit on a block whose method_9520 value is below this limit still counts as a clear
     * line of sight.
     */
    private static final float RESISTANCE_LIMIT = 1200.0f;

    /**
     * Number of ticks spent on particles before any damage or breath drain happens.
     */
    private static final int WIND_UP_TICKS = 10;

    private final SiathoraEntity entity;
    private final DragonBreathEntity breathEntity;
    private class_1309 target;
    private int windUpTimer;
    private int breathTicks;

    public DragonBreathGoal(SiathoraEntity entity) {
        this.entity = entity;
        // The constructor fails immediately if the entity does not implement DragonBreathEntity,
        // because every breath value comes from that interface.
        if (!(entity instanceof DragonBreathEntity)) {
            throw new IllegalArgumentException("Entity must implement DragonBreathEntity interface");
        }
        this.breathEntity = (DragonBreathEntity) entity;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        // The target is stored here and reused by the continue and tick methods; a null or dead
        // target rejects the start.
        this.target = this.entity.method_5968();
        if (target == null || !target.method_5805()) {
            return false;
        }

        double distanceSq = entity.method_5858(target);
        // Example: a target 10 blocks away gives 100, which is above 64 and below 900, so with
        // breath left the ray from the mouth to the target's feet decides the result.
        if (distanceSq > TRIGGER_DISTANCE * TRIGGER_DISTANCE && breathEntity.getCurrentBreath() > 0 && distanceSq < MAX_RANGE * MAX_RANGE) {
            return hasLineOfSight(
                    (class_3218) entity.method_37908(),
                    getMouthPosition(),
                    target.method_19538()
            );
        }
        return false;
    }

    @Override
    public boolean method_6266() {
        double distanceSq = entity.method_5858(target);
        // The lower bound is 0.8 × 64 = 51.2 (about 7.2 blocks), looser than the start bound, so a
        // target stepping just inside 8 blocks does not cut the breath off; line of sight is not
        // checked again here.
        return target != null && target.method_5805() && breathEntity.getCurrentBreath() > 0
                && distanceSq > TRIGGER_DISTANCE * TRIGGER_DISTANCE * 0.8 && distanceSq < MAX_RANGE * MAX_RANGE;
    }

    @Override
    public void method_6269() {
        windUpTimer = WIND_UP_TICKS;
        breathEntity.setBreathAttackingState(1);
        breathTicks = 0;
    }

    @Override
    public void method_6270() {
        // Clears the attacking state and both counters so the next start begins with a full
        // wind-up.
        breathEntity.setBreathAttackingState(0);
        windUpTimer = 0;
        breathTicks = 0;
    }

    @Override
    public void method_6268() {
        if (target == null) return;

        // The entity keeps facing the target during the wind-up as well as during the breath
        // itself.
        entity.method_5988().method_6226(target, 30.0f, 30.0f);

        // During the wind-up the tick returns early, so no damage is dealt and no breath is
        // drained.
        if (windUpTimer > 0) {
            windUpTimer--;
            spawnWindUpParticles();
            return;
        }

        breathEntity.setBreathAttackingState(1);
        performBreathAttack();
        breathTicks++;

        float drainAmount = BREATH_DRAIN_RATE / 20.0f;
        breathEntity.consumeBreath(drainAmount);
    }

    private void spawnWindUpParticles() {
        if (entity.method_37908() instanceof class_3218 serverWorld) {
            class_243 mouthPos = getMouthPosition();
            // The timer is decremented before this runs, so the first wind-up tick gives 0.1 and
            // int(0.5) = 0 particles, and the last gives 1.0 and 5 particles.
            float intensity = (float) (WIND_UP_TICKS - windUpTimer) / WIND_UP_TICKS;

            for (int i = 0; i < (int) (5 * intensity); i++) {
                // A random vector in the unit cube is normalized and scaled to 2, which places
                // each particle on a sphere of radius 2 around the mouth.
                class_243 offset = new class_243(
                        (entity.method_59922().method_43058() - 0.5) * 2,
                        (entity.method_59922().method_43058() - 0.5) * 2,
                        (entity.method_59922().method_43058() - 0.5) * 2
                ).method_1029().method_1021(2.0);

                class_243 particlePos = mouthPos.method_1019(offset);
                // Points from the particle back toward the mouth, scaled by 0.1.
                class_243 velocity = mouthPos.method_1020(particlePos).method_1021(0.1);

                serverWorld.method_14199(class_2398.field_11216,
                        particlePos.field_1352, particlePos.field_1351, particlePos.field_1350,
                        1, velocity.field_1352, velocity.field_1351, velocity.field_1350, 0.02);
            }
        }
    }

    private void performBreathAttack() {
        if (!(entity.method_37908() instanceof class_3218 serverWorld)) return;

        class_243 mouthPos = getMouthPosition();
        // Aims at 30% of the target's height above its position rather than at its feet.
        class_243 targetPos = target.method_19538().method_1031(0, target.method_17682() * 0.3f, 0);

        spawnBreathParticles(serverWorld, mouthPos, targetPos);
        damageEntitiesInCone(serverWorld, mouthPos, targetPos);
    }

    private void spawnBreathParticles(class_3218 world, class_243 start, class_243 end) {
        float intensity = breathEntity.getBreathVisualIntensity();
        // With a visual intensity of 1 this gives 3 particles per step at the mouth end.
        int baseParticlesPerStep = (int) (3 * intensity);

        class_243 direction = end.method_1020(start);
        double distance = direction.method_1033();
        direction = direction.method_1029();

        class_243 perp1 = getPerpendicular(direction);
        class_243 perp2 = direction.method_1036(perp1).method_1029();

        // One step every 0.3 blocks; e.g. a distance of 12 gives 40 steps.
        int steps = (int) (distance / 0.3);

        for (int step = 0; step < steps; step++) {
            float t = (float) step / steps;
            // The particle count tapers toward the target; with a base of 3 at t = 0.5 this is
            // int(1.5) = 1.
            int currentStepCount = (int) (baseParticlesPerStep * (1.0f - t));

            if (currentStepCount <= 0 && entity.method_59922().method_43057() > 0.1) continue;

            class_243 centerPos = start.method_1019(direction.method_1021(distance * t));
            float coneRadius = CONE_END_RADIUS * t;

            for (int i = 0; i < currentStepCount; i++) {
                // Random angle and radius pick a point in the disc perpendicular to the axis,
                // bounded by this step's cone radius.
                double angle = entity.method_59922().method_43058() * Math.PI * 2;
                double radius = entity.method_59922().method_43058() * coneRadius;

                class_243 offset = perp1.method_1021(Math.cos(angle) * radius)
                        .method_1019(perp2.method_1021(Math.sin(angle) * radius));

                class_243 particlePos = centerPos.method_1019(offset);
                // The offset appears on both sides and cancels, so this is the unit direction from
                // the step centre to end, which keeps every particle moving parallel to the axis.
                class_243 toTarget = end.method_1019(offset).method_1020(particlePos).method_1029();
                double speed = 0.3;

                // A count of 0 makes the three values a direction, scaled by the speed of 0.3.
                world.method_14199(class_2398.field_11216,
                        particlePos.field_1352, particlePos.field_1351, particlePos.field_1350,
                        0, toTarget.field_1352, toTarget.field_1351, toTarget.field_1350, speed);
            }
        }
    }

    private void damageEntitiesInCone(class_3218 world, class_243 start, class_243 end) {
        class_243 direction = end.method_1020(start);
        double distance = direction.method_1033();
        direction = direction.method_1029();

        // Converts the entity's per-second damage into a per-tick amount for the 20 ticks in a
        // second.
        float damagePerTick = breathEntity.getBreathDamagePerSecond() / 20.0f;

        // An axis-aligned box spanning the mouth and aim point, grown by the end radius on all
        // sides, so the cheap entity query covers the whole cone before the exact cone test.
        class_238 boundingBox = new class_238(
                Math.min(start.field_1352, end.field_1352), Math.min(start.field_1351, end.field_1351), Math.min(start.field_1350, end.field_1350),
                Math.max(start.field_1352, end.field_1352) + 1, Math.max(start.field_1351, end.field_1351) + 1, Math.max(start.field_1350, end.field_1350) + 1
        ).method_1014(CONE_END_RADIUS);

        List<class_1309> entities = world.method_8390(class_1309.class, boundingBox,
                e -> e != entity && e.method_5805() && entity.method_18395(e));

        for (class_1309 livingEntity : entities) {
            // Each entity is tested at half its height above its position.
            class_243 entityPos = livingEntity.method_19538().method_1031(0, livingEntity.method_17682() * 0.5, 0);

            if (isInCone(start, end, direction, distance, entityPos)) {
                // Each entity needs its own clear ray from the mouth, so a block can shield one
                // entity inside the cone but not another.
                if (hasLineOfSight(world, start, entityPos)) {
                    if (livingEntity.method_5805()) {
                        livingEntity.method_5643(world.method_48963().method_48833(), damagePerTick);
                        // If this tick's damage left the entity dead and it exposes a soul type,
                        // the breathing entity accepts one soul of that type.
                        if (livingEntity.method_29504() && livingEntity instanceof SoulAccessor soulAccessor) {
                            entity.AcceptSouls(soulAccessor.getRiamphurSoulType(), 1, null, true);
                        }
                    }
                }
            }
        }
    }

    private boolean isInCone(class_243 start, class_243 end, class_243 direction, double length, class_243 point) {
        class_243 toPoint = point.method_1020(start);
        double distanceAlongAxis = toPoint.method_1026(direction);

        // Points behind the mouth or past the aim point fall outside the cone.
        if (distanceAlongAxis < 0 || distanceAlongAxis > length) return false;

        class_243 projection = start.method_1019(direction.method_1021(distanceAlongAxis));
        double perpDistance = point.method_1022(projection);

        float t = (float) (distanceAlongAxis / length);
        float coneRadiusAtPoint = CONE_END_RADIUS * t;

        // Example: with a length of 10, a point 5 along the axis allows radius 0.75, so a point
        // 0.5 off the axis is inside and one 1.0 off is outside.
        return perpDistance <= coneRadiusAtPoint;
    }

    private boolean hasLineOfSight(class_3218 world, class_243 start, class_243 end) {
        class_3965 hitResult = world.method_17742(new class_3959(
                start, end, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, entity
        ));

        // A miss always counts as clear; a block hit blocks the breath only if its resistance is
        // at or above RESISTANCE_LIMIT.
        if (hitResult.method_17783() == class_239.class_240.field_1332) {
            class_2338 blockPos = hitResult.method_17777();
            return world.method_8320(blockPos).method_26204().method_9520() < RESISTANCE_LIMIT;
        }
        return true;
    }

    private class_243 getPerpendicular(class_243 vec) {
        // For a nearly vertical vector (|y| ≥ 0.9) the x axis is used instead of up, so the cross
        // product never collapses toward zero length.
        if (Math.abs(vec.field_1351) < 0.9) {
            return new class_243(0, 1, 0).method_1036(vec).method_1029();
        } else {
            return new class_243(1, 0, 0).method_1036(vec).method_1029();
        }
    }

    private class_243 getMouthPosition() {
        class_243 relativePos = breathEntity.getRelativeMouthPosition();
        // The mouth offset is added to the entity position as given, with no rotation applied
        // here.
        return entity.method_19538().method_1019(relativePos);
    }
}
