package dev.soldevel.siathora.common.entity.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_4081;

@SuppressWarnings("unchecked")
public class ThreatenedStatusEffect extends class_1291 {

    protected ThreatenedStatusEffect(class_4081 category, int color) {
        super(category, color);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true;
    }

    @Override
    public boolean method_5572(class_1309 entity, int amplifier) {
        // Returns false for an entity that fails method_5805, and nothing below runs.
        if (!entity.method_5805()) return false;

        // Prevent aggro
        entity.method_6015(null);

        // Make them run away
        if (entity instanceof class_1308 mob) {
            mob.method_5980(null);
            mob.method_19540(false);
            mob.method_29505(null);
            mob.method_5942().method_6340();

            // Occasionally look in a random direction
            if (entity.method_59922().method_43048(4) == 0) {
                // panicYaw falls in 0 to 360 degrees. The look target is 5 units away horizontally
                // in that direction.
                float panicYaw = entity.method_59922().method_43057() * 360.0F;

                mob.method_5988().method_20248(
                        entity.method_23317() + (Math.sin(Math.toRadians(panicYaw)) * 5.0),
                        entity.method_23320(),
                        entity.method_23321() + (Math.cos(Math.toRadians(panicYaw)) * 5.0)
                );
            }

            // Make them panic run; higher amplifier = more frequent runs and larger panic radius
            int cappedAmplifier = Math.min(4, amplifier);
            // cappedAmplifier caps the bound at a minimum of 1. Amplifier 0 gives a bound of 5,
            // amplifier 4 or more gives a bound of 1, so a run starts on every call.
            if (entity.method_59922().method_43048(5 - cappedAmplifier) == 0) {

                // The offset spans 6 + 2 × amplifier: ±3 at amplifier 0, ±5 at amplifier 2. Run
                // speed is 1.2 at amplifier 0 and 1.4 at amplifier 2.
                double panicX = entity.method_23317() + (entity.method_59922().method_43058() - 0.5) * (6 + amplifier * 2);
                double panicZ = entity.method_23321() + (entity.method_59922().method_43058() - 0.5) * (6 + amplifier * 2);
                mob.method_5942().method_6337(panicX, entity.method_23318(), panicZ, 1.2 + (amplifier * 0.1));
            }
        }

        // Stop sprinting
        entity.method_5728(false);

        // Spawn particles
        if (entity.method_37908() instanceof class_3218 serverWorld) {
            // Particles only spawn on a class_3218 world, 0.5 above the top of the entity's
            // height.
            serverWorld.method_14199(
                    class_2398.field_11251,
                    entity.method_23317(), entity.method_23318() + entity.method_17682() + 0.5, entity.method_23321(), // Position
                    1 + amplifier, // Count (can increase with amplifier)
                    0.2, 0.0, 0.2, 0.01 // Offset and speed
            );
        }
        return true;
    }
}
