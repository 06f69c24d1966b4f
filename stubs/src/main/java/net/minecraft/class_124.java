// Stand-in for Minecraft's util/Formatting (intermediary class_124): the text colours the mod uses.
package net.minecraft;

public enum class_124 {
    field_1063(0x555555),
    field_1065(0xFFAA00),
    field_1078(0x5555FF),
    field_1080(0xAAAAAA);

    private final int color;

    class_124(int color) {
        this.color = color;
    }

    /** The colour as 0xRRGGBB. */
    public Integer method_532() {
        return color;
    }
}
