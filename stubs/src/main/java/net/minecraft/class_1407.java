// Stand-in for Minecraft's entity/ai/pathing/BirdNavigation (intermediary class_1407): flying straight
// at the target, up and down included.
package net.minecraft;

public class class_1407 extends class_1409 {
    public class_1407(class_1308 mob, class_1937 world) {
        super(mob, world);
    }

    @Override
    protected boolean reached(class_243 offset) {
        return offset.method_1027() < 0.25;
    }

    @Override
    protected void move(class_243 offset, double speed) {
        super.move(offset, speed);
        field_6684.method_18799(offset.method_1029().method_1021(speed * field_6684.method_45325(class_5134.field_23719)));
    }
}
