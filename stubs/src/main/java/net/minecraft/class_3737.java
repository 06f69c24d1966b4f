// Stand-in for Minecraft's block/Waterloggable (intermediary class_3737).
package net.minecraft;

public interface class_3737 {
}
