package dev.soldevel.siathora.common.particles.effects;

import dev.soldevel.siathora.common.network.packet.s2c.play.SiathoraParticleFlowEffect;

import net.minecraft.class_1937;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_3218;

/**
 * Shortcuts that aim a particle flow straight up from a position.
 */
public class RadiusUpParticleEffect {
    /**
     * Local variant: the flow rises the full radius. The spread starts at radius and ends 0.1
     * wider.
     */
    public static void createRadiusUpParticleEffect(class_1937 world, class_243 pos, float radius,
                                                    class_2394 particleType, int particleCount,
                                                    double speed) {
        // Create a vector pointing straight up
        class_243 direction = new class_243(0, 1, 0);

        // Call the detailed particle flow method
        ParticleFlowEffect.createParticleFlow(
                world,
                pos,                        // Start position
                pos.method_1019(direction.method_1021(radius)),  // End position, radius blocks up
                particleType,
                particleCount,
                speed,
                radius,                      // Initial radius
                radius + 0.1                    // Final radius
        );
    }

    /**
     * Server variant: the end point is only half the radius up, unlike the local variant's full
     * radius.
     */
    public static void createRadiusUpParticleEffectServer(class_3218 world, class_243 pos, float radius,
                                                          class_2394 particleType, int particleCount,
                                                          double speed) {
        // Create a vector pointing straight up
        class_243 direction = new class_243(0, 1, 0);

        // Does not spawn anything itself; the start, end, count and radii are passed to
        // SiathoraParticleFlowEffect.sendParticleSync.
        SiathoraParticleFlowEffect.sendParticleSync(
                world,
                pos,                        // Start position
                pos.method_1019(direction.method_1021(radius*0.5f)),  // Half the radius up
                particleType,
                false,
                particleCount,
                radius,              // Initial radius around circle
                radius + 0.1f           // Final radius
        );
    }
}
