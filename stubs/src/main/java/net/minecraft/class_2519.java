// Stand-in for Minecraft's nbt/NbtString (intermediary class_2519).
package net.minecraft;

/**
 * Quotes without escaping, unlike the game.
 */
public record class_2519(String value) implements class_2520 {
    @Override
    public byte method_10711() {
        return STRING_TYPE;
    }

    @Override
    public class_2520 method_10707() {
        return this;
    }

    @Override
    public String toString() {
        return '"' + value + '"';
    }
}
