// Stand-in for Minecraft's client/render/VertexConsumerProvider (intermediary class_4597): the consumer
// that draws into a render layer. Recording is the host's: each getBuffer starts a pass that keeps the
// layer and every vertex sent to it (position, ARGB colour, UV, overlay, light, normal).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /**
     * Unlike Minecraft's VertexConsumerProvider, which has no such class, Recording keeps every
     * vertex, and each getBuffer call starts a new Pass, even for a layer already asked for.
     */
    final class Recording implements class_4597 {
        public final List<Pass> passes = new ArrayList<>();

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            Pass pass = new Pass(layer, new ArrayList<>());
            passes.add(pass);
            return pass;
        }
    }

    record Pass(class_1921 layer, List<Vertex> vertices) implements class_4588 {
        private Vertex last() {
            return vertices.get(vertices.size() - 1);
        }

        @Override
        public class_4588 method_22912(float x, float y, float z) {
            Vertex vertex = new Vertex();
            vertex.x = x;
            vertex.y = y;
            vertex.z = z;
            vertices.add(vertex);
            return this;
        }

        @Override
        public class_4588 method_1336(int red, int green, int blue, int alpha) {
            last().color = (alpha & 255) << 24 | (red & 255) << 16 | (green & 255) << 8 | blue & 255;
            return this;
        }

        @Override
        public class_4588 method_22913(float u, float v) {
            last().u = u;
            last().v = v;
            return this;
        }

        @Override
        public class_4588 method_60796(int u, int v) {
            last().overlay = class_4608.packUv(u, v);
            return this;
        }

        @Override
        public class_4588 method_22921(int u, int v) {
            last().light = u | v << 16;
            return this;
        }

        @Override
        public class_4588 method_22914(float x, float y, float z) {
            last().normal = new float[] {x, y, z};
            return this;
        }
    }

    final class Vertex {
        public float x;
        public float y;
        public float z;
        public int color;
        public float u;
        public float v;
        public int overlay;
        public int light;
        public float[] normal;
    }
}
