// Stand-in for Minecraft's client/particle/AbstractSlowingParticle (intermediary class_4955): keeps its
// given velocity, slows by 0.96 a tick, lives 5 to 44 ticks.
package net.minecraft;

public abstract class class_4955 extends class_4003 {
    protected class_4955(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.velocityMultiplier = 0.96F;
        this.maxAge = (int) (8.0 / (world.method_8409().method_43058() * 0.8 + 0.2)) + 4;
    }
}
