/*
 * Packs a rider's flight input into a vertical and forward pair plus a boost value, built from
 * opposing key pairs so that pressing both keys of a pair cancels out.
 */
package dev.soldevel.siathora.common.entity.features.controller;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector2i;

@SuppressWarnings("unused")
public record FlightControls(Vector2i direction, int boost) {
    public FlightControls(int forward, int backward, int up, int down, int boost) {
        // For 0 or 1 inputs, each axis lies in -1..1; forward 1 and down 1 give (-1, 1).
        this(new Vector2i(up - down, forward - backward), boost);
    }

    @Override
    public @NotNull String toString() {
        return String.format("Z:%02d; Y:%02d; S%02d", direction.y(), direction.x(), boost);
    }
    /**
     * A nonzero boost counts as pressed even with no direction held.
     */
    public boolean isAnyPressed() { return direction.length() > 0 || boost != 0; }
}
