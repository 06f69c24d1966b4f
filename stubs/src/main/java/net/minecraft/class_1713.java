// Stand-in for Minecraft's screen/slot/SlotActionType (intermediary class_1713).
package net.minecraft;

public enum class_1713 {
    field_7790,
    field_7794
}
