// Stand-in for Minecraft's block/MapColor (intermediary class_3620).
package net.minecraft;

public final class class_3620 {
    public static final class_3620 field_16008 = new class_3620(0);
    public static final class_3620 field_33532 = new class_3620(0x646464);

    public final int field_16011;

    private class_3620(int color) {
        this.field_16011 = color;
    }
}
