// Stand-in for Minecraft's entity/damage/DamageSources (intermediary class_8109): sources of the
// vanilla damage types, looked up in the world's registries when asked for.
package net.minecraft;

public class class_8109 {
    private final class_5455 registryManager;

    public class_8109(class_5455 registryManager) {
        this.registryManager = registryManager;
    }

    /**
     * Each call looks the type up and builds a new source, unlike the game, which creates fixed
     * sources such as magic and fall once, in its constructor.
     */
    private class_6880<class_8110> type(class_5321<class_8110> key) {
        return registryManager.<class_8110>method_30530(class_7924.field_42534).method_55841(key.method_29177())
                .orElseThrow(() -> new IllegalStateException("Missing damage type " + key.method_29177()));
    }

    public class_1282 method_48831() {
        return new class_1282(type(class_8111.field_42349));
    }

    public class_1282 method_48833() {
        return new class_1282(type(class_8111.field_42352));
    }

    public class_1282 method_48827() {
        return new class_1282(type(class_8111.field_42345));
    }

    public class_1282 method_48812(class_1309 attacker) {
        return new class_1282(type(class_8111.field_42336), attacker);
    }

    public class_1282 method_48802(class_1657 attacker) {
        return new class_1282(type(class_8111.field_42334), attacker);
    }
}
