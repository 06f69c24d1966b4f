/*
 * Narrows the parent target search: a found target is kept only while the entity is aggressive and
 * method_18395 accepts it, and starting the goal passes 0 to method_16826 after the parent start.
 */
package dev.soldevel.siathora.common.entity.ai.goal;

import dev.soldevel.siathora.common.entity.SiathoraEntity;

import net.minecraft.class_1309;
import net.minecraft.class_1400;

public class SiathoraAggressiveTargetGoal<T extends class_1309> extends class_1400<T> {
    public SiathoraAggressiveTargetGoal(SiathoraEntity siathora, Class<T> targetType) {
        super(siathora, targetType, 0, true, true, class_1309::method_6102);
    }

    @Override
    public boolean method_6264() {
        SiathoraEntity siathora = ((SiathoraEntity) this.field_6660);
        return super.method_6264() && field_6644 != null && siathora.isAggressive() && siathora.method_18395(this.field_6644);
    }

    @Override
    public void method_6269() {
        super.method_6269();
        this.field_6660.method_16826(0);
    }
}
