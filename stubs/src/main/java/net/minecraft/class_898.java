// Stand-in for Minecraft's client/render/entity/EntityRenderDispatcher (intermediary class_898): the
// renderer of each entity type, made from the factories registered through Fabric API's
// EntityRendererRegistry (players: the player renderer); render draws an entity and its shadow, a
// square of the renderer's shadow radius at its feet.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

import org.joml.Vector3f;

public class class_898 {
    private static final class_1921 SHADOW = new class_1921("entity_shadow", class_2960.method_60655("minecraft", "textures/misc/shadow.png"));
    public final class_4184 camera = new class_4184();
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
    private final class_1007 playerRenderer;

    public class_898(class_918 itemRenderer, class_5599 modelLoader) {
        class_5617.class_5618 context = new class_5617.class_5618(this, itemRenderer, modelLoader);
        EntityRendererRegistry.FACTORIES.forEach((type, factory) -> renderers.put(type, factory.create(context)));
        this.playerRenderer = new class_1007(context);
    }

    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<? super T> method_3953(T entity) {
        return entity instanceof class_742 ? (class_897<? super T>) (class_897<?>) playerRenderer
                : (class_897<? super T>) renderers.get(entity.method_5864());
    }

    public double method_23168(class_1297 entity) {
        return camera.getPos().method_1025(entity.method_19538());
    }

    /** render: the entity's renderer draws it at (x, y, z) of the matrices, then its shadow. */
    public <E extends class_1297> void render(E entity, double x, double y, double z, float yaw, float tickDelta, class_4587 matrices,
            class_4597 vertexConsumers, int light) {
        class_897<? super E> renderer = method_3953(entity);
        matrices.method_22903();
        matrices.method_22904(x, y, z);
        renderer.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
        float radius = Math.min(renderer.method_55831(entity), 32.0F);
        if (radius > 0.0F) {
            class_4588 shadow = vertexConsumers.getBuffer(SHADOW);
            float[][] corners = {{-radius, -radius}, {-radius, radius}, {radius, radius}, {radius, -radius}};
            for (float[] corner : corners) {
                Vector3f p = matrices.peek().position.transformPosition(new Vector3f(corner[0], 0.0F, corner[1]));
                shadow.vertex(p.x, p.y, p.z, -1, corner[0] > 0 ? 1 : 0, corner[1] > 0 ? 1 : 0, class_4608.field_21444, light, 0, 1, 0);
            }
        }
        matrices.method_22909();
    }
}
