/*
 * Extends the base look-at goal so that it starts only when a supplied predicate accepts the
 * candidate; field_6486 is the candidate chosen by the parent's own start check.
 */
package dev.soldevel.siathora.common.entity.ai.goal;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1361;

public class LookAtEntityGoalConditional extends class_1361 {
    private final ShouldLookAtEntity shouldLookAtEntity;
    public LookAtEntityGoalConditional(class_1308 mob, Class<? extends class_1309> targetType, float range, ShouldLookAtEntity shouldLookAtEntity) {
        super(mob, targetType, range);
        this.shouldLookAtEntity = shouldLookAtEntity;
    }

    @Override
    public boolean method_6264() {
        // The parent check runs first and fills field_6486, so the predicate sees that candidate;
        // continuation is not overridden, so the predicate is not asked again while looking.
        return super.method_6264() && shouldLookAtEntity.shouldLookAt(field_6486);
    }

    public interface ShouldLookAtEntity {
        boolean shouldLookAt(class_1309 target);
    }
}
