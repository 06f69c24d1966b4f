// Stand-in for the mathimations library's TriGeoUtils (the maker's companion mod, not served here),
// written from the mod's callers: trigonometric helpers.
package dev.soldevel.mathimations.utils;

public final class TriGeoUtils {
    private TriGeoUtils() {
    }

    /** A sine of the given period that swings between min and max. */
    public static float sinValue(float time, float min, float max, float period) {
        return min + (max - min) * (float) (Math.sin(2.0 * Math.PI * time / period) + 1.0) / 2.0F;
    }
}
