// Stand-in for Minecraft's client/render/Camera (intermediary class_4184): placed each frame at the
// focused entity's eyes with its rotation; in third person it moves back 4 blocks times the entity's
// scale, less where a block's camera shape is in the way.
package net.minecraft;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class class_4184 {
    private class_243 pos = class_243.field_1353;
    private final Quaternionf rotation = new Quaternionf();
    private class_1922 area;
    private class_1297 focusedEntity;

    /** update. */
    public void method_19321(class_1922 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickDelta) {
        this.area = area;
        this.focusedEntity = focusedEntity;
        float yaw = focusedEntity.method_36454() + (inverseView ? 180.0F : 0.0F);
        float pitch = inverseView ? -focusedEntity.method_36455() : focusedEntity.method_36455();
        rotation.rotationYXZ((float) Math.PI - yaw * 0.017453292F, -pitch * 0.017453292F, 0.0F);
        pos = new class_243(focusedEntity.field_6014 + (focusedEntity.method_23317() - focusedEntity.field_6014) * tickDelta,
                focusedEntity.field_6036 + (focusedEntity.method_23318() - focusedEntity.field_6036) * tickDelta + focusedEntity.method_5751(),
                focusedEntity.field_5969 + (focusedEntity.method_23321() - focusedEntity.field_5969) * tickDelta);
        if (thirdPerson) {
            float scale = focusedEntity instanceof class_1309 living ? living.method_55693() : 1.0F;
            this.method_19324(-this.method_19318(4.0F * scale), 0.0F, 0.0F);
        }
    }

    /** moveBy: along the camera's own axes (x back to front). */
    protected void method_19324(float x, float y, float z) {
        Vector3f offset = new Vector3f(z, y, -x).rotate(rotation);
        pos = pos.method_1031(offset.x, offset.y, offset.z);
    }

    /** clipToSpace: the distance back that is free of blocks' camera shapes, at most the given one. */
    private float method_19318(float distance) {
        Vector3f back = new Vector3f(0.0F, 0.0F, -1.0F).rotate(rotation).mul(-distance);
        class_3965 hit = area.method_17742(new class_3959(pos, pos.method_1031(back.x, back.y, back.z), class_3959.class_3960.VISUAL,
                class_3959.class_242.field_1348, focusedEntity));
        return hit.method_17783() == class_239.class_240.field_1333 ? distance : (float) Math.min(distance, hit.method_17784().method_1022(pos));
    }

    public class_243 getPos() {
        return pos;
    }
}
