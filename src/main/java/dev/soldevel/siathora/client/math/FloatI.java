/*
 * Wraps one float so it can be linearly interpolated and compared by exact value. The int, double
 * and long constructors only cast their argument to float.
 */
package dev.soldevel.siathora.client.math;

public record FloatI(float value) implements Interpolatable<FloatI> {
    public FloatI(int value) { this((float) value); }
    public FloatI(double value) { this((float) value); }
    public FloatI(long value) { this((float) value); }

    public float get() { return this.value; }

    @Override
    public FloatI interpolate(FloatI other, float alpha) {
        // Alpha 0 gives this value, 1 gives other, and above 1 extrapolates: 2 toward 4 at 1.5
        // gives 2 + 2 * 1.5 = 5.
        return new FloatI(this.value + (other.get() - this.value) * alpha);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof FloatI other) {
            return this.value == other.value;
        }
        return false;
    }
}
