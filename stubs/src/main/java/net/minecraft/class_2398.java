// Stand-in for Minecraft's particle/ParticleTypes (intermediary class_2398): the vanilla particles the
// mod spawns.
package net.minecraft;

/**
 * Registers just five vanilla particles, where the game's class registers every one.
 */
public final class class_2398 {
    private class_2398() {
    }

    private static class_2400 register(String id) {
        return class_2378.method_10230(class_7923.field_41180, class_2960.method_60654(id), new class_2400(false));
    }

    public static final class_2400 field_11204 = register("cloud");
    public static final class_2400 field_11216 = register("dragon_breath");
    public static final class_2400 field_11236 = register("crit");
    public static final class_2400 field_11251 = register("smoke");
    public static final class_2400 field_23114 = register("soul");
}
