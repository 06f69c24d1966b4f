/*
 * Spawns a line of particles from startPos toward endPos, each pushed off the path by a random
 * cube offset whose half-width grows linearly from startRadius to endRadius. All particles get the
 * same velocity: the path direction times speed.
 */
package dev.soldevel.siathora.common.particles.effects;

import net.minecraft.class_1937;
import net.minecraft.class_2394;
import net.minecraft.class_243;

public class ParticleFlowEffect {
    public static void createParticleFlow(class_1937 world, class_243 startPos, class_243 endPos,
                                          class_2394 particleType, int particleCount,
                                          double speed, double startRadius, double endRadius) {
        // A null position or particle type ends the call silently, with nothing spawned.
        if (startPos == null || endPos == null || particleType == null) return;

        class_243 direction = endPos.method_1020(startPos).method_1029();

        // t runs from 0 up to (particleCount-1)/particleCount and never reaches 1. With 4
        // particles t is 0, 0.25, 0.5 and 0.75, so with radii 1 and 2 the radius is 1, 1.25, 1.5
        // and 1.75. A count of zero or less spawns nothing.
        for (int i = 0; i < particleCount; i++) {
            // Calculate progress along the path
            double t = (double) i / particleCount;

            // Calculate current radius
            double radius = startRadius + (endRadius - startRadius) * t;

            // Generate a random offset within the radius
            class_243 offset = new class_243(
                    (Math.random() * 2 * radius - radius),
                    (Math.random() * 2 * radius - radius),
                    (Math.random() * 2 * radius - radius)
            );

            // Calculate particle position
            class_243 particlePos = startPos.method_1019(direction.method_1021(t * startPos.method_1022(endPos)))
                    .method_1019(offset);

            // Spawn particle
            world.method_8494(
                    particleType,
                    particlePos.field_1352, particlePos.field_1351, particlePos.field_1350,
                    direction.field_1352 * speed, direction.field_1351 * speed, direction.field_1350 * speed
            );
        }
    }
}
