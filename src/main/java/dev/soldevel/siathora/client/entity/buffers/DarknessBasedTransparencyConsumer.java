/*
 * Wraps a class_4588 and rewrites only the alpha passed to method_1336, fading darker colors
 * according to their perceived brightness. The color components and all other calls pass through
 * unchanged, and each method returns the delegate's result.
 */
package dev.soldevel.siathora.client.entity.buffers;

import net.minecraft.class_4588;

public class DarknessBasedTransparencyConsumer implements class_4588 {
    private final class_4588 delegate;
    private final float sensitivityFactor;
    private final float minAlpha;
    private final float maxAlpha;

    public DarknessBasedTransparencyConsumer(class_4588 delegate, float sensitivityFactor, float minAlpha, float maxAlpha) {
        this.delegate = delegate;
        this.sensitivityFactor = sensitivityFactor;
        this.minAlpha = minAlpha;
        this.maxAlpha = maxAlpha;
    }

    @Override
    public class_4588 method_22912(float x, float y, float z) {
        return delegate.method_22912(x, y, z);
    }

    @Override
    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        // Perceived luminance
        float brightness = (0.299f * red + 0.587f * green + 0.114f * blue) / 255.0f;
        float darkness = 1.0f - brightness;

        // Pure black becomes fully transparent
        if (red == 0 && green == 0 && blue == 0)
            return delegate.method_1336(red, green, blue, 0);

        // Example: gray 128, 128, 128 has brightness 128/255 ≈ 0.502 and darkness ≈ 0.498; with
        // alpha 255, maxAlpha 1 and sensitivity 1, newAlpha is 255 * 0.502 ≈ 128.
        float newAlpha = alpha * (maxAlpha - (darkness * sensitivityFactor));
        // The clamp bounds scale with the incoming alpha, so minAlpha and maxAlpha act as
        // fractions of it; the int cast truncates.
        newAlpha = Math.max(minAlpha * alpha, Math.min(maxAlpha * alpha, newAlpha));

        return delegate.method_1336(red, green, blue, (int)newAlpha);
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
