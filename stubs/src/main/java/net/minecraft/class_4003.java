// Stand-in for Minecraft's client/particle/SpriteBillboardParticle (intermediary class_4003): a particle
// drawn with a sprite, at a scale.
package net.minecraft;

public abstract class class_4003 extends class_703 {
    protected class_2960 sprite;
    protected float scale;

    protected class_4003(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.scale = 0.1F * (world.method_8409().method_43057() * 0.5F + 0.5F) * 2.0F;
    }

    @Override
    public class_703 method_3087(float scale) {
        this.scale *= scale;
        return this;
    }

    /** setSpriteForAge: the provider's sprite for how far the particle is through its life. */
    public void method_18142(class_4002 provider) {
        if (isAlive()) {
            this.sprite = provider.getSprite(age, maxAge);
        }
    }

    public class_2960 getSprite() {
        return sprite;
    }
}
