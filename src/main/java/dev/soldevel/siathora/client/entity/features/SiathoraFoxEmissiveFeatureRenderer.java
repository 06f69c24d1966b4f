/*
 * Draws a second pass of the fox model with an emissive texture. The constructor keeps the context
 * only when it is a SiathoraFoxRenderer. Each call to method_4199 then asks that renderer for the
 * texture, gets a buffer for it through class_1921.method_42600 and has the context's model write
 * into that buffer.
 */
package dev.soldevel.siathora.client.entity.features;

import dev.soldevel.siathora.client.entity.model.SiathoraFoxModel;
import dev.soldevel.siathora.client.entity.model.SiathoraFoxRenderer;
import dev.soldevel.siathora.common.entity.beast.SiathoraFoxEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_922;

import org.jetbrains.annotations.Nullable;

public class SiathoraFoxEmissiveFeatureRenderer extends class_3887<SiathoraFoxEntity, SiathoraFoxModel<SiathoraFoxEntity>> {
    /**
     * This is null whenever the constructor receives some other class_3883, and method_4199 then
     * returns without drawing anything.
     */
    @Nullable
    private final SiathoraFoxRenderer foxRenderer;

    public SiathoraFoxEmissiveFeatureRenderer(class_3883<SiathoraFoxEntity, SiathoraFoxModel<SiathoraFoxEntity>> context) {
        super(context);
        if (context instanceof SiathoraFoxRenderer renderer) {
            this.foxRenderer = renderer;
        } else {
            this.foxRenderer = null;
        }
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, SiathoraFoxEntity entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        if (this.foxRenderer == null) return;

        class_2960 texture = this.foxRenderer.getEmissiveTexture(entity);
        class_4588 consumer = vertexConsumers.getBuffer(class_1921.method_42600(texture));
        // The -1 is 0xFFFFFFFF, so every ARGB channel is at full value; the soul overlay passes a
        // ColorUtils.toARGB tint in this same argument slot.
        this.method_17165().method_2828(matrices, consumer, light, class_922.method_23622(entity, 0.0F), -1);
    }
}
