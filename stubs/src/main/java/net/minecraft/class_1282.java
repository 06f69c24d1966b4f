// Stand-in for Minecraft's entity/damage/DamageSource (intermediary class_1282): a damage type with
// the entity that caused it and the one that dealt it.
package net.minecraft;

public class class_1282 {
    private final class_6880<class_8110> type;
    private final class_1297 source;
    private final class_1297 attacker;

    public class_1282(class_6880<class_8110> type, class_1297 source, class_1297 attacker) {
        this.type = type;
        this.source = source;
        this.attacker = attacker;
    }

    public class_1282(class_6880<class_8110> type, class_1297 attacker) {
        this(type, attacker, attacker);
    }

    public class_1282(class_6880<class_8110> type) {
        this(type, null, null);
    }

    public class_1297 method_5529() {
        return attacker;
    }

    public boolean method_49708(class_5321<class_8110> key) {
        return type.method_40225(key);
    }

    public boolean method_5530() {
        return attacker instanceof class_1657 player && player.method_7337();
    }

    @Override
    public String toString() {
        return "DamageSource (" + type.comp_349().comp_1242() + ")";
    }
}
