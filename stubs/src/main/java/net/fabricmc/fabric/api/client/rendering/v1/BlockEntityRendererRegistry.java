// Stand-in for Fabric API's BlockEntityRendererRegistry: the renderer factory of each block entity type,
// which the game's block entity render dispatcher makes its renderers from.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_5614;
import net.minecraft.class_7923;

public final class BlockEntityRendererRegistry {
    public static final Map<class_2591<?>, class_5614<?>> FACTORIES = new LinkedHashMap<>();

    private BlockEntityRendererRegistry() {
    }

    public static <E extends class_2586> void register(class_2591<E> type, class_5614<? super E> factory) {
        FACTORIES.put(type, factory);
        System.out.println("[client] block entity renderer for " + class_7923.field_41181.method_10221(type));
    }
}
