/*
 * Renders the altar block entity in three parts, each inside its own push and pop so no transform
 * carries over to the next. The item in inventory slot 0 spins and bobs above the altar. The items
 * in slots 1 to 4 glide from fixed corner positions toward a point above the centre as the client
 * crafting progress rises. A fluid column from the baked root model is scaled vertically by the
 * client fluid percentage.
 */
package dev.soldevel.siathora.client.block.entity;

import dev.soldevel.siathora.Siathora;
import dev.soldevel.siathora.client.entity.ModelLayers;
import dev.soldevel.siathora.common.block.entity.SiathoraAltarBlockEntity;

import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_5614;
import net.minecraft.class_630;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_827;
import net.minecraft.class_918;

public class SiathoraAltarBlockEntityRenderer implements class_827<SiathoraAltarBlockEntity>{

    private final class_630 root;
    private static final class_2960 TEXTURE = Siathora.id("textures/block/siathora_altar_entity.png");
    public SiathoraAltarBlockEntityRenderer(class_5614.class_5615 context) {
        this.root = context.method_32140(ModelLayers.SIATHORA_ALTAR_LAYER);
    }

    @Override
    public void method_3569(SiathoraAltarBlockEntity entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        // Central item (slot 0)
        class_1799 primary = entity.getInventory().method_5438(0);
        class_918 itemRenderer = class_310.method_1551().method_1480();
        class_1937 level = class_310.method_1551().field_1687;

        if (!primary.method_7960()) {
            matrices.method_22903();
            matrices.method_22904(0.5, 1.3, 0.5);
            matrices.method_22905(0.5f, 0.5f, 0.5f);

            // Bob height is sin((entity.method_10997().method_8510() + tickDelta) * 0.03) * 0.2.
            // It swings between -0.2 and 0.2 and repeats every 2π / 0.03, about 209 units of that
            // sum.
            float bobbing = (float) Math.sin((entity.method_10997().method_8510() + tickDelta) * 0.03f) * 0.2f;
            matrices.method_46416(0, bobbing, 0);

            // Two degrees per unit of the same sum, so one full turn takes 180 units.
            float rotation = (entity.method_10997().method_8510() + tickDelta) * 2f;
            matrices.method_22907(class_7833.field_40716.rotationDegrees(rotation));

            itemRenderer.method_23178(primary, class_811.field_4319, light, class_4608.field_21444, matrices, vertexConsumers, level, 0);
            matrices.method_22909();

            float progress = entity.getClientCraftingProgress();

            // Slots 1-4: move from the corners towards the centre as crafting progresses
            class_243[] cornerOffsets = {
                    new class_243(0.37, 0.3, -0.37),
                    new class_243(-0.37, 0.3, 0.37),
                    new class_243(-0.37, 0.3, -0.37),
                    new class_243(0.37, 0.3, 0.37)
            };
            // Corner items render only when slot 0 holds an item, because this loop sits inside
            // that check.
            for (int i = 1; i < 5; i++) {
                class_1799 secondary = entity.getInventory().method_5438(i);
                if (secondary.method_7960()) continue;

                matrices.method_22903();
                matrices.method_22904(0.5, 0.8, 0.5);
                class_243 startPos = cornerOffsets[i - 1];
                class_243 endPos = new class_243(0, 0.55, 0);
                // Linear blend between corner and centre by progress. For slot 1 at progress 0.5,
                // x = 0.37 + (0 - 0.37) * 0.5 = 0.185, y = 0.425 and z = -0.185, added to the
                // (0.5, 0.8, 0.5) base offset.
                class_243 currentPos = startPos.method_35590(endPos, progress);

                // Adding i to the phase offsets each slot's bob so the four items do not move in
                // step; the amplitude is 0.07.
                float bob = (float) Math.sin((entity.method_10997().method_8510() + tickDelta) * 0.05f + i) * 0.07f;
                matrices.method_22904(currentPos.field_1352, currentPos.field_1351 + bob, currentPos.field_1350);

                matrices.method_22905(0.35f, 0.35f, 0.35f);

                float rot = (entity.method_10997().method_8510() + tickDelta) * 5f;
                matrices.method_22907(class_7833.field_40716.rotationDegrees(rot));

                itemRenderer.method_23178(secondary, class_811.field_4319, light, class_4608.field_21444, matrices, vertexConsumers, level, 0);
                matrices.method_22909();
            }
        }

        matrices.method_22903();
        // Only y is scaled, so a percentage of 0 flattens the column and 0.5 halves it. The 0.3 x
        // and z offset that follows is unaffected, because those axes keep scale 1.
        matrices.method_22905(1.0f, entity.getClientFluidPercentage(), 1.0f);
        matrices.method_46416(0.3f, 0, 0.3f);
        this.root.method_22698(matrices, vertexConsumers.getBuffer(class_1921.method_23580(TEXTURE)), light, overlay);
        matrices.method_22909();
    }

    /**
     * A single 4 by 5 by 4 cuboid under the root, drawn as the fluid column that render scales in
     * y.
     */
    public static class_5607 getTexturedModelData() {
        class_5609 modelData = new class_5609();
        class_5610 modelPartData = modelData.method_32111();
        modelPartData.method_32117(
                "root",
                class_5606.method_32108().method_32101(37, 19).method_32098(2.0F, 1.0F, 2.0F, 4.0F, 5.0F, 4.0F, new class_5605(0.0F)),
                class_5603.method_32090(-1.0F, 3.0F, -1.0F)
        );
        return class_5607.method_32110(modelData, 64, 64);
    }
}
