// Stand-in for Fabric API's ArmorRenderer: a renderer that draws armor items instead of the game; the
// armor feature calls the one registered for an equipped item.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_572;
import net.minecraft.class_7923;

@FunctionalInterface
public interface ArmorRenderer {
    /** The renderer of each item. */
    Map<class_1792, ArmorRenderer> RENDERERS = new HashMap<>();

    static void register(ArmorRenderer renderer, class_1935... items) {
        for (class_1935 item : items) {
            if (RENDERERS.putIfAbsent(item.method_8389(), renderer) != null) {
                throw new IllegalArgumentException("Custom armor renderer already exists for " + item);
            }
            System.out.println("[client] armor renderer for " + class_7923.field_41178.method_10221(item.method_8389()));
        }
    }

    void render(class_4587 matrices, class_4597 vertexConsumers, class_1799 stack, class_1309 entity, class_1304 slot, int light,
            class_572<class_1309> contextModel);
}
