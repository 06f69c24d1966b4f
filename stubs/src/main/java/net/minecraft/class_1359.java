// Stand-in for Minecraft's entity/ai/goal/PounceAtTargetGoal (intermediary class_1359): leaps at a
// target 2 to 4 blocks away.
package net.minecraft;

import java.util.EnumSet;

public class class_1359 extends class_1352 {
    private final class_1308 mob;
    private final float velocity;
    private class_1309 target;

    public class_1359(class_1308 mob, float velocity) {
        this.mob = mob;
        this.velocity = velocity;
        method_6265(EnumSet.of(class_4134.field_18407, class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        // Unlike the game's goal, which refuses to start while a passenger controls the mob, this
        // stub has no passenger check.
        this.target = mob.method_5968();
        if (target == null || !mob.method_24828()) {
            return false;
        }
        double distance = mob.method_5858(target);
        return distance >= 4.0 && distance <= 16.0 && mob.method_59922().method_43048(method_38848(5)) == 0;
    }

    @Override
    public boolean method_6266() {
        return !mob.method_24828();
    }

    @Override
    public void method_6269() {
        class_243 velocity = mob.method_18798();
        class_243 toward = new class_243(target.method_23317() - mob.method_23317(), 0.0, target.method_23321() - mob.method_23321());
        if (toward.method_1027() > 1.0E-7) {
            toward = toward.method_1029().method_1021(0.4).method_1019(velocity.method_1021(0.2));
        }
        mob.method_18800(toward.field_1352, this.velocity, toward.field_1350);
    }
}
