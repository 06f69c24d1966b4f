// Stand-in for Minecraft's sound/SoundEvents (intermediary class_3417): the vanilla sounds the mod plays.
package net.minecraft;

public final class class_3417 {
    private class_3417() {
    }

    private static class_3414 register(String id) {
        return class_2378.method_10230(class_7923.field_41172, class_2960.method_60654(id), class_3414.method_47908(class_2960.method_60654(id)));
    }

    public static final class_3414 field_14565 = register("entity.experience_orb.pickup");
    public static final class_3414 field_14779 = register("item.bottle.fill");
    public static final class_3414 field_15119 = register("entity.item.pickup");
    public static final class_3414 field_42577 = register("block.decorated_pot.insert");
    public static final class_3414 field_42581 = register("block.decorated_pot.insert_fail");
    public static final class_6880<class_3414> field_21866 = class_2378.method_47985(class_7923.field_41172,
            class_2960.method_60654("item.armor.equip_netherite"), class_3414.method_47908(class_2960.method_60654("item.armor.equip_netherite")));
}
