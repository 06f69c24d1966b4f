// Stand-in for Minecraft's entity/damage/DamageTypes (intermediary class_8111): the keys of the vanilla
// damage types that the mod and the host use; their files are data/minecraft/damage_type/*.json.
package net.minecraft;

public final class class_8111 {
    private class_8111() {
    }

    private static class_5321<class_8110> of(String id) {
        return class_5321.method_29179(class_7924.field_42534, class_2960.method_60654(id));
    }

    public static final class_5321<class_8110> field_42335 = of("in_fire");
    public static final class_5321<class_8110> field_42337 = of("on_fire");
    public static final class_5321<class_8110> field_42338 = of("lava");
    public static final class_5321<class_8110> field_42339 = of("hot_floor");
    public static final class_5321<class_8110> field_42342 = of("drown");
    public static final class_5321<class_8110> field_42344 = of("cactus");
    public static final class_5321<class_8110> field_42345 = of("fall");
    public static final class_5321<class_8110> field_42350 = of("wither");
    public static final class_5321<class_8110> field_42347 = of("generic");
    public static final class_5321<class_8110> field_42349 = of("magic");
    public static final class_5321<class_8110> field_42352 = of("dragon_breath");
    public static final class_5321<class_8110> field_42336 = of("mob_attack");
    public static final class_5321<class_8110> field_42334 = of("player_attack");
}
