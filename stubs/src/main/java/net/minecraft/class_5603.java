// Stand-in for Minecraft's client/model/ModelTransform (intermediary class_5603): a part's pivot (model
// pixels) and rotation (radians).
package net.minecraft;

public record class_5603(float pivotX, float pivotY, float pivotZ, float pitch, float yaw, float roll) {
    public static class_5603 method_32090(float pivotX, float pivotY, float pivotZ) {
        return new class_5603(pivotX, pivotY, pivotZ, 0.0F, 0.0F, 0.0F);
    }

    public static class_5603 method_32091(float pivotX, float pivotY, float pivotZ, float pitch, float yaw, float roll) {
        return new class_5603(pivotX, pivotY, pivotZ, pitch, yaw, roll);
    }
}
