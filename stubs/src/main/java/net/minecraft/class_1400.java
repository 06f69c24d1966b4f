// Stand-in for Minecraft's entity/ai/goal/ActiveTargetGoal (intermediary class_1400): targets the
// closest entity of a class that the predicate accepts, within follow range.
package net.minecraft;

import java.util.Comparator;
import java.util.function.Predicate;

public class class_1400<T extends class_1309> extends class_1405 {
    protected final Class<T> field_6643;
    protected final int field_6641;
    protected class_1309 field_6644;
    protected class_4051 field_6642;

    /**
     * checkCanNavigate is ignored here; in the game, when it is set, targets the mob can't path to
     * are dropped.
     */
    public class_1400(class_1308 mob, Class<T> targetClass, int reciprocalChance, boolean checkVisibility, boolean checkCanNavigate,
            Predicate<class_1309> targetPredicate) {
        super(mob, checkVisibility);
        this.field_6643 = targetClass;
        this.field_6641 = reciprocalChance;
        this.field_6642 = class_4051.method_36625().method_18418(method_6326()).method_18420(targetPredicate);
        if (!checkVisibility) {
            field_6642.method_18424();
        }
    }

    @Override
    public boolean method_6264() {
        if (field_6641 > 0 && field_6660.method_59922().method_43048(field_6641) != 0) {
            return false;
        }
        method_18415();
        return field_6644 != null;
    }

    /** findClosestTarget. */
    protected void method_18415() {
        double range = method_6326();
        class_238 box = field_6660.method_5829().method_1009(range, 4.0, range);
        this.field_6644 = field_6660.method_37908().method_8390(field_6643, box, entity -> field_6642.method_18419(field_6660, entity)).stream()
                .min(Comparator.comparingDouble(field_6660::method_5858)).orElse(null);
    }

    @Override
    public void method_6269() {
        field_6660.method_5980(field_6644);
        super.method_6269();
    }
}
