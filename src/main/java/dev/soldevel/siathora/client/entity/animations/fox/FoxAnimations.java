/*
 * Holds constants shared by the fox animations and a record that resolves the named fox parts in
 * one call. Every fox animation shown returns TRANSITION_TIME from getTransitionTime, so changing
 * it changes them all. FoxModelParts.create looks each part up by path. The wings come through
 * FoxWings.from, whose asserts cover only the four wing parts. The back legs sit at top-level
 * paths rather than under body.
 */
package dev.soldevel.siathora.client.entity.animations.fox;

import dev.soldevel.mathimations.animations.AnimationContext;
import dev.soldevel.mathimations.model.ModelPartState;

public class FoxAnimations {
    public static final float TRANSITION_TIME = 1.2f;
    public static final float WING_TRANSITION_TIME = 1.2f;

    public record FoxModelParts(ModelPartState root,
                                ModelPartState body,
                                ModelPartState body_side_fur,
                                ModelPartState head,
                                ModelPartState right_ear,
                                ModelPartState left_ear,
                                ModelPartState bottom_jaw,
                                ModelPartState front_left_leg,
                                ModelPartState front_right_leg,
                                ModelPartState back_left_leg,
                                ModelPartState back_right_leg,
                                FlightAnimations.FoxWings wings,
                                ModelPartState tail,
                                ModelPartState large_tail,
                                ModelPartState large_tail_2,
                                ModelPartState large_tail_3,
                                ModelPartState large_tail_4,
                                ModelPartState large_tail_5
    ) {
        /**
         * Arguments are positional and every component but wings has the same type. Swapping two
         * lines would therefore compile but attach parts to the wrong names.
         */
        public static FoxModelParts create(AnimationContext ctx) {
            return new FoxModelParts(
                    ctx.getPart("ROOT"),
                    ctx.getPart("body"),
                    ctx.getPart("body/side_fur"),
                    ctx.getPart("body/head"),
                    ctx.getPart("body/head/right_ear"),
                    ctx.getPart("body/head/left_ear"),
                    ctx.getPart("body/head/bottom_jaw"),
                    ctx.getPart("body/front_left_leg"),
                    ctx.getPart("body/front_right_leg"),
                    ctx.getPart("back_left_leg"),
                    ctx.getPart("back_right_leg"),
                    FlightAnimations.FoxWings.from(ctx),
                    ctx.getPart("body/tail"),
                    ctx.getPart("body/large_tail"),
                    ctx.getPart("body/large_tail/large_tail_2"),
                    ctx.getPart("body/large_tail/large_tail_2/large_tail_3"),
                    ctx.getPart("body/large_tail/large_tail_2/large_tail_3/large_tail_4"),
                    ctx.getPart("body/large_tail/large_tail_2/large_tail_3/large_tail_4/large_tail_5")
            );
        }
    }
}
