/*
 * Wraps a class_4588 and remaps only the float pair given to method_22913, scaling both values by
 * one factor and then shifting them by offsetU and offsetV. The integer pairs and all other calls
 * pass through unchanged, and each method returns the delegate's result.
 */
package dev.soldevel.siathora.client.entity.buffers;

import net.minecraft.class_4588;

public class UvScalingVertexConsumer implements class_4588 {
    private final class_4588 delegate;
    private final float scaleFactor;
    private final float offsetU;
    private final float offsetV;

    public UvScalingVertexConsumer(class_4588 delegate, float scaleFactor, float offsetU, float offsetV) {
        this.delegate = delegate;
        this.scaleFactor = scaleFactor;
        this.offsetU = offsetU;
        this.offsetV = offsetV;
    }

    @Override
    public class_4588 method_22912(float x, float y, float z) {
        return delegate.method_22912(x, y, z);
    }

    @Override
    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        return delegate.method_1336(red, green, blue, alpha);
    }

    @Override
    public class_4588 method_22913(float u, float v) {
        // Scaling is applied before the offset: with factor 0.5 and offsets 0.25 and 0.25, the
        // input 1, 0 maps to 0.75, 0.25.
        float scaledU = offsetU + (u * scaleFactor);
        float scaledV = offsetV + (v * scaleFactor);
        return delegate.method_22913(scaledU, scaledV);
    }

    @Override
    public class_4588 method_60796(int u, int v) {
        return delegate.method_60796(u, v);
    }

    @Override
    public class_4588 method_22921(int u, int v) {
        return delegate.method_22921(u, v);
    }

    @Override
    public class_4588 method_22914(float x, float y, float z) {
        return delegate.method_22914(x, y, z);
    }
}
