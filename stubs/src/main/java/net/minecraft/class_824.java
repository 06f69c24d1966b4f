// Stand-in for Minecraft's client/render/block/entity/BlockEntityRenderDispatcher (intermediary
// class_824): the renderer of each block entity type, made from the factories registered through Fabric
// API's BlockEntityRendererRegistry; render draws a block entity at its position, fully lit.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;

public class class_824 {
    private final Map<class_2591<?>, class_827<?>> renderers = new HashMap<>();

    public class_824(class_5599 modelLoader) {
        class_5614.class_5615 context = new class_5614.class_5615(modelLoader);
        BlockEntityRendererRegistry.FACTORIES.forEach((type, factory) -> renderers.put(type, factory.create(context)));
    }

    @SuppressWarnings("unchecked")
    public <E extends class_2586> class_827<E> get(E blockEntity) {
        return (class_827<E>) renderers.get(blockEntity.method_11017());
    }

    public <E extends class_2586> void render(E blockEntity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers) {
        class_827<E> renderer = get(blockEntity);
        if (renderer != null) {
            class_2338 pos = blockEntity.method_11016();
            matrices.method_22903();
            matrices.method_22904(pos.method_10263(), pos.method_10264(), pos.method_10260());
            renderer.method_3569(blockEntity, tickDelta, matrices, vertexConsumers, 0xF000F0, class_4608.field_21444);
            matrices.method_22909();
        }
    }
}
