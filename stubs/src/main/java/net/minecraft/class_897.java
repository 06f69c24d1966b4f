// Stand-in for Minecraft's client/render/entity/EntityRenderer (intermediary class_897): draws an
// entity's name label (each character a quad of the default font's 16 x 16 glyph sheet, its UV the
// character's cell) when the entity shows its name; the shadow radius.
package net.minecraft;

import org.joml.Vector3f;

public abstract class class_897<T extends class_1297> {
    private static final class_1921 FONT = new class_1921("text", class_2960.method_60655("minecraft", "textures/font/ascii.png"));
    protected final class_898 field_4676;
    protected float shadowRadius;

    protected class_897(class_5617.class_5618 context) {
        this.field_4676 = context.dispatcher();
    }

    public abstract class_2960 method_3931(T entity);

    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (entity.method_5733()) {
            method_3926(entity, entity.method_5476(), matrices, vertexConsumers, light, tickDelta);
        }
    }

    protected void method_3926(T entity, class_2561 text, class_4587 matrices, class_4597 vertexConsumers, int light, float tickDelta) {
        matrices.method_22903();
        matrices.method_22904(0.0, entity.method_17682() + 0.5, 0.0);
        // The label never turns to face the camera, has no distance cut-off and has no background,
        // unlike the game, which draws it through its text renderer facing the camera.
        matrices.method_22905(0.025F, -0.025F, 0.025F);
        class_4588 glyphs = vertexConsumers.getBuffer(FONT);
        String string = text.getString();
        float x = -string.length() * 3.0F;
        for (char c : string.toCharArray()) {
            float u = (c % 16) / 16.0F;
            float v = (c / 16 % 16) / 16.0F;
            float[][] corners = {{0, 0}, {0, 8}, {6, 8}, {6, 0}};
            for (float[] corner : corners) {
                Vector3f p = matrices.peek().position.transformPosition(new Vector3f(x + corner[0], corner[1], 0));
                glyphs.vertex(p.x, p.y, p.z, -1, u + corner[0] / 6.0F / 16.0F, v + corner[1] / 8.0F / 16.0F, class_4608.field_21444, light, 0, 0, -1);
            }
            x += 6.0F;
        }
        matrices.method_22909();
    }

    protected float method_55831(class_1297 entity) {
        return shadowRadius;
    }
}
