/*
 * Drives a leap-and-dive attack: a short upward leap, then a dive along the line to the target,
 * steered in the air until it hits, lands or runs out of time. pounceState holds the phase (0
 * idle, 1 rising, 2 diving) and pounceTime counts ticks within one pounce. method_6269 begins the
 * rise, method_6268 moves through the phases, and method_6270 resets the phase and sets the
 * cooldown. After a kill, method_6270 may strike entities within splashRadius and switch to the
 * nearest living one with no cooldown. Entities implementing PounceDiveAttackModifier replace the
 * constructor's tuning on every start check.
 */
package dev.soldevel.siathora.common.entity.ai.goal;

import dev.soldevel.siathora.common.sound.Sounds;
import dev.soldevel.siathora.ducks.PounceDiveAttackModifier;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1352;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3419;

public class PounceDiveAttackGoal extends class_1352 {
    private final class_1314 entity;
    private double speedModifier;
    private float pounceHeight;
    private float maxPounceDistance;
    private float minPounceDistance;
    private float splashRadius;
    private int cooldownTicks;
    /**
     * Counted down by one in each start check, and the goal cannot start while it is positive.
     */
    private int cooldown = 0;
    private int pounceState = 0;
    private int pounceTime = 0;
    private class_1309 target;
    private class_243 pounceTarget;
    private boolean successfulKill = false;

    public PounceDiveAttackGoal(class_1314 entity, double speedModifier, float pounceHeight, float maxPounceDistance, float minPounceDistance, int cooldownTicks) {
        this.entity = entity;
        this.speedModifier = speedModifier;
        this.pounceHeight = pounceHeight;
        this.maxPounceDistance = maxPounceDistance;
        this.minPounceDistance = minPounceDistance;
        // Fixed at 1.0 unless a PounceDiveAttackModifier supplies its own value.
        this.splashRadius = 1.0f;
        this.cooldownTicks = cooldownTicks;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406, class_1352.class_4134.field_18407));
    }

    @Override
    public boolean method_6264() {
        if (cooldown > 0) {
            cooldown--;
            return false;
        }

        if (entity.method_42148()) {
            return false;
        }

        if (entity instanceof PounceDiveAttackModifier diveModifier) {
            if (!diveModifier.canPounceDiveAttack()) {
                return false;
            }

            this.pounceHeight = diveModifier.getPounceDiveAttackSpeed();
            this.maxPounceDistance = diveModifier.getPounceDiveAttackMaxDistance();
            this.minPounceDistance = diveModifier.getPounceDiveAttackMinDistance();
            this.splashRadius = diveModifier.getPounceDiveAttackSplashRadius();
            this.speedModifier = diveModifier.getPounceDiveAttackSpeed();
            this.cooldownTicks = diveModifier.getPounceDiveAttackCooldown();
        }

        class_1309 target = entity.method_5968();
        if (target == null || !target.method_5805()) {
            return false;
        }

        // method_5858 gives a squared distance, so both limits are squared. Example: a minimum of
        // 3 rejects targets closer than 3 blocks, or a squared distance under 9.
        double distance = entity.method_5858(target);
        if (distance < minPounceDistance * minPounceDistance) {
            return false;
        }

        // A target beyond the maximum is still accepted when its Y minus the mob's height is at
        // least the mob's Y. Example: mob height 2 at y 64 and target at y 67 gives 65, so a far
        // target that high up passes.
        if (distance > maxPounceDistance * maxPounceDistance && target.method_23318() - entity.method_17682() < entity.method_23318()) {
            return false;
        }

        this.target = target;
        return true;
    }

    @Override
    public boolean method_6266() {
        // The goal keeps running while a pounce is in progress and both are alive. Otherwise it
        // falls back to method_6264, which also counts down the cooldown and may pick up the
        // current target again, for a new pounce that method_6268 starts.
        return pounceState > 0 && target != null && target.method_5805() && entity.method_5805() || method_6264();
    }

    @Override
    public void method_6269() {
        this.pounceState = 1;
        this.pounceTime = 0;
        this.successfulKill = false;

        double x = target.method_23317();
        double z = target.method_23321();
        // Recorded at the start, and replaced by a fresh position when the rise ends.
        this.pounceTarget = new class_243(x, target.method_23318(), z);
        entity.method_5988().method_6226(target, 30, 30);

        // Example: pounceHeight 5 gives a vertical velocity of 1.0 with no horizontal part.
        double leapStrength = pounceHeight * 0.2;
        entity.method_18800(0, leapStrength, 0);
        entity.method_37908().method_43128(null, entity.method_23317(), entity.method_23318(), entity.method_23321(), Sounds.SIATHORA_DASH, class_3419.field_15251, 1.0f, 1.1f);

        // Particles are spawned only on a server world; a client world just plays the sound.
        if (entity.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_14199(class_2398.field_11204, entity.method_23317(), entity.method_23318(), entity.method_23321(), 10, 0.5, 0.2, 0.5, 0.1);
        }
    }

    @Override
    public void method_6270() {
        this.pounceState = 0;
        // Every stop starts the cooldown, including stops made from inside the tick.
        this.cooldown = cooldownTicks;

        if (successfulKill) {
            // Candidates sit within maxPounceDistance of the mob's box. They must be alive, not
            // the mob itself, not a creative-mode player, in line of sight, and of a type the mob
            // can target.
            List<class_1309> nearbyEntities = entity.method_37908().method_8390(class_1309.class, entity.method_5829().method_1014(maxPounceDistance),
                    e -> e != entity && e.method_5805() &&
                         !(e instanceof class_1657 player && player.method_7337()) &&
                         entity.method_6057(e) && entity.method_5973(e.method_5864()));

            if (!nearbyEntities.isEmpty()) {
                // Sorted nearest first, so the closest valid entity is both the first to be struck
                // and the first chosen as the new target.
                nearbyEntities.sort(Comparator.comparingDouble(entity::method_5858));
                for (class_1309 newTarget : nearbyEntities) {
                    if (entity.method_18395(newTarget)) {
                        double distance = entity.method_5858(newTarget);
                        // Only candidates inside splashRadius are hit; with the default 1.0 that
                        // means a squared distance below 1.
                        if (distance < splashRadius * splashRadius) {
                            entity.method_6121(newTarget);
                        }
                        // The first candidate still alive after any splash hit becomes the target.
                        // Cooldown is reset to 0, so the next start check can begin another pounce
                        // at once.
                        if (newTarget.method_5805()) {
                            entity.method_5980(newTarget);
                            cooldown = 0;
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void method_6268() {
        // A pounce ended and the continue check picked up a target again: the next one begins.
        if (pounceState == 0) {
            method_6269();
        }
        pounceTime++;

        if (pounceState == 1) {
            entity.method_5988().method_6226(target, 30, 30);

            // The rise lasts while upward speed stays above 0.05, capped at 15 ticks; after that
            // the dive begins whatever the speed.
            if (entity.method_18798().field_1351 > 0.05 && pounceTime < 15) {
                return;
            }

            pounceState = 2;

            double x = target.method_23317();
            double z = target.method_23321();
            this.pounceTarget = new class_243(x, target.method_23318(), z);

            class_243 entityPos = entity.method_19538();
            // A unit vector, so the dive speed depends only on diveSpeed and not on distance.
            class_243 toTarget = pounceTarget.method_1020(entityPos).method_1029();

            // Example: speedModifier 1.5 gives 0.9 blocks per tick along the line to the target.
            double diveSpeed = speedModifier * 0.6;
            entity.method_18800(
                toTarget.field_1352 * diveSpeed,
                toTarget.field_1351 * diveSpeed,
                toTarget.field_1350 * diveSpeed
            );

            entity.method_37908().method_43128(null, entity.method_23317(), entity.method_23318(), entity.method_23321(), Sounds.SIATHORA_DASH, class_3419.field_15251, 1.0f, 0.8f);

            if (entity.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_11251, entity.method_23317(), entity.method_23318(), entity.method_23321(), 15, 0.1, 0.1, 0.1, 0.05);
            }
        }
        else if (pounceState == 2) {
            class_238 entityBox = entity.method_5829();
            class_238 targetBox = target.method_5829();

            // Contact is tested by overlapping bounding boxes, not by distance.
            if (entityBox.method_994(targetBox)) {
                entity.method_6104(class_1268.field_5808);

                entity.method_6121(target);
                // Checked right after the attack, so only a target this hit killed counts toward
                // the splash and retarget in method_6270.
                if (!target.method_5805()) {
                    successfulKill = true;
                }

                pounceState = 0;
                method_6270();
            }

            // Steering lasts while the mob is airborne and for at most 60 ticks of the pounce.
            if (!entity.method_24828() && pounceTime <= 60) {
                // Steer the dive towards the middle of the target
                class_243 entityPos = entity.method_19538();
                // Aims at half the target's height, so the dive tracks the middle of its body
                // instead of its feet.
                class_243 targetPos = target.method_19538().method_1031(0, target.method_17682() * 0.5, 0);
                class_243 toTarget = targetPos.method_1020(entityPos).method_1029();

                class_243 currentVel = entity.method_18798();
                double speed = currentVel.method_1033();

                class_243 newVel = toTarget.method_1021(speed);
                // Blends 70% of the current velocity with 30% of one at the same speed aimed at
                // the target. Example: at speed 1.0 the heading turns gradually rather than
                // snapping onto the target.
                class_243 blendedVel = currentVel.method_1021(0.7).method_1019(newVel.method_1021(0.3));

                entity.method_18799(blendedVel);
                entity.field_6037 = true;
            }
            else {
                // Landing, or passing 60 ticks in the air, ends the pounce through the same stop
                // path as a hit.
                pounceState = 0;
                method_6270();

                // The landing particle appears only when the mob is on the ground, not when the
                // pounce times out in the air.
                if (entity.method_24828() && entity.method_37908() instanceof class_3218 serverWorld) {
                    serverWorld.method_14199(class_2398.field_11236, entity.method_23317(), entity.method_23318(), entity.method_23321(), 1, 0, 0, 0, 0);
                }
            }
        }
    }
}
