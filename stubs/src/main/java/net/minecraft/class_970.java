// Stand-in for Minecraft's client/render/entity/feature/ArmorFeatureRenderer (intermediary class_970),
// with Fabric API's hook: each armor slot's item that has a registered ArmorRenderer is drawn by it, on
// the wearer's model. The game's own armor models are not reached.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;

public class class_970<T extends class_1309, M extends class_572<T>> extends class_3887<T, M> {
    private static final class_1304[] SLOTS = {class_1304.field_6174, class_1304.field_6172, class_1304.field_6166, class_1304.field_6169};

    public class_970(class_3883<T, M> context) {
        super(context);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle, float limbDistance,
            float tickDelta, float animationProgress, float headYaw, float headPitch) {
        for (class_1304 slot : SLOTS) {
            class_1799 stack = entity.method_6118(slot);
            ArmorRenderer renderer = ArmorRenderer.RENDERERS.get(stack.method_7909());
            if (!stack.method_7960() && renderer != null) {
                renderer.render(matrices, vertexConsumers, stack, entity, slot, light, (class_572<class_1309>) method_17165());
            }
        }
    }
}
