// Stand-in for the riamphur mod's Items: its four soul items.
package dev.soldevel.riamphur.items;

import dev.soldevel.riamphur.enums.SoulType;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class Items {
    private Items() {
    }

    private static class_1792 register(String id, SoulType type) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("riamphur", id), new SoulItem(type, new class_1792.class_1793()));
    }

    public static final class_1792 PASSIVE_SOUL = register("passive_soul", SoulType.PASSIVE);
    public static final class_1792 HOSTILE_SOUL = register("hostile_soul", SoulType.HOSTILE);
    public static final class_1792 PLAYER_SOUL = register("player_soul", SoulType.PLAYER);
    public static final class_1792 BOSS_SOUL = register("boss_soul", SoulType.BOSS_LIKE);

    public static void init() {
    }
}
