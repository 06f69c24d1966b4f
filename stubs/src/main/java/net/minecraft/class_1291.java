// Stand-in for Minecraft's entity/effect/StatusEffect (intermediary class_1291): applied each tick
// that canApplyUpdateEffect allows; a false from applyUpdateEffect ends the effect.
package net.minecraft;

public class class_1291 {
    private final class_4081 category;
    private final int color;

    protected class_1291(class_4081 category, int color) {
        this.category = category;
        this.color = color;
    }

    public boolean method_5552(int duration, int amplifier) {
        return false;
    }

    public boolean method_5572(class_1309 entity, int amplifier) {
        return true;
    }
}
