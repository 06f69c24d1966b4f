// Stand-in for Fabric API's BlockRenderLayerMap: the render layer each block is drawn in.
package net.fabricmc.fabric.api.blockrenderlayer.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1921;
import net.minecraft.class_2248;
import net.minecraft.class_7923;

/**
 * Fabric API's BlockRenderLayerMap prints nothing; this stub logs every putBlock.
 */
public final class BlockRenderLayerMap {
    public static final BlockRenderLayerMap INSTANCE = new BlockRenderLayerMap();
    public final Map<class_2248, class_1921> layers = new HashMap<>();

    private BlockRenderLayerMap() {
    }

    public void putBlock(class_2248 block, class_1921 layer) {
        layers.put(block, layer);
        System.out.println("[client] render layer " + layer.name() + " for " + class_7923.field_41175.method_10221(block));
    }
}
