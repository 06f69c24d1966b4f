// Stand-in for Minecraft's client/particle/Particle (intermediary class_703): a particle in a client
// world: position, velocity slowed each tick, age up to its max age, colour alpha.
package net.minecraft;

public abstract class class_703 {
    protected final class_638 field_3851;
    protected double x;
    protected double y;
    protected double z;
    protected double velocityX;
    protected double velocityY;
    protected double velocityZ;
    protected float velocityMultiplier = 0.98F;
    protected int age;
    protected int maxAge;
    protected float alpha = 1.0F;
    private boolean dead;

    protected class_703(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        this.field_3851 = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        this.velocityZ = velocityZ;
        this.maxAge = (int) (4.0F / (world.method_8409().method_43057() * 0.9F + 0.1F));
    }

    public void method_3070() {
        if (age++ >= maxAge) {
            dead = true;
            return;
        }
        // The particle moves straight through blocks, whereas the game's particle also collides
        // with the world and slows on the ground.
        x += velocityX;
        y += velocityY;
        z += velocityZ;
        velocityX *= velocityMultiplier;
        velocityY *= velocityMultiplier;
        velocityZ *= velocityMultiplier;
    }

    public class_703 method_3087(float scale) {
        // The scale is ignored here, whereas the game's particle grows its bounding box by it.
        return this;
    }

    public void method_3083(float alpha) {
        this.alpha = alpha;
    }

    public abstract class_3999 method_18122();

    public boolean isAlive() {
        return !dead;
    }

    public float getAlpha() {
        return alpha;
    }

    public class_243 getPos() {
        return new class_243(x, y, z);
    }
}
