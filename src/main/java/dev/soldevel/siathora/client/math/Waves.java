package dev.soldevel.siathora.client.math;

/**
 * Periodic wave shapes over a phase in [0, 1).
 */
public final class Waves {
    private Waves() {
    }

    /**
     * Rises smoothly from -1 to 1 over the first attack part of the period, then falls back to -1 over
     * the rest; the phase wraps, so the wave repeats every 1.
     */
    public static double attackDecayWave(double phase, double attack) {
        double p = phase - Math.floor(phase);
        if (p < attack) {
            return -Math.cos(Math.PI * p / attack);
        }
        return Math.cos(Math.PI * (p - attack) / (1.0 - attack));
    }
}
