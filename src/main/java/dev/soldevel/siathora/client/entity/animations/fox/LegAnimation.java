/*
 * Swings leg model parts from the entity's limb motion, for any class_1309 type. The constructor
 * fixes the leg length in pixels, a peak angle in degrees, the rotation axis and groups of part
 * paths. update reads the limb distance and limb angle, derives one phase angle, and rotates every
 * listed part, with each group's phase shifted by pi from the group before it.
 */
package dev.soldevel.siathora.client.entity.animations.fox;

import dev.soldevel.mathimations.animations.AnimationContext;
import dev.soldevel.mathimations.interfaces.IMathAnimation;
import dev.soldevel.mathimations.model.ModelPartState;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_3532;

public class LegAnimation<T extends class_1309> implements IMathAnimation<T> {
    /**
     * In pixels; update multiplies it by 0.0625 (1/16).
     */
    private final float legLength;
    /**
     * In degrees; update scales it by the limb distance and converts it to radians on each call.
     */
    private final float maxLegAngle;
    /**
     * The outer list order sets the phase, so group i is shifted by i * pi; any path the context
     * cannot resolve is skipped.
     */
    private final List<List<String>> legGroups;
    private final LegAxis walkAxis;

    /**
     * Chooses whether every leg is turned with rotateX or with rotateZ.
     */
    public enum LegAxis {
        X,
        Z
    }

    public LegAnimation(float legLength,
                        float maxLegAngle,
                        LegAxis walkAxis,
                        List<List<String>> legGroups) {
        this.legLength = legLength;
        this.maxLegAngle = maxLegAngle;
        this.walkAxis = walkAxis;
        this.legGroups = legGroups;
    }

    public float getTransitionTime() {
        return FoxAnimations.TRANSITION_TIME;
    }

    public void update(T entity, AnimationContext actx) {
        float partialTicks = actx.getPartialTicks();

        // These zero defaults give every leg a zero angle when the condition below fails.
        float limbDistance = 0.0f;
        float limbAngle = 0.0f;

        // Limb values are read only when method_5765 returns false and method_5805 returns true.
        if (!entity.method_5765() && entity.method_5805()) {
            limbDistance = entity.field_42108.method_48570(partialTicks);
            limbAngle = entity.field_42108.method_48572(partialTicks);

            // When method_6109 is true, the phase advances three times as fast.
            if (entity.method_6109()) limbAngle *= 3.0f;
            // The clamp caps the swing at 3 * maxLegAngle degrees, because the amplitude below is
            // maxLegAngle * limbDistance * 3.
            if (limbDistance > 1.0f) limbDistance = 1.0f;
        }

        float scaleAngleFactor = 1.0f / entity.method_55693();
        // Leg length is given in pixels; shorter legs swing faster
        float legLengthFactor = 1.0f / Math.max(0.1f, legLength * 0.0625f);

        // Example: legLength 8 gives 8 * 0.0625 = 0.5 and a factor of 2, so the phase runs twice
        // as fast as for a 16-pixel leg; the 0.1 floor caps the factor at 10.
        float angle = limbAngle * scaleAngleFactor * legLengthFactor;

        int legGroupIndex = 0;
        for (List<String> group : this.legGroups) {
            // Consecutive groups swing half a cycle apart
            float phaseCos = class_3532.method_15362(angle + (float) (legGroupIndex * Math.PI));
            // With maxLegAngle 30 and limbDistance 0.5, the amplitude is 30 * 1.5 = 45 degrees.
            float swingAmplitude = this.maxLegAngle * (limbDistance * 3.0f);
            float swingAmplitudeRad = (float) Math.toRadians(swingAmplitude);

            for (String legName : group) {
                ModelPartState leg = actx.getPart(legName);
                if (leg != null) {
                    // Every part in a group gets the same angle.
                    float finalAngle = phaseCos * swingAmplitudeRad;
                    if (walkAxis == LegAxis.X) {
                        leg.rotateX(finalAngle);
                    } else {
                        leg.rotateZ(finalAngle);
                    }
                }
            }

            legGroupIndex++;
        }
    }
}
