/*
 * Layers four animated, tinted overlays onto the wolf model, one for each SoulType. The static
 * block builds a table of 30 frame identifiers once. For each soul, method_4199 picks the frame
 * the entity reports and gets a buffer for it. It wraps that buffer in a UvScalingVertexConsumer
 * with a per-entity offset, then draws the model tinted by the soul's color with a pulsing alpha.
 */
package dev.soldevel.siathora.client.entity.features;

import dev.soldevel.riamphur.enums.SoulType;
import dev.soldevel.siathora.Siathora;
import dev.soldevel.siathora.client.entity.buffers.UvScalingVertexConsumer;
import dev.soldevel.siathora.client.entity.model.SiathoraWolfNormalModel;
import dev.soldevel.siathora.common.entity.beast.SiathoraWolfEntity;
import dev.soldevel.siathora.utils.ColorUtils;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_922;

public class SiathoraSoulOverlayFeatureRenderer extends class_3887<SiathoraWolfEntity, SiathoraWolfNormalModel<SiathoraWolfEntity>> {
    private static final class_2960[] OVERLAY_DEFAULT_FRAMES = new class_2960[30];

    static {
        for (int i = 0; i < 30; i++) {
            OVERLAY_DEFAULT_FRAMES[i] = Siathora.id("textures/entity/vein/overlay/frames/overlay_frame_" + i + ".png");
        }
    }

    public SiathoraSoulOverlayFeatureRenderer(class_3883<SiathoraWolfEntity, SiathoraWolfNormalModel<SiathoraWolfEntity>> context) {
        super(context);
    }

    protected class_2960 getOverlayTexture(SiathoraWolfEntity entity, SoulType soul) {
        // The entity's frame index is used unchecked, so getSoulOverlayFrame must return 0 to 29
        // for this 30-entry table or the lookup throws ArrayIndexOutOfBoundsException; subclasses
        // can override this to supply other frames.
        return OVERLAY_DEFAULT_FRAMES[entity.getSoulOverlayFrame(soul, 30)];
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, SiathoraWolfEntity entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        float scaleFactor = entity.getModelIndex() == 1 ? 1.06f : 0.5f;

        // hashCode % 1000 keeps the sign of the hash, so the seed runs from -0.999 to 0.999. At
        // scaleFactor 0.5 it is multiplied by 0.25, which puts the start within ±0.25; at 1.06 it
        // is multiplied by -0.03.
        float offset = (((float) (entity.method_5667().hashCode() % 1000)) / 1000) * (1 - scaleFactor) / 2;
        // The position of each soul in this array sets i, which drives both its offset shift and
        // its pulse rate.
        SoulType[] renders = new SoulType[] {SoulType.PLAYER, SoulType.PASSIVE, SoulType.HOSTILE, SoulType.BOSS_LIKE};
        for (int i = 0; i < renders.length; i++) {
            SoulType soulType = renders[i];
            class_2960 textureId = this.getOverlayTexture(entity, soulType);

            class_4588 baseConsumer = vertexConsumers.getBuffer(class_1921.method_42600(textureId));

            // The shift accumulates across passes: at scale 0.5 the loop adds 0, 0.25, 0.5 and
            // 0.75, so the four souls sit at seed, seed + 0.25, seed + 0.75 and seed + 1.5.
            offset += ((1 - scaleFactor) * i) / 2;
            UvScalingVertexConsumer consumer = new UvScalingVertexConsumer(baseConsumer, scaleFactor, offset, offset);

            float[] color = entity.getSoulColor(soulType);
            // Alpha swings between 0 and 0.6 times the soul's own alpha. The sine rate grows with
            // i, so PLAYER (i = 0) gets sin(0) and a steady 0.3, while BOSS_LIKE advances 2.1/40
            // radians per unit of field_6012.
            float pulsingAlpha = (0.3f + 0.3f * (float) Math.sin((float) entity.field_6012 * (0.7 * i) / 40)) * color[3];
            this.method_17165().method_2828(matrices, consumer, light, class_922.method_23622(entity, 0.0F), ColorUtils.toARGB((int) (color[0] * 255), (int) (color[1] * 255), (int) (color[2] * 255), (int) (pulsingAlpha * 255)));
        }
    }
}
