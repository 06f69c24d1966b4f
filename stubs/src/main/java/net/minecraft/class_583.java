// Stand-in for Minecraft's client/render/entity/model/EntityModel (intermediary class_583): a model
// posed for an entity (setAngles) and drawn.
package net.minecraft;

public abstract class class_583<T extends class_1297> {
    public boolean field_3448 = true;

    public abstract void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch);

    public abstract void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color);
}
