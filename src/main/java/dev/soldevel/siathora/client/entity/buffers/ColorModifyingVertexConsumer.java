/*
 * Wraps a class_4588 and passes every call straight to it, except method_1336, whose four color
 * components are replaced by the red, green, blue and alpha fixed at construction. Each method
 * returns the delegate's result, so calls chained on that result go to the delegate and not to
 * this wrapper.
 */
package dev.soldevel.siathora.client.entity.buffers;

import net.minecraft.class_4588;

public class ColorModifyingVertexConsumer implements class_4588 {
    private final class_4588 delegate;
    private final int red;
    private final int green;
    private final int blue;
    private final int alpha;

    public ColorModifyingVertexConsumer(class_4588 delegate, int red, int green, int blue, int alpha) {
        this.delegate = delegate;
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    @Override
    public class_4588 method_22912(float x, float y, float z) {
        return delegate.method_22912(x, y, z);
    }

    // Replaces the incoming color with the fixed one
    @Override
    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        // The arguments are ignored; for example, a wrapper built with 255, 0, 0, 128 turns every
        // color into red at about half alpha.
        return delegate.method_1336(this.red, this.green, this.blue, this.alpha);
    }

    @Override
    public class_4588 method_22913(float u, float v) {
        return delegate.method_22913(u, v);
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
