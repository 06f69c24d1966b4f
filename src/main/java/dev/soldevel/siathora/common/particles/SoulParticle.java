/*
 * Defines a particle built on class_4955 that keeps the sprite provider it was created with. It
 * passes that provider to method_18142 in the constructor and again after every superclass
 * method_3070 call. The client-only Factory record holds the provider, builds each particle and
 * applies method_3083(0.8f) after construction.
 */
package dev.soldevel.siathora.common.particles;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4955;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

public class SoulParticle extends class_4955 {
    /**
     * Stored so that method_3070 can pass the same provider to method_18142 on every call, not
     * only once at construction.
     */
    private final class_4002 spriteProvider;

    SoulParticle(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, class_4002 spriteProvider) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.spriteProvider = spriteProvider;
        method_3087(0.8f);
        this.method_18142(spriteProvider);
    }

    @Override
    public class_3999 method_18122() {
        // Always returns the fixed constant field_17829, whatever the particle's state.
        return class_3999.field_17829;
    }

    @Override
    public void method_3070() {
        super.method_3070();
        this.method_18142(spriteProvider);
    }

    @Environment(EnvType.CLIENT)
    public record Factory(class_4002 sprites) implements class_707<class_2400> {
        @Override
        public class_703 method_3090(class_2400 defaultParticleType, class_638 clientWorld, double x, double y, double z, double velocityX,
                                       double velocityY, double velocityZ) {
            SoulParticle soulParticle = new SoulParticle(clientWorld, x, y, z, velocityX, velocityY, velocityZ, sprites);
            soulParticle.method_3083(0.8f);
            return soulParticle;
        }
    }
}
