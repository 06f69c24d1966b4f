/*
 * Supplies the flight poses shared by the fox's fly-idle, fly-up and fly-down animations.
 * updateWingBeat turns elapsed time into a wave value, offsets the root by it and curls the tail;
 * the fly animations scale the returned value into wing roll. updateFlightDirection tilts the root
 * and the first wing layer from per-fox smoothed flight pitch and roll, and foldLegs pins the
 * legs. FoxTails and FoxWings look their parts up by path on each call, and FoxWings mirrors yaw
 * and roll between left and right.
 */
package dev.soldevel.siathora.client.entity.animations.fox;

import dev.soldevel.mathimations.animations.AnimationContext;
import dev.soldevel.mathimations.model.ModelPartState;
import dev.soldevel.siathora.client.math.FloatI;
import dev.soldevel.siathora.client.math.ValueSmoother;
import dev.soldevel.siathora.client.math.Waves;
import dev.soldevel.siathora.common.entity.beast.SiathoraFoxEntity;

import java.util.WeakHashMap;

import net.minecraft.class_243;
import net.minecraft.class_3532;

/**
 * Shared flight helpers for the fox animations. Smoother state lives in static maps keyed weakly
 * by the entity, so an entry goes with its fox.
 */
public class FlightAnimations {
    /**
     * The idle animation uses this flap speed; WING_BEAT_UP_MULT is twice it, so climbing flaps at
     * double the rate for the same scale.
     */
    public static final float WING_BEAT_DEFAULT_MULT = 1.6f;
    public static final float WING_BEAT_UP_MULT = 3.2f;

    /**
     * Keyed by the entity. Pitch and roll smoothers are always added together, so a key in
     * smoothedPitch implies one in smoothedRoll.
     */
    private static final WeakHashMap<SiathoraFoxEntity, ValueSmoother<FloatI>>
            smoothedPitch = new WeakHashMap<>(),
            smoothedRoll = new WeakHashMap<>();

    /**
     * The factor shrinks as scale grows, so larger foxes flap slower. Scale 2.9 gives 1 - 2.9/5.8
     * = 0.5, the 0.1 floor is reached from about 5.22, and zero or negative scale gives 1. At time
     * 2 with speed 1.6 and factor 0.5 the product is 1.6, so the phase is 0.6.
     */
    public static float updateWingBeat(SiathoraFoxEntity entity, AnimationContext ctx, float flapSpeed) {
        float scaleFactor = Math.clamp(1f -(entity.getScaleModifier() / 5.8f), 0.1f, 1f);
        float flapPhase = (float)(ctx.getTimeSinceEntityStart() * flapSpeed * scaleFactor) % 1f;
        float value = (float) Waves.attackDecayWave(flapPhase, 0.6);

        ModelPartState root = ctx.getPart("ROOT");
        // Adding one to the wave value means -1 gives no offset and 1 gives 1.2.
        root.translateY(0.6f * (value + 1f));

        // Curling the tail here gives every wing-beating animation tail motion. Fly-down never
        // calls this method, so these helpers leave its tail alone.
        curlTail(entity, ctx, entity.getClientLocalVelocity(), flapPhase);
        return value;
    }

    public static void updateFlightDirection(SiathoraFoxEntity entity, AnimationContext ctx) {
        long msPerTick = (long) entity.method_37908().method_54719().method_54749();
        class_243 movement = entity.getClientLocalVelocity();

        // Both smoothers are created on a fox's first visit, before the flying check, so a
        // grounded fox also gets map entries.
        if (!smoothedPitch.containsKey(entity)) {
            smoothedPitch.put(entity, new ValueSmoother<>(3, msPerTick));
            smoothedRoll.put(entity, new ValueSmoother<>(10, msPerTick));
        }

        if (!entity.isFlying()) return;

        ModelPartState root = ctx.getPart("ROOT");
        FoxWings wings = FoxWings.from(ctx);

        ValueSmoother<FloatI> pitchSmoother = smoothedPitch.get(entity);
        ValueSmoother<FloatI> rollSmoother = smoothedRoll.get(entity);

        // Roll goes in at -4 times the flight roll and comes out at 0.3. If the smoother returned
        // its input unchanged, a flight roll of 10 would end as -12 degrees of root roll. Pitch is
        // applied at 0.2, so 30 would become 6 degrees.
        pitchSmoother.updateValue(new FloatI(entity.getFlightPitch()));
        rollSmoother.updateValue(new FloatI(entity.getFlightRoll() * -4f));

        // For example, field_1350 of 0 gives -15, 0.2 gives about 0, and 0.5 gives about 21.4,
        // which the clamp cuts to 15. The result is applied at 0.3 on top of the smoothed pitch.
        float localPitch = Math.clamp(getPitchFromMovement(movement), -15f, 15f);

        FloatI pitch = pitchSmoother.getSmoothedValue();
        FloatI roll = rollSmoother.getSmoothedValue();

        // This lift applies even when a smoother returns null; the forward shift and rotations
        // below wait until both values are non-null.
        root.translateY(0.3f * entity.getScaleModifier());

        if (pitch != null && roll != null) {
            root.translateZ(-0.25f * entity.getScaleModifier());

            root.setPitch(
                    (float) Math.toRadians(pitch.get() * 0.2f)
            );

            root.setRoll(
                    (float) Math.toRadians(roll.get() * 0.3f)
            );

            root.rotateX((float) (Math.toRadians(localPitch) * 0.3f));

            // The first wing layer turns by the same roll-scaled angle as the root, positive on
            // the right and negative on the left.
            wings.right_wing_1().rotateX((float) Math.toRadians(roll.get() * 0.3f));
            wings.left_wing_1().rotateX(-(float) Math.toRadians(roll.get() * 0.3f));
        }
    }

    /**
     * Only a negative field_1350 lowers the base below -3. For example, -0.2 gives -6, and
     * anything at or below -0.5 gives the floor of -10.5.
     */
    public static void curlTail(SiathoraFoxEntity entity, AnimationContext ctx, class_243 movement, float flapPhase) {
        FoxTails tails = FoxTails.from(ctx);
        float val = -3;

        double z = movement.field_1350;

        if (z < 0)
            val += (float)(Math.max(movement.field_1350, -0.5) * 15);

        tails.tail.setPitchDeg(val * 0.3f);

        float tailPartOffset = 5;
        float timeOffset = (float) (ctx.getTimeSinceEntityStart() * 3f);
        float minVal = (float) Math.toRadians(val-10);
        float amount = val * -0.043f;
        float tailSpeedOffset = 0.8f;
        // tailPartOffset is post-decremented, so the five segments use offsets 4.0, 3.2, 2.4, 1.6
        // and 0.8, a lag between neighbours. amount is 0.129 at val -3 and about 0.45 at -10.5.
        // Only the first segment adds the base angle minVal.
        tails.large_tail.setPitch(minVal + class_3532.method_15374(timeOffset + tailSpeedOffset * tailPartOffset--) * amount);
        tails.large_tail_2.setPitch(                class_3532.method_15374(timeOffset + tailSpeedOffset * tailPartOffset--) * amount);
        tails.large_tail_3.setPitch(                class_3532.method_15374(timeOffset + tailSpeedOffset * tailPartOffset--) * amount);
        tails.large_tail_4.setPitch(                class_3532.method_15374(timeOffset + tailSpeedOffset * tailPartOffset--) * amount);
        tails.large_tail_5.setPitch(                class_3532.method_15374(timeOffset + tailSpeedOffset * tailPartOffset--) * amount);
    }

    /**
     * Pins all four legs at 65 degrees pitch; the back legs are looked up at top-level paths, not
     * under body. The asserts run only with assertions enabled. Otherwise a null from getPart
     * would surface at setPitch as a NullPointerException.
     */
    public static void foldLegs(SiathoraFoxEntity entity, AnimationContext ctx) {
        ModelPartState front_left_leg = ctx.getPart("body/front_left_leg");
        ModelPartState front_right_leg = ctx.getPart("body/front_right_leg");
        ModelPartState back_left_leg = ctx.getPart("back_left_leg");
        ModelPartState back_right_leg = ctx.getPart("back_right_leg");

        assert front_left_leg != null;
        assert front_right_leg != null;
        assert back_left_leg != null;
        assert back_right_leg != null;

        float angleDeg = 65;

        front_left_leg.setPitch((float) Math.toRadians(angleDeg));
        front_right_leg.setPitch((float) Math.toRadians(angleDeg));
        back_left_leg.setPitch((float) Math.toRadians(angleDeg));
        back_right_leg.setPitch((float) Math.toRadians(angleDeg));
    }

    /**
     * Resolves the short tail and the five-segment large tail, each segment's path nested under
     * the previous one.
     */
    public record FoxTails(ModelPartState tail,
                           ModelPartState large_tail,
                           ModelPartState large_tail_2,
                           ModelPartState large_tail_3,
                           ModelPartState large_tail_4,
                           ModelPartState large_tail_5) {

        public static FoxTails from(AnimationContext ctx) {
            ModelPartState
                tail = ctx.getPart("body/tail"),
                large_tail = ctx.getPart("body/large_tail"),
                large_tail_2 = ctx.getPart("body/large_tail/large_tail_2"),
                large_tail_3 = ctx.getPart("body/large_tail/large_tail_2/large_tail_3"),
                large_tail_4 = ctx.getPart("body/large_tail/large_tail_2/large_tail_3/large_tail_4"),
                large_tail_5 = ctx.getPart("body/large_tail/large_tail_2/large_tail_3/large_tail_4/large_tail_5");

            assert tail != null;
            assert large_tail != null;
            assert large_tail_2 != null;
            assert large_tail_3 != null;
            assert large_tail_4 != null;
            assert large_tail_5 != null;

            return new FoxTails(tail, large_tail, large_tail_2, large_tail_3, large_tail_4, large_tail_5);
        }
    }

    /**
     * The second wing layer sits under the first in each path. The setters pass pitch and scale to
     * both sides unchanged, but negate yaw and roll on the left, so one value gives a mirrored
     * pose.
     */
    public record FoxWings(ModelPartState right_wing_1,
                           ModelPartState right_wing_2,
                           ModelPartState left_wing_1,
                           ModelPartState left_wing_2) {

        public static FoxWings from(AnimationContext ctx) {
            ModelPartState
                right_wing_1 = ctx.getPart("body/wings/right_wing_1"),
                right_wing_2 = ctx.getPart("body/wings/right_wing_1/right_wing_2"),
                left_wing_1 = ctx.getPart("body/wings/left_wing_1"),
                left_wing_2 = ctx.getPart("body/wings/left_wing_1/left_wing_2");

            assert right_wing_1 != null;
            assert right_wing_2 != null;
            assert left_wing_1 != null;
            assert left_wing_2 != null;

            return new FoxWings(right_wing_1, right_wing_2, left_wing_1, left_wing_2);
        }

        // Pitch for 1st layer
        public void setPitch_1(float pitch) {
            left_wing_1.setPitch(pitch);
            right_wing_1.setPitch(pitch);
        }
        public void setPitchDeg_1(float pitchDeg) {
            left_wing_1.setPitchDeg(pitchDeg);
            right_wing_1.setPitchDeg(pitchDeg);
        }

        // Yaw for 1st layer
        public void setYaw_1(float yaw) {
            left_wing_1.setYaw(-yaw);
            right_wing_1.setYaw(yaw);
        }
        public void setYawDeg_1(float yawDeg) {
            left_wing_1.setYawDeg(-yawDeg);
            right_wing_1.setYawDeg(yawDeg);
        }

        // Roll for 1st layer
        public void setRoll_1(float roll) {
            left_wing_1.setRoll(-roll);
            right_wing_1.setRoll(roll);
        }
        public void setRollDeg_1(float rollDeg) {
            left_wing_1.setRollDeg(-rollDeg);
            right_wing_1.setRollDeg(rollDeg);
        }

        // Scale for 1st layer
        public void setScale_1(float scale) {
            left_wing_1.setScale(scale);
            right_wing_1.setScale(scale);
        }

        // Pitch for 2nd layer
        public void setPitch_2(float pitch) {
            left_wing_2.setPitch(pitch);
            right_wing_2.setPitch(pitch);
        }
        public void setPitchDeg_2(float pitchDeg) {
            left_wing_2.setPitchDeg(pitchDeg);
            right_wing_2.setPitchDeg(pitchDeg);
        }

        // Yaw for 2nd layer
        public void setYaw_2(float yaw) {
            left_wing_2.setYaw(-yaw);
            right_wing_2.setYaw(yaw);
        }
        public void setYawDeg_2(float yawDeg) {
            left_wing_2.setYawDeg(-yawDeg);
            right_wing_2.setYawDeg(yawDeg);
        }

        // Roll for 2nd layer
        public void setRoll_2(float roll) {
            left_wing_2.setRoll(-roll);
            right_wing_2.setRoll(roll);
        }
        public void setRollDeg_2(float rollDeg) {
            left_wing_2.setRollDeg(-rollDeg);
            right_wing_2.setRollDeg(rollDeg);
        }

        // Scale for 2nd layer
        public void setScale_2(float scale) {
            left_wing_2.setScale(scale);
            right_wing_2.setScale(scale);
        }
    }

    /**
     * This quadratic in field_1350 equals -15 at 0 and crosses zero near 0.2. It falls further for
     * negative input: -0.5 gives about -55, which the caller clamps to -15.
     */
    private static float getPitchFromMovement(class_243 movement) {
        double z = movement.field_1350;
        return (float) (-7.5757575f * z * z + 76.515152f * z - 15);
    }
}
