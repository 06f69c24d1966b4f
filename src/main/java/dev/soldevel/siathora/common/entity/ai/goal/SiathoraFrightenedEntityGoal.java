/*
 * Lets the parent flee behaviour run only while the entity is unstable and not aggressive, testing
 * those before the parent's own check, and passes 0 to method_16826 after the parent start.
 */
package dev.soldevel.siathora.common.entity.ai.goal;

import dev.soldevel.siathora.common.entity.SiathoraEntity;

import net.minecraft.class_1309;
import net.minecraft.class_1338;

public class SiathoraFrightenedEntityGoal<T extends class_1309> extends class_1338<T> {
    public SiathoraFrightenedEntityGoal(SiathoraEntity mob, Class<T> fleeFromType, float distance, double slowSpeed, double fastSpeed) {
        super(mob, fleeFromType, distance, slowSpeed, fastSpeed);
    }

    @Override
    public boolean method_6264() {
        SiathoraEntity siathora = ((SiathoraEntity) field_6391);
        return siathora.isUnstable() && !siathora.isAggressive() && super.method_6264();
    }

    @Override
    public void method_6269() {
        super.method_6269();
        this.field_6391.method_16826(0);
    }
}
