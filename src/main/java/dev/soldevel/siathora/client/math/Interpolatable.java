package dev.soldevel.siathora.client.math;

/**
 * Alpha 0 yields this value and 1 yields other; ValueSmoother passes 1 to 2.5.
 */
interface Interpolatable<T> {
    /**
     * Interpolates toward another value.
     * @param other Value to interpolate towards
     * @param alpha 0..1 for interpolation, can exceed 1 for extrapolation
     * @return New interpolated value
     */
    T interpolate(T other, float alpha);
}
