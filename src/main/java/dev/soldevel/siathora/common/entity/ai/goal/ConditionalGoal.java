/*
 * Decorator goal that adds an extra start condition to another goal and forwards every other call
 * to it unchanged. Because the controls are forwarded too, the goal scheduler sees the wrapped
 * goal's controls.
 */
package dev.soldevel.siathora.common.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.class_1352;

public class ConditionalGoal extends class_1352 {
    public interface StartCondition {
        boolean canStart();
    }

    private final class_1352 goal;
    private final StartCondition condition;

    public ConditionalGoal(StartCondition condition, class_1352 goal) {
        this.condition = condition;
        this.goal = goal;
    }

    @Override
    public boolean method_6264() {
        // The condition is checked first, so the wrapped goal's own start check runs only when it
        // passes.
        return this.condition.canStart() && this.goal.method_6264();
    }

    @Override
    public void method_6269() {this.goal.method_6269();}
    @Override
    public void method_6270() {this.goal.method_6270();}
    @Override
    public boolean method_6266() {return this.goal.method_6266();}
    @Override
    public void method_6268() {this.goal.method_6268();}
    @Override
    public boolean method_38846() {
        return this.goal.method_38846();
    }
    @Override
    public void method_6265(EnumSet<class_1352.class_4134> controls) {
        this.goal.method_6265(controls);
    }
    @Override
    public EnumSet<class_1352.class_4134> method_6271() {
        return this.goal.method_6271();
    }
}
