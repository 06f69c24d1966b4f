// Stand-in for Minecraft's client/render/item/ItemRenderer (intermediary class_918): an item is drawn as
// one quad of its item texture, on the matrices.
package net.minecraft;

import org.joml.Vector3f;

public class class_918 {
    public void method_23178(class_1799 stack, class_811 mode, int light, int overlay, class_4587 matrices, class_4597 vertexConsumers,
            class_1937 world, int seed) {
        if (stack.method_7960()) {
            return;
        }
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        // Draws one flat quad of the item's texture file and ignores mode, world and seed, unlike
        // the game, which renders the item's model posed for the mode.
        class_4588 quad = vertexConsumers.getBuffer(new class_1921("item_entity_translucent_cull",
                class_2960.method_60655(id.method_12836(), "textures/item/" + id.method_12832() + ".png")));
        float[][] corners = {{-0.5F, -0.5F}, {0.5F, -0.5F}, {0.5F, 0.5F}, {-0.5F, 0.5F}};
        for (float[] corner : corners) {
            Vector3f p = matrices.peek().position.transformPosition(new Vector3f(corner[0], corner[1], 0.0F));
            quad.vertex(p.x, p.y, p.z, -1, corner[0] + 0.5F, 0.5F - corner[1], overlay, light, 0.0F, 0.0F, 1.0F);
        }
    }
}
