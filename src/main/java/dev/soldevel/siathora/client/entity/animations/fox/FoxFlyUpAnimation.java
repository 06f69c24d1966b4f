/*
 * Climbing flight: the wing beat runs at WING_BEAT_UP_MULT, twice the idle rate, with a 60 degree
 * amplitude. The first wing layer pitches at 0.6 of the flight pitch, before the shared tilt and
 * leg fold.
 */
package dev.soldevel.siathora.client.entity.animations.fox;

import dev.soldevel.mathimations.animations.AnimationContext;
import dev.soldevel.mathimations.interfaces.IMathAnimation;
import dev.soldevel.siathora.common.entity.beast.SiathoraFoxEntity;

public class FoxFlyUpAnimation implements IMathAnimation<SiathoraFoxEntity> {
    public float getTransitionTime() {
        return FoxAnimations.TRANSITION_TIME;
    }

    @Override
    public void update(SiathoraFoxEntity entity, AnimationContext ctx) {
        FlightAnimations.FoxWings wings = FlightAnimations.FoxWings.from(ctx);

        float pitch = entity.getFlightPitch();

        float flapAmplitude = 60.0f;
        float rawFlap = FlightAnimations.updateWingBeat(entity, ctx, FlightAnimations.WING_BEAT_UP_MULT);
        float flap = rawFlap * flapAmplitude;

        // With raw 0.5 the flap is 30, rolling the first layer to 10 degrees and the second to
        // -40.
        wings.setRollDeg_1(-20f + flap);
        wings.setPitchDeg_1(pitch * 0.6f);
        wings.setScale_1(1.1f);

        wings.setRollDeg_2(-70f + flap);

        FlightAnimations.updateFlightDirection(entity, ctx);

        FlightAnimations.foldLegs(entity, ctx);
    }
}
