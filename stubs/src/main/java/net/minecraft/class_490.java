// Stand-in for Minecraft's client/gui/screen/ingame/InventoryScreen (intermediary class_490): an entity
// drawn in a box of a screen, turned toward the mouse.
package net.minecraft;

public final class class_490 {
    private class_490() {
    }

    /** drawEntity: the entity's renderer draws it at the box's bottom centre, size pixels per block. */
    public static void method_2486(class_332 context, int x1, int y1, int x2, int y2, int size, float yOffset, float mouseX, float mouseY,
            class_1309 entity) {
        context.draws.add("entity " + entity + " in " + x1 + "," + y1 + " to " + x2 + "," + y2 + " size " + size);
        float turn = (float) Math.atan(((x1 + x2) / 2.0F - mouseX) / 40.0F);
        context.matrices.method_22903();
        context.matrices.method_22904((x1 + x2) / 2.0, y2 + yOffset * size, 50.0);
        context.matrices.method_22905(size, size, -size);
        context.matrices.method_22907(class_7833.field_40718.rotationDegrees(180.0F));
        context.matrices.method_22907(class_7833.field_40716.rotationDegrees(turn * 40.0F));
        class_310.method_1551().getEntityRenderDispatcher().render(entity, 0.0, 0.0, 0.0, 0.0F, 1.0F, context.matrices,
                context.vertexConsumers, 0xF000F0);
        context.matrices.method_22909();
    }
}
