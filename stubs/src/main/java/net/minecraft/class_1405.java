// Stand-in for Minecraft's entity/ai/goal/TrackTargetGoal (intermediary class_1405): keeps the mob's
// target while it is alive, targetable and within follow range.
package net.minecraft;

import java.util.EnumSet;

public abstract class class_1405 extends class_1352 {
    protected final class_1308 field_6660;
    protected final boolean field_6658;
    protected class_1309 field_6664;

    public class_1405(class_1308 mob, boolean checkVisibility) {
        this.field_6660 = mob;
        this.field_6658 = checkVisibility;
        method_6265(EnumSet.of(class_4134.field_18408));
    }

    @Override
    public boolean method_6266() {
        class_1309 target = field_6660.method_5968() != null ? field_6660.method_5968() : field_6664;
        // The game's goal also drops a teammate, an invulnerable player, or, with visibility
        // checks on, a target unseen too long; this stub doesn't.
        if (target == null || !field_6660.method_18395(target) || !target.method_5805()) {
            return false;
        }
        double range = method_6326();
        if (field_6660.method_5858(target) > range * range) {
            return false;
        }
        field_6660.method_5980(target);
        return true;
    }

    protected double method_6326() {
        return field_6660.method_45325(class_5134.field_23717);
    }

    @Override
    public void method_6270() {
        field_6660.method_5980(null);
        this.field_6664 = null;
    }

    protected boolean method_6328(class_1309 target, class_4051 predicate) {
        return target != null && predicate.method_18419(field_6660, target);
    }
}
