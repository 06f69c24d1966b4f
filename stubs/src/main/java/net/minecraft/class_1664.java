// Stand-in for Minecraft's entity/player/PlayerModelPart (intermediary class_1664): the skin layers.
package net.minecraft;

public enum class_1664 {
    field_7559,
    field_7563,
    field_7564
}
