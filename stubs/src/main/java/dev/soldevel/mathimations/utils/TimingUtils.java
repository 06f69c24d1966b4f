// Stand-in for the mathimations library's TimingUtils (the maker's companion mod, not served here),
// written from the mod's callers: windows of time that recur.
package dev.soldevel.mathimations.utils;

public final class TimingUtils {
    private TimingUtils() {
    }

    /**
     * A window of length seconds that opens at start and again every period seconds: the progress
     * through it (0 to 1) while it is open, else 0.
     */
    public static float animationWindow(float time, float length, float start, float period) {
        if (time < start) {
            return 0.0F;
        }
        float inWindow = (time - start) % period;
        return inWindow < length ? inWindow / length : 0.0F;
    }
}
