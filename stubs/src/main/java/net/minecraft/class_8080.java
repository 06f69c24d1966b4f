// Stand-in for Minecraft's entity/LimbAnimator (intermediary class_8080): the walk cycle's speed and
// position, driven by how far the entity moved.
package net.minecraft;

public class class_8080 {
    private float prevSpeed;
    private float speed;
    private float pos;

    /** updateLimbs. */
    public void method_48568(float targetSpeed, float delta) {
        this.prevSpeed = speed;
        this.speed += (targetSpeed - speed) * delta;
        this.pos += speed;
    }

    public float method_48570(float tickDelta) {
        return prevSpeed + (speed - prevSpeed) * tickDelta;
    }

    public float method_48572(float tickDelta) {
        return pos - speed * (1.0F - tickDelta);
    }
}
