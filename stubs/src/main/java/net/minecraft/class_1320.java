// Stand-in for Minecraft's entity/attribute/EntityAttribute (intermediary class_1320): a default value
// and the range it is clamped to.
package net.minecraft;

public class class_1320 {
    private final double fallback;
    private final double min;
    private final double max;

    public class_1320(double fallback, double min, double max) {
        this.fallback = fallback;
        this.min = min;
        this.max = max;
    }

    /** getDefaultValue. */
    public double method_6169() {
        return fallback;
    }

    /** clamp. */
    public double method_6165(double value) {
        return Double.isNaN(value) ? min : Math.max(min, Math.min(max, value));
    }
}
