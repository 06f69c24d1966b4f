// Stand-in for Minecraft's block/enums/NoteBlockInstrument (intermediary class_2766).
package net.minecraft;

public enum class_2766 {
    field_12651,
    field_12653
}
