// Stand-in for Minecraft's entity/EntityPose (intermediary class_4050).
package net.minecraft;

public enum class_4050 {
    field_18076,
    field_18078
}
