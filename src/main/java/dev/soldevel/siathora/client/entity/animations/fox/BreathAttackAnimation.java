/*
 * Holds the fox's jaws open for a breath attack. Every update sets the top jaw to -12.5 degrees
 * pitch and the bottom jaw to 30 degrees, a fixed pose with no timing. It reports the shared
 * FoxAnimations.TRANSITION_TIME.
 */
package dev.soldevel.siathora.client.entity.animations.fox;

import dev.soldevel.mathimations.animations.AnimationContext;
import dev.soldevel.mathimations.interfaces.IMathAnimation;
import dev.soldevel.mathimations.model.ModelPartState;
import dev.soldevel.siathora.common.entity.beast.SiathoraFoxEntity;

public class BreathAttackAnimation implements IMathAnimation<SiathoraFoxEntity> {
    public float getTransitionTime() {
        return FoxAnimations.TRANSITION_TIME;
    }

    @Override
    public void update(SiathoraFoxEntity siathoraFoxEntity, AnimationContext actx) {
        ModelPartState topJaw = actx.getPart("body/head/top_jaw");
        ModelPartState bottomJaw = actx.getPart("body/head/bottom_jaw");

        topJaw.setPitchDeg(-12.5f);
        bottomJaw.setPitchDeg(30f);
    }
}
