/*
 * Hovers the fox with a default-speed wing beat, scaled to 45 degrees of roll on both wing layers.
 * It then applies the shared flight tilt and folds the legs.
 */
package dev.soldevel.siathora.client.entity.animations.fox;

import dev.soldevel.mathimations.animations.AnimationContext;
import dev.soldevel.mathimations.interfaces.IMathAnimation;
import dev.soldevel.siathora.common.entity.beast.SiathoraFoxEntity;

public class FoxFlyIdleAnimation implements IMathAnimation<SiathoraFoxEntity> {
    public float getTransitionTime() {
        return FoxAnimations.TRANSITION_TIME;
    }

    @Override
    public void update(SiathoraFoxEntity entity, AnimationContext ctx) {
        FlightAnimations.FoxWings wings = FlightAnimations.FoxWings.from(ctx);

        float flapAmplitude = 45.0f;
        float rawFlap = FlightAnimations.updateWingBeat(entity, ctx, FlightAnimations.WING_BEAT_DEFAULT_MULT);
        float flap = rawFlap * flapAmplitude;

        wings.setPitchDeg_1(16f);
        wings.setYawDeg_1(6f);
        wings.setRollDeg_1(-15f + flap);
        // Scale grows as the wave falls: a raw value of 1 gives 1.0 and -1 gives 1.1. With raw
        // 0.5, the first layer rolls to 7.5 degrees and the second to -27.5.
        wings.setScale_1((-rawFlap + 1f) * 0.05f + 1);

        wings.setRollDeg_2(-50f + flap);

        FlightAnimations.updateFlightDirection(entity, ctx);

        FlightAnimations.foldLegs(entity, ctx);
    }
}
