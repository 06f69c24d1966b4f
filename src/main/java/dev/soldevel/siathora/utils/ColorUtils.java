package dev.soldevel.siathora.utils;

/**
 * Colour packing.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** The colour as model rendering takes it: ARGB in one int, each channel 0 to 255. */
    public static int toARGB(int r, int g, int b, int a) {
        return (a & 255) << 24 | (r & 255) << 16 | (g & 255) << 8 | b & 255;
    }
}
