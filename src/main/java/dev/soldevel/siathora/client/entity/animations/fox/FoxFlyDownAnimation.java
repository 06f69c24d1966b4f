/*
 * Glides the fox downward with the wings held in a fixed spread and no beat. The first layer's
 * pitch follows flight pitch: 0 gives -30 degrees and 15 gives about -20. The shared flight tilt
 * and leg fold are applied afterwards.
 */
package dev.soldevel.siathora.client.entity.animations.fox;

import dev.soldevel.mathimations.animations.AnimationContext;
import dev.soldevel.mathimations.interfaces.IMathAnimation;
import dev.soldevel.siathora.common.entity.beast.SiathoraFoxEntity;

public class FoxFlyDownAnimation implements IMathAnimation<SiathoraFoxEntity> {
    public float getTransitionTime() {
        return FoxAnimations.TRANSITION_TIME;
    }

    @Override
    public void update(SiathoraFoxEntity entity, AnimationContext ctx) {
        FlightAnimations.FoxWings wings = FlightAnimations.FoxWings.from(ctx);

        wings.setPitchDeg_1(entity.getFlightPitch() * 0.66f - 30f);
        wings.setYawDeg_1(34.9f);
        wings.setRollDeg_1(4.4f);
        wings.setScale_1(1.1f);

        wings.setRollDeg_2(-7.5f);
        wings.setScale_2(1.1f);

        FlightAnimations.updateFlightDirection(entity, ctx);

        FlightAnimations.foldLegs(entity, ctx);
    }
}
