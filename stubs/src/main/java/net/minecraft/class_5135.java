// Stand-in for Minecraft's entity/attribute/DefaultAttributeRegistry (intermediary class_5135): each
// living entity type's default attributes. Fabric's FabricDefaultAttributeRegistry adds the mods'.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_5135 {
    private static final Map<class_1299<?>, class_5132> DEFAULTS = new HashMap<>();

    static {
        // Only these four types get defaults here, where Minecraft's table covers every living
        // entity type; any other type makes method_26873 throw.
        put(class_1299.field_17943, class_1308.method_26828().method_26868(class_5134.field_23719, 0.3).method_26868(class_5134.field_23716, 10.0)
                .method_26868(class_5134.field_23721, 2.0));
        put(class_1299.field_6055, class_1308.method_26828().method_26868(class_5134.field_23719, 0.3).method_26868(class_5134.field_23716, 8.0)
                .method_26868(class_5134.field_23721, 4.0));
        put(class_1299.field_6107, class_1308.method_26828().method_26868(class_5134.field_23716, 10.0).method_26868(class_5134.field_23717, 100.0));
        put(class_1299.field_6097, class_1309.method_26827().method_26868(class_5134.field_23721, 1.0).method_26868(class_5134.field_23719, 0.1));
    }

    private class_5135() {
    }

    public static void put(class_1299<?> type, class_5132.class_5133 builder) {
        DEFAULTS.put(type, builder.method_26866());
    }

    public static class_5132 method_26873(class_1299<?> type) {
        class_5132 container = DEFAULTS.get(type);
        if (container == null) {
            throw new IllegalStateException("No default attributes for " + class_1299.method_5890(type));
        }
        return container;
    }
}
