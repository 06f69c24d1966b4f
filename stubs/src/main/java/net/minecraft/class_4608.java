// Stand-in for Minecraft's client/render/OverlayTexture (intermediary class_4608): the overlay UV packed
// in an int (v 10: no red hurt tint, v 3: tinted).
package net.minecraft;

public final class class_4608 {
    public static final int field_21444 = packUv(0, 10);

    private class_4608() {
    }

    public static int packUv(int u, int v) {
        return u | v << 16;
    }
}
