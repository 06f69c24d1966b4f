// Stand-in for Minecraft's entity/effect/StatusEffectInstance (intermediary class_1293): an effect
// with its remaining duration and amplifier.
package net.minecraft;

public class class_1293 {
    private final class_6880<class_1291> type;
    private int duration;
    private final int amplifier;

    public class_1293(class_6880<class_1291> type, int duration) {
        this(type, duration, 0);
    }

    public class_1293(class_6880<class_1291> type, int duration, int amplifier) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public class_6880<class_1291> method_5579() {
        return type;
    }

    public int method_5584() {
        return duration;
    }

    public int method_5578() {
        return amplifier;
    }

    /** update: applies the effect when due, counts down; false once it is over. */
    public boolean method_5585(class_1309 entity) {
        if (duration > 0) {
            if (type.comp_349().method_5552(duration, amplifier) && !type.comp_349().method_5572(entity, amplifier)) {
                duration = 0;
                return false;
            }
            duration--;
        }
        return duration > 0;
    }
}
