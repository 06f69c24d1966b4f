// Stand-in for Minecraft's entity/ai/TargetPredicate (intermediary class_4051): whether a mob may
// target an entity: alive, attackable, within the base distance, in sight when asked.
package net.minecraft;

import java.util.function.Predicate;

public class class_4051 {
    public static final class_4051 field_18092 = method_36625();

    private final boolean attackable;
    private double baseMaxDistance = -1.0;
    private boolean respectsVisibility = true;
    private Predicate<class_1309> predicate;

    private class_4051(boolean attackable) {
        this.attackable = attackable;
    }

    public static class_4051 method_36625() {
        return new class_4051(true);
    }

    public class_4051 method_18418(double baseMaxDistance) {
        this.baseMaxDistance = baseMaxDistance;
        return this;
    }

    public class_4051 method_18424() {
        this.respectsVisibility = false;
        return this;
    }

    public class_4051 method_18420(Predicate<class_1309> predicate) {
        this.predicate = predicate;
        return this;
    }

    public boolean method_18419(class_1309 tester, class_1309 target) {
        if (tester == target || !target.method_5805() || target.method_7325()) {
            return false;
        }
        if (predicate != null && !predicate.test(target)) {
            return false;
        }
        // No tester passes at once; Minecraft still checks damageability and peaceful difficulty.
        if (tester == null) {
            return true;
        }
        if (attackable && (!tester.method_18395(target) || !tester.method_5973(target.method_5864()))) {
            return false;
        }
        // Unscaled range; Minecraft scales it by the target's attack-distance factor, at least two
        // blocks.
        if (baseMaxDistance > 0.0 && tester.method_5858(target) > baseMaxDistance * baseMaxDistance) {
            return false;
        }
        return !respectsVisibility || !(tester instanceof class_1308) || tester.method_6057(target);
    }
}
