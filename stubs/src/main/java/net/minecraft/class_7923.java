// Stand-in for Minecraft's registry/Registries (intermediary class_7923): the static registries.
package net.minecraft;

import com.mojang.serialization.Lifecycle;

public final class class_7923 {
    private class_7923() {
    }

    private static <T> class_2370<T> simple(String id) {
        return new class_2370<>(class_5321.method_29180(class_2960.method_60654(id)), Lifecycle.stable());
    }

    private static <T> class_7922<T> defaulted(String id, String defaultId) {
        return new class_7922<>(defaultId, class_5321.method_29180(class_2960.method_60654(id)), Lifecycle.stable());
    }

    /**
     * Nothing here fills these registries with the vanilla entries, unlike the game, whose
     * bootstrap registers them.
     */
    public static final class_2378<class_3414> field_41172 = simple("sound_event");
    public static final class_2378<class_1291> field_41174 = simple("mob_effect");
    public static final class_7922<class_2248> field_41175 = defaulted("block", "air");
    public static final class_7922<class_1299<?>> field_41177 = defaulted("entity_type", "pig");
    public static final class_7922<class_1792> field_41178 = new class_7922<>("air", class_7924.field_41197, Lifecycle.stable());
    public static final class_2378<class_2396<?>> field_41180 = simple("particle_type");
    public static final class_2378<class_2591<?>> field_41181 = simple("block_entity_type");
    public static final class_2378<class_3917<?>> field_41187 = simple("menu");
    public static final class_2378<class_1320> field_41190 = simple("attribute");
    /**
     * This registry is keyed item_group here, unlike the game's creative_mode_tab.
     */
    public static final class_2378<class_1761> field_44687 = new class_2370<>(class_7924.field_44688, Lifecycle.stable());
    public static final class_2378<class_1741> field_48976 = simple("armor_material");
    public static final class_2378<class_9331<?>> field_49658 = simple("data_component_type");
}
