/*
 * Builds the fox's sleeping pose on each update. Fixed rotations are set for the head, legs, tail
 * chain and wings, and time-driven motions then act on top of them: tail twitching, ear flicks,
 * head bobbing, side-fur breathing and jaw movement. Parts come from
 * FoxAnimations.FoxModelParts.create, so all paths resolve in one place. Every time input is
 * getTimeSinceEntityStart, and the ear and jaw motions run only while TimingUtils.animationWindow
 * returns positive progress.
 */
package dev.soldevel.siathora.client.entity.animations.fox;

import dev.soldevel.mathimations.animations.AnimationContext;
import dev.soldevel.mathimations.interfaces.IMathAnimation;
import dev.soldevel.mathimations.utils.TimingUtils;
import dev.soldevel.mathimations.utils.TriGeoUtils;
import dev.soldevel.siathora.common.entity.beast.SiathoraFoxEntity;

public class SleepingAnimation implements IMathAnimation<SiathoraFoxEntity> {
    public float getTransitionTime() {
        return FoxAnimations.TRANSITION_TIME;
    }

    @Override
    public void update(SiathoraFoxEntity entity, AnimationContext ctx) {
        FoxAnimations.FoxModelParts parts = FoxAnimations.FoxModelParts.create(ctx);

        // The fixed pose is written first, and the time-based calls further down act on these same
        // parts after it.
        parts.root().setPivotY(32f);
        parts.head().setRotationDeg(17f, -43f, 0f);
        parts.head().translateY(1.7f);
        parts.front_left_leg().setRotationDeg(-80f, -38f, -10f);
        parts.front_right_leg().setRotationDeg(-80f, -23f, -7f);
        parts.back_left_leg().setRotationDeg(-82f, 11f, 5f);
        parts.back_right_leg().setRotationDeg(-76f, -20f, -9f);
        parts.tail().setRotationDeg(30f, 47f, 0f);
        parts.large_tail().setRotationDeg(-25f, 46f, -6f);
        parts.large_tail_2().setRotationDeg(-14f, 37f, -6f);
        parts.large_tail_3().setRotationDeg(10f, 37f, 3f);
        parts.large_tail_4().setRotationDeg(-9f, 42f, 7f);
        parts.large_tail_5().setRotationDeg(3f, 15f, -9f);

        parts.wings().left_wing_1().setRotationDeg(20f, -43f, -15f);
        parts.wings().left_wing_2().setRotationDeg(-10f, -20f, 45f);
        parts.wings().right_wing_1().setRotationDeg(50f, 55f, -12f);
        parts.wings().right_wing_2().setRotationDeg(-10f, 20f, -73f);

        // One twitch value drives the whole tail, scaled by segment from 0.15 up to 1; tail and
        // large_tail_4 take it unscaled.
        float twitch = TriGeoUtils.sinValue((float) ctx.getTimeSinceEntityStart(), 0.06f, 0.21f, 4f);
        parts.tail().rotateY(twitch);
        parts.large_tail().rotateY(twitch * 0.15f);
        parts.large_tail_2().rotateY(twitch * 0.3f);
        parts.large_tail_3().rotateY(twitch * 0.6f);
        parts.large_tail_4().rotateY(twitch);
        parts.large_tail_5().rotateY(twitch * 0.3f);

        // The two ears pass different window arguments (10 and 22 against 11.1 and 20.2), so their
        // flicks are not in step.
        float left_ear_twitch_progress = TimingUtils.animationWindow((float) ctx.getTimeSinceEntityStart(), 0.1f, 10, 22f);
        if (left_ear_twitch_progress > 0f) {
            // The window progress, not the raw time, is passed to sinValue, so the flick follows
            // the window; X and Z get opposite signs.
            float ear_twitch = TriGeoUtils.sinValue(left_ear_twitch_progress, -0.11f, 0.24f, 1f);
            parts.left_ear().rotateX(ear_twitch);
            parts.left_ear().rotateZ(-ear_twitch);
        }

        float right_ear_twitch_progress = TimingUtils.animationWindow((float) ctx.getTimeSinceEntityStart(), 0.1f, 11.1f, 20.2f);
        if (right_ear_twitch_progress > 0f) {
            float ear_twitch = TriGeoUtils.sinValue(right_ear_twitch_progress, -0.11f, 0.24f, 1f);
            parts.right_ear().rotateX(ear_twitch);
            parts.right_ear().rotateZ(-ear_twitch);
        }

        // headBob is a second translateY on the head after the 1.7 lift, and 0.16 of it also tilts
        // the head on X.
        float headBob = TriGeoUtils.sinValue((float) ctx.getTimeSinceEntityStart(), -0.16f, 0.13f, 4f);
        parts.head().translateY(headBob);
        parts.head().rotateX(headBob * 0.16f);

        float side_fur_breathing = TriGeoUtils.sinValue((float) ctx.getTimeSinceEntityStart(), -0.03f, 0.03f, 4f);
        parts.body_side_fur().rotateY(side_fur_breathing);

        // The jaw moves only while this window returns positive progress; outside it, bottom_jaw
        // keeps the pose it already has.
        float snoreSmackProgress = TimingUtils.animationWindow((float) ctx.getTimeSinceEntityStart(), 0.8f, 32.1f, 43.2f);
        if (snoreSmackProgress > 0f) {
            float snoreSmack = TriGeoUtils.sinValue(snoreSmackProgress, 0f, 0.16f, 0.55f);
            parts.bottom_jaw().rotateX(snoreSmack);
        }
    }
}
