/*
 * Look-around goal that also requires a caller-supplied callback to allow it before it may start.
 */
package dev.soldevel.siathora.common.entity.ai.goal;

import net.minecraft.class_1308;
import net.minecraft.class_1376;

public class LookAroundGoalConditional extends class_1376 {
    public interface ShouldLookAround {
        boolean shouldLookAround();
    }

    private final ShouldLookAround shouldLookAround;

    public LookAroundGoalConditional(class_1308 mob, ShouldLookAround shouldLookAround) {
        super(mob);

        this.shouldLookAround = shouldLookAround;
    }

    @Override
    public boolean method_6264() {
        // The callback is consulted only when the inherited check already allows a start, and it
        // is not checked again while the goal runs.
        return super.method_6264() && this.shouldLookAround.shouldLookAround();
    }
}
