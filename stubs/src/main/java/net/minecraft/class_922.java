// Stand-in for Minecraft's client/render/entity/LivingEntityRenderer (intermediary class_922): turns and
// scales the matrices to the entity, poses the model (setAngles), draws it with the entity's texture,
// then its features, then the label. The shadow grows with the entity's scale.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
    protected M field_4737;
    protected final List<class_3887<T, M>> features = new ArrayList<>();

    public class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.field_4737 = model;
        this.shadowRadius = shadowRadius;
    }

    @Override
    public M method_4038() {
        return field_4737;
    }

    public final boolean method_4046(class_3887<T, M> feature) {
        return features.add(feature);
    }

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        method_4054(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    public void method_4054(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        float headYaw = entity.field_6241 - entity.field_6283;
        float headPitch = entity.method_36455();
        float age = entity.field_6012 + tickDelta;
        float limbDistance = entity.field_42108.method_48570(tickDelta);
        float limbAngle = entity.field_42108.method_48572(tickDelta);
        // Uses this tick's body yaw with no interpolation, unlike the game, which blends from the
        // previous tick's yaw by tickDelta and also tilts the body for dying and sleeping.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0F - entity.field_6283));
        float scale = entity.method_55693();
        matrices.method_22905(-scale, -scale, scale);
        matrices.method_46416(0.0F, -1.501F, 0.0F);
        field_4737.method_2819(entity, limbAngle, limbDistance, age, headYaw, headPitch);
        class_4588 vertices = vertexConsumers.getBuffer(class_1921.method_23578(method_3931(entity)));
        field_4737.method_2828(matrices, vertices, light, method_23622(entity, 0.0F), -1);
        for (class_3887<T, M> feature : features) {
            feature.method_4199(matrices, vertexConsumers, light, entity, limbAngle, limbDistance, tickDelta, age, headYaw, headPitch);
        }
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    /** getOverlay: red while dying. */
    public static int method_23622(class_1309 entity, float whiteOverlayProgress) {
        // Turns red only while field_6213 is positive, unlike the game, which also turns red while
        // the entity is hurt.
        return class_4608.packUv((int) (whiteOverlayProgress * 15.0F), entity.field_6213 > 0 ? 3 : 10);
    }

    protected float method_55832(class_1309 entity) {
        return shadowRadius * entity.method_55693();
    }

    @Override
    protected float method_55831(class_1297 entity) {
        return method_55832((class_1309) entity);
    }
}
