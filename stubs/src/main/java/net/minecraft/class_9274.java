// Stand-in for Minecraft's component/type/AttributeModifierSlot (intermediary class_9274). The mod
// names none of its constants, so they keep their readable names here.
package net.minecraft;

public enum class_9274 {
    ANY,
    MAINHAND,
    OFFHAND,
    FEET,
    LEGS,
    CHEST,
    HEAD,
    BODY;

    /** forEquipmentSlot. */
    public static class_9274 method_57298(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> MAINHAND;
            case field_6171 -> OFFHAND;
            case field_6166 -> FEET;
            case field_6172 -> LEGS;
            case field_6174 -> CHEST;
            case field_6169 -> HEAD;
            case field_48824 -> BODY;
        };
    }

    /** matches. */
    public boolean method_57287(class_1304 slot) {
        return this == ANY || this == method_57298(slot);
    }
}
