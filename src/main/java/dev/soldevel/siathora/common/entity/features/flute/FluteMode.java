package dev.soldevel.siathora.common.entity.features.flute;

import net.minecraft.class_2561;

/**
 * Flute modes for Siathora controlled mobs
 */
public enum FluteMode {
    /** Follow the overseer */
    FOLLOW_OVERSEER(600),
    /** Stop attacking */
    STOP_ATTACKING(600),
    /** Reset the current target */
    RESET_TARGET(20),
    /**
     * A new constant needs a case in getDisplayName. The switch expression must cover every
     * constant.
     */
    ;

    private final int duration;

    FluteMode(int duration) {
        this.duration = duration;
    }

    /** Returns the display name of current mode */
    public class_2561 getDisplayName() {
        return switch (this) {
            case FOLLOW_OVERSEER -> class_2561.method_43471("tooltip.siathora.flute.follow_mode");
            case STOP_ATTACKING -> class_2561.method_43471("tooltip.siathora.flute.passive_mode");
            case RESET_TARGET -> class_2561.method_43471("tooltip.siathora.flute.reset_mode");
        };
    }

    /** Returns the configured duration for this mode */
    public int getDuration() { return duration; }

    /** Returns next mode in the cycle */
    public FluteMode next() {
        // The last mode wraps to the first: RESET_TARGET is followed by FOLLOW_OVERSEER.
        int nextIndex = (this.ordinal() + 1) % values().length;
        return values()[nextIndex];
    }
}
