// Stand-in for Minecraft's entity/ai/pathing/EntityNavigation (intermediary class_1408). There is no
// path finding: the mob is steered straight at its target (a position, or an entity it follows) at
// the given speed until it is within reach, and jumps when the target stands higher.
package net.minecraft;

public abstract class class_1408 {
    protected final class_1308 field_6684;
    protected final class_1937 field_6677;
    private class_243 target;
    private class_1297 targetEntity;
    private class_243 start;
    private double speed;

    public class_1408(class_1308 mob, class_1937 world) {
        this.field_6684 = mob;
        this.field_6677 = world;
    }

    public boolean method_6337(double x, double y, double z, double speed) {
        this.target = new class_243(x, y, z);
        this.targetEntity = null;
        this.start = field_6684.method_19538();
        this.speed = speed;
        return true;
    }

    public boolean method_6335(class_1297 entity, double speed) {
        method_6337(entity.method_23317(), entity.method_23318(), entity.method_23321(), speed);
        this.targetEntity = entity;
        return true;
    }

    public void method_6340() {
        this.target = null;
        this.targetEntity = null;
    }

    public boolean method_6357() {
        return target == null;
    }

    /** Whether the mob is still within a block of where its current path started. */
    public boolean method_31267() {
        return start != null && field_6684.method_19538().method_1025(start) < 1.0;
    }

    /** The position being moved to, or null. */
    public class_243 getTargetPos() {
        return target;
    }

    /** tick: with nothing to move to, the mob stands (its move control waits). */
    public void method_6360() {
        if (target == null) {
            field_6684.field_6250 = 0.0F;
            return;
        }
        if (targetEntity != null) {
            target = targetEntity.method_19538();
        }
        class_243 offset = target.method_1020(field_6684.method_19538());
        if (reached(offset)) {
            method_6340();
            field_6684.field_6250 = 0.0F;
            return;
        }
        move(offset, speed);
    }

    protected boolean reached(class_243 offset) {
        return offset.method_37268() < 0.25 && Math.abs(offset.field_1351) < 1.0;
    }

    protected void move(class_243 offset, double speed) {
        float yaw = (float) (Math.toDegrees(Math.atan2(offset.field_1350, offset.field_1352)) - 90.0);
        field_6684.method_36456(yaw);
        field_6684.field_6283 = yaw;
        float movementSpeed = (float) (speed * field_6684.method_45325(class_5134.field_23719));
        field_6684.method_6125(movementSpeed);
        field_6684.field_6250 = movementSpeed;
        field_6684.method_6100(offset.field_1351 > 0.6 && offset.method_37268() < 4.0);
    }
}
