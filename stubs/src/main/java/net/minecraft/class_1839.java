// Stand-in for Minecraft's util/UseAction (intermediary class_1839): NONE and TOOT_HORN.
package net.minecraft;

public enum class_1839 {
    field_8952,
    field_39058
}
