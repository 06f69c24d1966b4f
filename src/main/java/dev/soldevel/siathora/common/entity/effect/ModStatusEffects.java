/*
 * Registers the slashed and threatened status effects under the mod's namespace while the class
 * initializes, and keeps the registry entries that come back as constants. init only logs, but
 * calling it loads the class, which runs the static registrations.
 */
package dev.soldevel.siathora.common.entity.effect;

import dev.soldevel.siathora.Siathora;

import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_4081;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public class ModStatusEffects {
    /**
     * Colors are RGB hex values.
     */
    public static final class_6880<class_1291> SLASHED = register("slashed", new SlashedStatusEffect(class_4081.field_18272, 0xD1361C));
    public static final class_6880<class_1291> THREATENED = register("threatened", new ThreatenedStatusEffect(class_4081.field_18272, 0x431352));


    /**
     * The fields store the reference the registry returns rather than the raw effect object.
     */
    private static class_6880<class_1291> register(String id, class_1291 entry) {
        return class_2378.method_47985(class_7923.field_41174, Siathora.id(id), entry);
    }

    public static void init() {
        Siathora.Log("Registering Status Effects!");
    }
}
