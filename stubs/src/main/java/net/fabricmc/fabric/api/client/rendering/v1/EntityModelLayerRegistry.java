// Stand-in for Fabric API's EntityModelLayerRegistry: the textured model data of each model layer, which
// the game's entity model loader bakes.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_5601;
import net.minecraft.class_5607;

public final class EntityModelLayerRegistry {
    public static final Map<class_5601, TexturedModelDataProvider> PROVIDERS = new HashMap<>();

    private EntityModelLayerRegistry() {
    }

    public static void registerModelLayer(class_5601 layer, TexturedModelDataProvider provider) {
        if (PROVIDERS.putIfAbsent(layer, provider) != null) {
            throw new IllegalArgumentException("Model layer " + layer + " is already registered");
        }
        System.out.println("[client] model layer " + layer);
    }

    @FunctionalInterface
    public interface TexturedModelDataProvider {
        class_5607 createModelData();
    }
}
