/*
 * Poses the fox for idle on each update call: both wing pairs get fixed, mirrored angles and a 0.8
 * scale, and the five chained large_tail segments get fixed pitches plus a yaw sway driven only by
 * time since the entity started. Parts are looked up in the AnimationContext by slash-separated
 * paths, with each child path nested under its parent's path. The transition time is the
 * FoxAnimations.TRANSITION_TIME constant that the other animations in this package also return.
 */
package dev.soldevel.siathora.client.entity.animations.fox;

import dev.soldevel.mathimations.animations.AnimationContext;
import dev.soldevel.mathimations.interfaces.IMathAnimation;
import dev.soldevel.mathimations.model.ModelPartState;
import dev.soldevel.siathora.common.entity.beast.SiathoraFoxEntity;

import net.minecraft.class_3532;

public class FoxIdleAnimation implements IMathAnimation<SiathoraFoxEntity> {
    public float getTransitionTime() {
        return FoxAnimations.TRANSITION_TIME;
    }

    @Override
    public void update(SiathoraFoxEntity entity, AnimationContext ctx) {
        // Paths must match the model hierarchy; each side's second wing segment is addressed under
        // its first segment.
        ModelPartState right_wing_1 = ctx.getPart("body/wings/right_wing_1");
        ModelPartState right_wing_2 = ctx.getPart("body/wings/right_wing_1/right_wing_2");
        ModelPartState left_wing_1 = ctx.getPart("body/wings/left_wing_1");
        ModelPartState left_wing_2 = ctx.getPart("body/wings/left_wing_1/left_wing_2");

        // These checks run only when JVM assertions are enabled; otherwise a missing part surfaces
        // as a NullPointerException at its first setter call.
        assert right_wing_1 != null;
        assert right_wing_2 != null;
        assert left_wing_1 != null;
        assert left_wing_2 != null;

        // Set calls write fixed values, so the wings hold the same pose on every frame; angles are
        // written in degrees and converted to radians.
        right_wing_1.setPitch((float) Math.toRadians(6.5f));
        right_wing_1.setYaw((float) Math.toRadians(12.2f));
        right_wing_1.setRoll((float) Math.toRadians(55.7f));
        right_wing_1.setScale(0.8f);

        right_wing_2.setRoll((float) Math.toRadians(-127.5f));

        // The left wing mirrors the right: same pitch and scale, with yaw and roll negated, and
        // the outer segment below flips sign in the same way.
        left_wing_1.setPitch((float) Math.toRadians(6.5f));
        left_wing_1.setYaw((float) Math.toRadians(-12.2f));
        left_wing_1.setRoll((float) Math.toRadians(-55.7f));
        left_wing_1.setScale(0.8f);

        left_wing_2.setRoll((float) Math.toRadians(127.5f));

        ModelPartState large_tail = ctx.getPart("body/large_tail");
        ModelPartState large_tail_2 = ctx.getPart("body/large_tail/large_tail_2");
        ModelPartState large_tail_3 = ctx.getPart("body/large_tail/large_tail_2/large_tail_3");
        ModelPartState large_tail_4 = ctx.getPart("body/large_tail/large_tail_2/large_tail_3/large_tail_4");
        ModelPartState large_tail_5 = ctx.getPart("body/large_tail/large_tail_2/large_tail_3/large_tail_4/large_tail_5");

        // Each tail segment is phase-shifted by one unit so the sway travels along the tail
        float tailPartOffset = 0;
        // Time is the only changing input here, so the sway does not depend on whether the fox is
        // moving.
        float timeOffset = (float) ctx.getTimeSinceEntityStart();
        // speed multiplies time before the segment offset is added, and amount scales the result;
        // at time 2 the third segment gets the argument 2 * 3 + 2 = 8.
        float amount = 0.28f;
        float speed = 3.0f;
        // The postincrement means large_tail uses offset 0 and large_tail_5 uses offset 4.
        large_tail.setYaw(class_3532.method_15374((timeOffset * speed) + tailPartOffset++) * amount);
        large_tail_2.setYaw(class_3532.method_15374((timeOffset * speed) + tailPartOffset++) * amount);
        large_tail_3.setYaw(class_3532.method_15374((timeOffset * speed) + tailPartOffset++) * amount);
        large_tail_4.setYaw(class_3532.method_15374((timeOffset * speed) + tailPartOffset++) * amount);
        large_tail_5.setYaw(class_3532.method_15374((timeOffset * speed) + tailPartOffset++) * amount);

        // Fixed pitches give the tail its resting curve: the base tilts by -47.5 degrees, the
        // middle segments bend back the other way, and the tip is zeroed.
        large_tail.setPitch((float) Math.toRadians(-47.5f));
        large_tail_2.setPitch((float) Math.toRadians(-15f));
        large_tail_3.setPitch((float) Math.toRadians(30f));
        large_tail_4.setPitch((float) Math.toRadians(35f));
        large_tail_5.setPitch((float) Math.toRadians(0f));
    }
}
