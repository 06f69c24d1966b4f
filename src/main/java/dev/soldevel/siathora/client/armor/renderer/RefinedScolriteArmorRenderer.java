/*
 * Draws a refined scolrite armor piece with a RefinedScolriteArmorModel. Each call sets the
 * model's slot and copies pose state from contextModel, then draws the model once with the armor
 * TEXTURE. When the stack's method_7942 check passes, it draws the same geometry a second time
 * into another buffer.
 */
package dev.soldevel.siathora.client.armor.renderer;

import dev.soldevel.siathora.client.armor.model.RefinedScolriteArmorModel;

import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5599;
import net.minecraft.class_572;

public class RefinedScolriteArmorRenderer implements ArmorRenderer {
    private RefinedScolriteArmorModel model;

    public void render(class_4587 matrices, class_4597 vertexConsumers, class_1799 stack, class_1309 entity, class_1304 slot, int light, class_572<class_1309> contextModel) {
        // The model is baked lazily on the first render and then reused, so every later call only
        // updates its slot and pose.
        if (this.model == null) {
            class_5599 loader = class_310.method_1551().method_31974();
            this.model = new RefinedScolriteArmorModel(loader.method_32072(RefinedScolriteArmorModel.LAYER));
        }
        this.model.slot = slot;
        this.model.copyFromDefault(contextModel);
        // This writes to the shared context model, so the cleared flag stays set for whatever
        // draws contextModel after this call.
        contextModel.field_3394.field_3665 = false;
        this.model.field_3397.method_17138(contextModel.field_3397);
        this.model.field_3392.method_17138(contextModel.field_3392);
        // Passing -1 sets every bit of the packed color argument.
        this.model.method_2828(
                matrices,
                vertexConsumers.getBuffer(class_1921.method_25448(RefinedScolriteArmorModel.TEXTURE)),
                light,
                class_4608.field_21444,
                -1
        );

        if (stack.method_7942()) {
            this.model.method_2828(
                    matrices,
                    vertexConsumers.getBuffer(class_1921.method_27949()),
                    light, class_4608.field_21444,
                    -1
            );
        }
    }
}
