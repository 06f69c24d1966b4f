// Stand-in for Minecraft's entity/player/ItemCooldownManager (intermediary class_1796): per item, the
// tick a cooldown ends, counted by the player's ticks.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
    private final Map<class_1792, Integer> endTicks = new HashMap<>();
    private int tick;

    public void method_7906(class_1792 item, int duration) {
        endTicks.put(item, tick + duration);
    }

    public boolean method_7904(class_1792 item) {
        return endTicks.getOrDefault(item, tick) > tick;
    }

    /** The ticks left on the item's cooldown. */
    public int remaining(class_1792 item) {
        return Math.max(0, endTicks.getOrDefault(item, tick) - tick);
    }

    public void method_7903() {
        tick++;
    }
}
