// Stand-in for Minecraft's client/render/entity/model/EntityModelLoader (intermediary class_5599): bakes
// the model part of a layer from its textured model data: those registered through Fabric API's
// EntityModelLayerRegistry, and the game's player.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;

public class class_5599 {
    public static final class_5601 PLAYER = new class_5601(class_2960.method_60655("minecraft", "player"), "main");

    public class_630 method_32072(class_5601 layer) {
        EntityModelLayerRegistry.TexturedModelDataProvider provider = EntityModelLayerRegistry.PROVIDERS.get(layer);
        if (provider != null) {
            return provider.createModelData().createModel();
        }
        if (layer.equals(PLAYER)) {
            return class_5607.method_32110(class_572.getModelData(new class_5605(0.0F), 0.0F), 64, 64).createModel();
        }
        throw new IllegalArgumentException("No model for layer " + layer);
    }
}
