/*
 * A no-op fox animation: update touches no model part, yet getTransitionTime still returns the
 * shared FoxAnimations.TRANSITION_TIME like the other fox animations.
 */
package dev.soldevel.siathora.client.entity.animations.fox;

import dev.soldevel.mathimations.animations.AnimationContext;
import dev.soldevel.mathimations.interfaces.IMathAnimation;
import dev.soldevel.siathora.common.entity.beast.SiathoraFoxEntity;

public class EmptyAnimation implements IMathAnimation<SiathoraFoxEntity> {
    public float getTransitionTime() {
        return FoxAnimations.TRANSITION_TIME;
    }
    @Override
    public void update(SiathoraFoxEntity siathoraFoxEntity, AnimationContext animationContext) {
        // keep empty
    }
}
