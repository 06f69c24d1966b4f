/*
 * Registers four entity sound events when the class initialises and keeps them as constants; init
 * only logs, but calling it loads the class and so runs the registrations.
 */
package dev.soldevel.siathora.common.sound;

import dev.soldevel.siathora.Siathora;

import net.minecraft.class_2378;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class Sounds {

    public static final class_3414 SIATHORA_DASH = registerSound("entity.siathora.dash");
    public static final class_3414 SIATHORA_SOULS_MOVING = registerSound("entity.siathora.souls_moving");
    public static final class_3414 SIATHORA_SOUL_GAIN = registerSound("entity.siathora.soul_gain");
    public static final class_3414 SIATHORA_FLAP_PICKUP = registerSound("entity.siathora.flap_pickup");

    /**
     * The same id is both the registry key and the argument that builds the sound value, so the
     * two always match.
     */
    private static class_3414 registerSound(String name) {
        var id = Siathora.id(name);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    public static void init() {
        Siathora.Log("Registering Sounds!");
    }

}
