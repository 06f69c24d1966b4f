/*
 * Reads and arms a flag that suppresses an entity's next loot drop.
 */
package dev.soldevel.siathora.ducks;

public interface ShouldSkipDeathDrop {
    boolean siathora$shouldSkipDeathDrop();

    void siathora$skipDeathDrop();
}
