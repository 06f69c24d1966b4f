// Stand-in for the mathimations library's ModelPartState (the maker's companion mod, not served here),
// written from the mod's callers: what an animation does to one part this frame. Set values replace the
// part's own, rotations and translations add to them (angles in radians, pivots in model pixels).
package dev.soldevel.mathimations.model;

import net.minecraft.class_630;

public class ModelPartState {
    private Float pitch;
    private Float yaw;
    private Float roll;
    private float addPitch;
    private float addYaw;
    private float addRoll;
    private Float pivotY;
    private float moveY;
    private float moveZ;
    private Float scale;

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public void setRoll(float roll) {
        this.roll = roll;
    }

    public void setPitchDeg(float degrees) {
        setPitch((float) Math.toRadians(degrees));
    }

    public void setYawDeg(float degrees) {
        setYaw((float) Math.toRadians(degrees));
    }

    public void setRollDeg(float degrees) {
        setRoll((float) Math.toRadians(degrees));
    }

    public void setRotationDeg(float pitch, float yaw, float roll) {
        setPitchDeg(pitch);
        setYawDeg(yaw);
        setRollDeg(roll);
    }

    public void rotateX(float radians) {
        addPitch += radians;
    }

    public void rotateY(float radians) {
        addYaw += radians;
    }

    public void rotateZ(float radians) {
        addRoll += radians;
    }

    public void setPivotY(float pivotY) {
        this.pivotY = pivotY;
    }

    public void translateY(float amount) {
        moveY += amount;
    }

    public void translateZ(float amount) {
        moveZ += amount;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    /** Moves the part toward this state by weight (1: all the way). */
    public void applyTo(class_630 part, float weight) {
        part.field_3654 += ((pitch != null ? pitch : part.field_3654) + addPitch - part.field_3654) * weight;
        part.field_3675 += ((yaw != null ? yaw : part.field_3675) + addYaw - part.field_3675) * weight;
        part.field_3674 += ((roll != null ? roll : part.field_3674) + addRoll - part.field_3674) * weight;
        part.pivotY += ((pivotY != null ? pivotY : part.pivotY) + moveY - part.pivotY) * weight;
        part.pivotZ += moveZ * weight;
        if (scale != null) {
            part.field_37938 += (scale - part.field_37938) * weight;
            part.field_37939 += (scale - part.field_37939) * weight;
            part.field_37940 += (scale - part.field_37940) * weight;
        }
    }
}
