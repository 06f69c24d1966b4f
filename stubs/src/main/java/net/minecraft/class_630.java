// Stand-in for Minecraft's client/model/ModelPart (intermediary class_630): a baked part: pivot (model
// pixels), rotation (radians), scale, visibility, cuboids and named children. Drawn, a visible part moves
// the matrix stack to its pivot and rotation and sends each face of its cuboids (four vertices with
// position, colour, UV, overlay, light and normal) to the vertex consumer, then draws its children.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class class_630 {
    /** The corners of each face (down, up, west, north, east, south), as bits: 1 max x, 2 max y, 4 max z. */
    private static final int[][] FACES = {{5, 4, 0, 1}, {3, 2, 6, 7}, {0, 4, 6, 2}, {1, 0, 2, 3}, {5, 1, 3, 7}, {4, 5, 7, 6}};
    private static final float[][] NORMALS = {{0, -1, 0}, {0, 1, 0}, {-1, 0, 0}, {0, 0, -1}, {1, 0, 0}, {0, 0, 1}};

    public float pivotX;
    public float pivotY;
    public float pivotZ;
    public float field_3654;
    public float field_3675;
    public float field_3674;
    public float field_37938 = 1.0F;
    public float field_37939 = 1.0F;
    public float field_37940 = 1.0F;
    public boolean field_3665 = true;
    private final List<float[]> cuboids;
    private final int textureWidth;
    private final int textureHeight;
    private final Map<String, class_630> children;
    private final class_5603 defaultTransform;

    class_630(List<float[]> cuboids, int textureWidth, int textureHeight, Map<String, class_630> children, class_5603 transform) {
        this.cuboids = List.copyOf(cuboids);
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
        this.children = children;
        this.defaultTransform = transform;
        resetTransform();
    }

    public class_630 method_32086(String name) {
        class_630 child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    public Map<String, class_630> children() {
        return Map.copyOf(children);
    }

    /** resetTransform: back to the pivot and rotation it was built with, unscaled. */
    public void resetTransform() {
        pivotX = defaultTransform.pivotX();
        pivotY = defaultTransform.pivotY();
        pivotZ = defaultTransform.pivotZ();
        field_3654 = defaultTransform.pitch();
        field_3675 = defaultTransform.yaw();
        field_3674 = defaultTransform.roll();
        field_37938 = field_37939 = field_37940 = 1.0F;
    }

    /** copyTransform: the other part's pivot and rotation. */
    public void method_17138(class_630 other) {
        pivotX = other.pivotX;
        pivotY = other.pivotY;
        pivotZ = other.pivotZ;
        field_3654 = other.field_3654;
        field_3675 = other.field_3675;
        field_3674 = other.field_3674;
    }

    public void method_22698(class_4587 matrices, class_4588 vertices, int light, int overlay) {
        method_22699(matrices, vertices, light, overlay, -1);
    }

    public void method_22699(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
        if (!field_3665 || (cuboids.isEmpty() && children.isEmpty())) {
            return;
        }
        matrices.method_22903();
        matrices.method_46416(pivotX / 16.0F, pivotY / 16.0F, pivotZ / 16.0F);
        if (field_3654 != 0.0F || field_3675 != 0.0F || field_3674 != 0.0F) {
            matrices.method_22907(new Quaternionf().rotationZYX(field_3674, field_3675, field_3654));
        }
        if (field_37938 != 1.0F || field_37939 != 1.0F || field_37940 != 1.0F) {
            matrices.method_22905(field_37938, field_37939, field_37940);
        }
        for (float[] cuboid : cuboids) {
            drawCuboid(cuboid, matrices.peek(), vertices, light, overlay, color);
        }
        for (class_630 child : children.values()) {
            child.method_22699(matrices, vertices, light, overlay, color);
        }
        matrices.method_22909();
    }

    /** A cuboid {u, v, x, y, z, sizeX, sizeY, sizeZ, dilation, mirror}, its UVs laid out as the game's. */
    private void drawCuboid(float[] c, class_4587.Entry entry, class_4588 vertices, int light, int overlay, int color) {
        float u = c[0];
        float v = c[1];
        float sx = c[5];
        float sy = c[6];
        float sz = c[7];
        float[][] uvs = {{u + sz, v, u + sz + sx, v + sz}, {u + sz + sx, v + sz, u + sz + sx + sx, v},
                {u, v + sz, u + sz, v + sz + sy}, {u + sz, v + sz, u + sz + sx, v + sz + sy},
                {u + sz + sx, v + sz, u + sz + sx + sz, v + sz + sy}, {u + sz + sx + sz, v + sz, u + sz + sx + sz + sx, v + sz + sy}};
        Matrix4f position = entry.position;
        Matrix3f normal = entry.normal;
        for (int face = 0; face < 6; face++) {
            float[] uv = uvs[face];
            float u1 = c[9] != 0 ? uv[2] : uv[0];
            float u2 = c[9] != 0 ? uv[0] : uv[2];
            float[][] corners = {{u2, uv[1]}, {u1, uv[1]}, {u1, uv[3]}, {u2, uv[3]}};
            Vector3f n = normal.transform(new Vector3f(NORMALS[face]));
            for (int i = 0; i < 4; i++) {
                int corner = FACES[face][i];
                Vector3f p = position.transformPosition(new Vector3f(
                        ((corner & 1) != 0 ? c[2] + sx + c[8] : c[2] - c[8]) / 16.0F,
                        ((corner & 2) != 0 ? c[3] + sy + c[8] : c[3] - c[8]) / 16.0F,
                        ((corner & 4) != 0 ? c[4] + sz + c[8] : c[4] - c[8]) / 16.0F));
                vertices.vertex(p.x, p.y, p.z, color, corners[i][0] / textureWidth, corners[i][1] / textureHeight, overlay, light, n.x, n.y, n.z);
            }
        }
    }
}
