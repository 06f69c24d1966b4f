// Stand-in for Minecraft's client/render/entity/PlayerEntityRenderer (intermediary class_1007): a biped
// with the armor feature; before drawing, the hat shows as the player's model part setting says.
package net.minecraft;

public class class_1007 extends class_922<class_742, class_572<class_742>> {
    private static final class_2960 TEXTURE = class_2960.method_60655("minecraft", "textures/entity/player/wide/steve.png");

    public class_1007(class_5617.class_5618 context) {
        super(context, new class_572<>(context.method_32167(class_5599.PLAYER)), 0.5F);
        method_4046(new class_970<>(this));
    }

    @Override
    public class_2960 method_3931(class_742 player) {
        return TEXTURE;
    }

    @Override
    public void method_4054(class_742 player, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        method_4215(player, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    public void method_4215(class_742 player, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        field_4737.field_3394.field_3665 = player.method_7348(class_1664.field_7563);
        super.method_4054(player, yaw, tickDelta, matrices, vertexConsumers, light);
    }
}
