// Stand-in for Minecraft's client/item/ModelPredicateProviderRegistry (intermediary class_5272): the
// model predicates of items, by item and id, that choose an item's model override.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_5272 {
    private static final Map<class_1792, Map<class_2960, Provider>> PROVIDERS = new HashMap<>();

    private class_5272() {
    }

    public static void method_27879(class_1792 item, class_2960 id, Provider provider) {
        PROVIDERS.computeIfAbsent(item, i -> new HashMap<>()).put(id, provider);
        System.out.println("[client] model predicate " + id + " of " + class_7923.field_41178.method_10221(item));
    }

    /** get: the item's predicate of that id, or null. */
    public static Provider get(class_1799 stack, class_2960 id) {
        return PROVIDERS.getOrDefault(stack.method_7909(), Map.of()).get(id);
    }

    /** ClampedModelPredicateProvider: its value, clamped to 0 to 1. */
    @FunctionalInterface
    public interface Provider {
        float unclampedCall(class_1799 stack, class_638 world, class_1309 entity, int seed);

        default float call(class_1799 stack, class_638 world, class_1309 entity, int seed) {
            return class_3532.method_15363(unclampedCall(stack, world, entity, seed), 0.0F, 1.0F);
        }
    }
}
