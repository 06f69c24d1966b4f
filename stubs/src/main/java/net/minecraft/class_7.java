// Stand-in for Minecraft's entity/ai/pathing/PathNodeType (intermediary class_7): how a mob sees a
// block space when choosing where to walk.
package net.minecraft;

public enum class_7 {
    field_22(-1.0F),
    field_7(0.0F),
    field_12(0.0F),
    field_18(8.0F),
    field_6(-1.0F);

    private final float defaultPenalty;

    class_7(float defaultPenalty) {
        this.defaultPenalty = defaultPenalty;
    }

    public float method_11() {
        return defaultPenalty;
    }
}
