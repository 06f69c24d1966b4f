// Stand-in for Minecraft's client/render/entity/EntityRendererFactory (intermediary class_5617): makes
// an entity type's renderer, given the renderers' context.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 context);

    record class_5618(class_898 dispatcher, class_918 itemRenderer, class_5599 modelLoader) {
        public class_630 method_32167(class_5601 layer) {
            return modelLoader.method_32072(layer);
        }
    }
}
