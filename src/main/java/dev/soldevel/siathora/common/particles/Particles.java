/*
 * Registers five simple particle types as static constants, each built by add from a Fabric simple
 * particle type and an id made by Siathora.id.
 */
package dev.soldevel.siathora.common.particles;

import dev.soldevel.siathora.Siathora;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_7923;

public class Particles {
    public static final class_2400 SIATHORA_SOULS = add("soul");
    public static final class_2400 SIATHORA_NONE_SOULS = add("soul-none");
    public static final class_2400 SIATHORA_HOSTILE_SOULS = add("soul-hostile");
    public static final class_2400 SIATHORA_PLAYER_SOULS = add("soul-player");
    public static final class_2400 SIATHORA_PASSIVE_SOULS = add("soul-passive");

    private static class_2400 add(String name) {
        return class_2378.method_10230(class_7923.field_41180, Siathora.id(name), FabricParticleTypes.simple());
    }

    /**
     * The body is empty, but calling it triggers class initialization, so all five add calls run
     * at that point.
     */
    public static void init() {}
}
