/*
 * Renders the wolf entity, choosing normal or medium textures by the entity's model index and
 * attaching the emissive and soul-overlay features to itself. method_4054 scales the whole draw,
 * features included, by the entity's model scaling offset inside a push/pop pair. method_3926
 * divides the name label's height offset and size by the entity's scale modifier, and only within
 * 64 units.
 */
package dev.soldevel.siathora.client.entity.model;

import dev.soldevel.siathora.Siathora;
import dev.soldevel.siathora.client.entity.ModelLayers;
import dev.soldevel.siathora.client.entity.features.SiathoraSoulOverlayFeatureRenderer;
import dev.soldevel.siathora.client.entity.features.SiathoraWolfEmissiveFeatureRenderer;
import dev.soldevel.siathora.common.entity.beast.SiathoraWolfEntity;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_927;

import org.jetbrains.annotations.NotNull;

public class SiathoraWolfRenderer extends class_927<SiathoraWolfEntity, SiathoraWolfNormalModel<SiathoraWolfEntity>> {
    private static final class_2960 TEXTURE_NORMAL = Siathora.id("textures/entity/siathora-wolf-normal.png");
    private static final class_2960 TEXTURE_MEDIUM = Siathora.id("textures/entity/siathora-wolf-medium.png");
    private static final class_2960 TEXTURE_NORMAL_EMISSIVE = Siathora.id("textures/entity/siathora-wolf-normal-emissive.png");
    private static final class_2960 TEXTURE_MEDIUM_EMISSIVE = Siathora.id("textures/entity/siathora-wolf-medium-emissive.png");

    public SiathoraWolfRenderer(class_5617.class_5618 context) {
        super(context, new SiathoraWolfNormalModel<>(context.method_32167(ModelLayers.SIATHORA_WOLF_LAYER)), 0.0f);
        // Both features receive this, so the emissive layer's instanceof check finds a
        // SiathoraWolfRenderer; the emissive layer is added before the soul overlay.
        this.method_4046(new SiathoraWolfEmissiveFeatureRenderer(this));
        this.method_4046(new SiathoraSoulOverlayFeatureRenderer(this));
    }

    @Override
    public class_2960 method_3931(SiathoraWolfEntity entity) {
        // Model index 1 selects the medium textures; every other index, including 0 and negatives,
        // falls back to the normal ones, and getEmissiveTexture applies the same rule.
        return entity.getModelIndex() == 1 ? TEXTURE_MEDIUM : TEXTURE_NORMAL;
    }

    public class_2960 getEmissiveTexture(@NotNull SiathoraWolfEntity entity) {
        return entity.getModelIndex() == 1 ? TEXTURE_MEDIUM_EMISSIVE : TEXTURE_NORMAL_EMISSIVE;
    }

    @Override
    public void method_4054(SiathoraWolfEntity entity, float yaw, float tickDelta, class_4587 matrixStack, class_4597 vertexConsumerProvider, int light) {
        // The push here and the pop after super confine the scaling to this entity and leave the
        // caller's stack as it was. For example, an offset of 1.5 draws the model and its features
        // at 1.5 times size.
        matrixStack.method_22903();
        float modelScaling = entity.getModelScalingOffset();
        matrixStack.method_22905(modelScaling, modelScaling, modelScaling);

        super.method_4054(entity, yaw, tickDelta, matrixStack, vertexConsumerProvider, light);

        matrixStack.method_22909();
    }

    @Override
    protected void method_3926(SiathoraWolfEntity entity, class_2561 text, class_4587 matrices, class_4597 vertexConsumers, int light, float tickDelta) {
        double distanceSq = this.field_4676.method_23168(entity);
        // Squared distances are compared so no square root is needed: 64 * 64 = 4096, so a label
        // shows up to 64 units away, and exactly 64 still passes.
        double maxRenderDistanceSq = 64.0D * 64.0D;
        if (distanceSq <= maxRenderDistanceSq) {

            float scale = entity.getScaleModifier(); // custom scale factor

            matrices.method_22903();


            // Height is divided by scale before the 0.5 lift, so height 2 and scale 2 put the
            // label at 1.5; a scale of 0 makes these float divisions infinite rather than
            // throwing.
            matrices.method_22904(0.0, (entity.method_17682() / scale) + 0.5f, 0.0); // Adjust Y position for scaling


            // The 1 / scale factor (0.5 for a scale of 2) comes after the translation, so it
            // shrinks the label drawn by super but not the lift already applied.
            matrices.method_22905(1.0f / scale, 1.0f / scale, 1.0f / scale); // INVERSE scale

            super.method_3926(entity, text, matrices, vertexConsumers, light, tickDelta);

            // Popping here restores the caller's stack even though super drew with the modified
            // one.
            matrices.method_22909();
        }
    }
}
