// Stand-in for Minecraft's entity/ai/control/LookControl (intermediary class_1333): turns the mob's
// head toward where it was told to look, a limited number of degrees a tick.
package net.minecraft;

public class class_1333 {
    protected final class_1308 mob;
    private boolean active;
    private double x;
    private double y;
    private double z;
    private float maxYawChange;
    private float maxPitchChange;

    public class_1333(class_1308 mob) {
        this.mob = mob;
    }

    public void method_20248(double x, double y, double z) {
        method_6230(x, y, z, 10.0F, mob.method_5978());
    }

    public void method_6226(class_1297 entity, float maxYawChange, float maxPitchChange) {
        method_6230(entity.method_23317(), entity.method_23320(), entity.method_23321(), maxYawChange, maxPitchChange);
    }

    public void method_6230(double x, double y, double z, float maxYawChange, float maxPitchChange) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.maxYawChange = maxYawChange;
        this.maxPitchChange = maxPitchChange;
        this.active = true;
    }

    public void method_6231() {
        if (!active) {
            return;
        }
        // Inactive ticks leave the head as it is, unlike Minecraft, which turns it back toward the
        // body's yaw.
        this.active = false;
        double dx = x - mob.method_23317();
        double dy = y - mob.method_23320();
        double dz = z - mob.method_23321();
        float targetYaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
        float targetPitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        mob.field_6241 = step(mob.field_6241, targetYaw, maxYawChange);
        mob.method_36457(step(mob.method_36455(), targetPitch, maxPitchChange));
    }

    private static float step(float from, float to, float max) {
        float delta = class_3532.method_15393(to - from);
        return from + Math.max(-max, Math.min(max, delta));
    }
}
