// Stand-in for Minecraft's item/ArmorItem (intermediary class_1738): its attribute modifiers come from
// the material: armor (the piece's defense), toughness and knockback resistance, for its slot.
package net.minecraft;

public class class_1738 extends class_1792 {
    private final class_6880<class_1741> material;
    private final class_8051 type;

    public class_1738(class_6880<class_1741> material, class_8051 type, class_1793 settings) {
        super(settings);
        this.material = material;
        this.type = type;
    }

    public class_8051 method_48398() {
        return type;
    }

    @Override
    public class_9285 method_7844() {
        // The modifiers are built anew on each call here, whereas Minecraft builds them once per
        // item and reuses them.
        class_1741 armor = material.comp_349();
        class_9274 slot = class_9274.method_57298(type.method_48399());
        class_2960 id = class_2960.method_60654("armor." + type.name);
        class_9285.class_9286 builder = class_9285.method_57480()
                .method_57487(class_5134.field_23724, new class_1322(id, armor.comp_2299().get(type), class_1322.class_1323.field_6328), slot)
                .method_57487(class_5134.field_23725, new class_1322(id, armor.comp_2304(), class_1322.class_1323.field_6328), slot);
        if (armor.comp_2305() > 0.0F) {
            builder.method_57487(class_5134.field_23718, new class_1322(id, armor.comp_2305(), class_1322.class_1323.field_6328), slot);
        }
        return builder.method_57486();
    }

    public enum class_8051 {
        field_41934(class_1304.field_6169, 11, "helmet"),
        field_41935(class_1304.field_6174, 16, "chestplate"),
        field_41936(class_1304.field_6172, 15, "leggings"),
        field_41937(class_1304.field_6166, 13, "boots"),
        field_48838(class_1304.field_48824, 16, "body");

        private final class_1304 equipmentSlot;
        private final int baseMaxDamage;
        private final String name;

        class_8051(class_1304 equipmentSlot, int baseMaxDamage, String name) {
            this.equipmentSlot = equipmentSlot;
            this.baseMaxDamage = baseMaxDamage;
            this.name = name;
        }

        public int method_56690(int multiplier) {
            return baseMaxDamage * multiplier;
        }

        public class_1304 method_48399() {
            return equipmentSlot;
        }
    }
}
