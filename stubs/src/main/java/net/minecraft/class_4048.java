// Stand-in for Minecraft's entity/EntityDimensions (intermediary class_4048): width, height, eye height.
package net.minecraft;

/**
 * Lacks the attachment points Minecraft's EntityDimensions carries; scaled therefore scales only
 * sizes.
 */
public record class_4048(float comp_2185, float comp_2186, float comp_2187, boolean comp_2189) {
    public static class_4048 method_18384(float width, float height) {
        return new class_4048(width, height, height * 0.85F, false);
    }

    /** scaled. */
    public class_4048 method_55685(float ratio) {
        return comp_2189 || ratio == 1.0F ? this : new class_4048(comp_2185 * ratio, comp_2186 * ratio, comp_2187 * ratio, false);
    }

    /** getBoxAt. */
    public class_238 method_30757(class_243 pos) {
        float half = comp_2185 / 2.0F;
        return new class_238(pos.field_1352 - half, pos.field_1351, pos.field_1350 - half, pos.field_1352 + half, pos.field_1351 + comp_2186, pos.field_1350 + half);
    }
}
