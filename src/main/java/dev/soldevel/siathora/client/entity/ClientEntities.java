/*
 * Hooks the wolf and fox entity types up to client rendering. initClient logs once, then registers
 * each type's renderer constructor with EntityRendererRegistry and its textured-model-data
 * supplier with EntityModelLayerRegistry, keyed by the matching layer constant from ModelLayers.
 */
package dev.soldevel.siathora.client.entity;

import dev.soldevel.siathora.Siathora;
import dev.soldevel.siathora.client.entity.model.SiathoraFoxModel;
import dev.soldevel.siathora.client.entity.model.SiathoraFoxRenderer;
import dev.soldevel.siathora.client.entity.model.SiathoraWolfNormalModel;
import dev.soldevel.siathora.client.entity.model.SiathoraWolfRenderer;
import dev.soldevel.siathora.common.entity.Entities;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

public class ClientEntities {
    public static void initClient() {
        Siathora.Log("Registering Client Entities");

        EntityRendererRegistry.register(Entities.SIATHORA_WOLF, SiathoraWolfRenderer::new);
        // The model data is passed as a method reference, so getTexturedModelData is not called at
        // this line; the registry receives a supplier to call later.
        EntityModelLayerRegistry.registerModelLayer(ModelLayers.SIATHORA_WOLF_LAYER, SiathoraWolfNormalModel::getTexturedModelData);

        EntityRendererRegistry.register(Entities.SIATHORA_FOX, SiathoraFoxRenderer::new);
        EntityModelLayerRegistry.registerModelLayer(ModelLayers.SIATHORA_FOX_LAYER, SiathoraFoxModel::getTexturedModelData);
    }
}
