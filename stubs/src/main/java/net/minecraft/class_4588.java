// Stand-in for Minecraft's client/render/VertexConsumer (intermediary class_4588): takes vertices one
// element at a time; vertex(...) sends one whole vertex through them, colour as ARGB.
package net.minecraft;

public interface class_4588 {
    class_4588 method_22912(float x, float y, float z);

    class_4588 method_1336(int red, int green, int blue, int alpha);

    class_4588 method_22913(float u, float v);

    class_4588 method_60796(int u, int v);

    class_4588 method_22921(int u, int v);

    class_4588 method_22914(float x, float y, float z);

    default void vertex(float x, float y, float z, int color, float u, float v, int overlay, int light, float normalX, float normalY, float normalZ) {
        method_22912(x, y, z);
        method_1336(color >> 16 & 255, color >> 8 & 255, color & 255, color >>> 24);
        method_22913(u, v);
        method_60796(overlay & 0xFFFF, overlay >> 16 & 0xFFFF);
        method_22921(light & 0xFFFF, light >> 16 & 0xFFFF);
        method_22914(normalX, normalY, normalZ);
    }
}
