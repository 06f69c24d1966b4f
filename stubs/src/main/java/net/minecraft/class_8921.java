// Stand-in for Minecraft's world/tick/TickManager (intermediary class_8921): 20 ticks a second.
package net.minecraft;

public class class_8921 {
    public float method_54749() {
        return 50.0F;
    }
}
