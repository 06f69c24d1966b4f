/*
 * Registers client rendering for the three block entities. Each gets a renderer factory and a
 * model layer whose data comes from that renderer's static getTexturedModelData. The altar block
 * also gets a render layer mapping.
 */
package dev.soldevel.siathora.client.block;

import dev.soldevel.siathora.client.block.entity.GlassOfSoulsEntityRenderer;
import dev.soldevel.siathora.client.block.entity.SiathoraAltarBlockEntityRenderer;
import dev.soldevel.siathora.client.block.entity.SoulUrnBlockEntityRenderer;
import dev.soldevel.siathora.client.entity.ModelLayers;
import dev.soldevel.siathora.common.block.BlockEntities;
import dev.soldevel.siathora.common.block.Blocks;

import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.minecraft.class_1921;

public class ClientBlocks {
    /**
     * Must run before any of these renderers is constructed, because each constructor fetches its
     * model part from the context by the ModelLayers key registered here.
     */
    public static void initClient() { // Initializes client side block elements
        BlockEntityRendererRegistry.register(BlockEntities.SOUL_URN_BLOCK_ENTITY, SoulUrnBlockEntityRenderer::new);
        EntityModelLayerRegistry.registerModelLayer(
                ModelLayers.SOUL_URN_LAYER,
                SoulUrnBlockEntityRenderer::getTexturedModelData
        );
        BlockEntityRendererRegistry.register(BlockEntities.GLASS_OF_SOULS, GlassOfSoulsEntityRenderer::new);
        EntityModelLayerRegistry.registerModelLayer(
                ModelLayers.GLASS_OF_SOULS_LAYER,
                GlassOfSoulsEntityRenderer::getTexturedModelData
        );
        // Only the altar block is given a render layer in this method; the urn and glass blocks
        // get no mapping here.
        BlockRenderLayerMap.INSTANCE.putBlock(Blocks.SIATHORA_ALTAR, class_1921.method_23581());
        BlockEntityRendererRegistry.register(BlockEntities.SIATHORA_ALTAR_BLOCK_ENTITY, SiathoraAltarBlockEntityRenderer::new);
        EntityModelLayerRegistry.registerModelLayer(
                ModelLayers.SIATHORA_ALTAR_LAYER,
                SiathoraAltarBlockEntityRenderer::getTexturedModelData
        );
    }
}
