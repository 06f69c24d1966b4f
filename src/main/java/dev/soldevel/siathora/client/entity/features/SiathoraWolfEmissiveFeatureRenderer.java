/*
 * Draws a second pass of the wolf model with an emissive texture. It works only when the
 * constructor's context is a SiathoraWolfRenderer; method_4199 fetches the texture from that
 * renderer, gets a buffer for it and has the context's model write into it at full color.
 */
package dev.soldevel.siathora.client.entity.features;

import dev.soldevel.siathora.client.entity.model.SiathoraWolfNormalModel;
import dev.soldevel.siathora.client.entity.model.SiathoraWolfRenderer;
import dev.soldevel.siathora.common.entity.beast.SiathoraWolfEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_922;

import org.jetbrains.annotations.Nullable;

public class SiathoraWolfEmissiveFeatureRenderer extends class_3887<SiathoraWolfEntity, SiathoraWolfNormalModel<SiathoraWolfEntity>> {
    /**
     * This is null for any other class_3883 context, which makes every render call a no-op.
     */
    @Nullable
    private final SiathoraWolfRenderer wolfRenderer;

    public SiathoraWolfEmissiveFeatureRenderer(class_3883<SiathoraWolfEntity, SiathoraWolfNormalModel<SiathoraWolfEntity>> context) {
        super(context);
        if (context instanceof SiathoraWolfRenderer renderer) {
            this.wolfRenderer = renderer;
        } else {
            this.wolfRenderer = null;
        }
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, SiathoraWolfEntity entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        if (this.wolfRenderer == null) return;

        // Unlike the fox layer, the texture here follows the entity's model index through
        // SiathoraWolfRenderer.getEmissiveTexture.
        class_2960 texture = this.wolfRenderer.getEmissiveTexture(entity);
        class_4588 consumer = vertexConsumers.getBuffer(class_1921.method_42600(texture));
        this.method_17165().method_2828(matrices, consumer, light, class_922.method_23622(entity, 0.0F), -1);
    }
}
