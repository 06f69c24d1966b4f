// Stand-in for Minecraft's nbt/NbtIntArray (intermediary class_2495), as UUIDs are saved.
package net.minecraft;

import java.util.Arrays;

/**
 * Prints as a plain Java array, not as the game's SNBT.
 */
public record class_2495(int[] values) implements class_2520 {
    @Override
    public byte method_10711() {
        return INT_ARRAY_TYPE;
    }

    @Override
    public class_2520 method_10707() {
        return new class_2495(values.clone());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2495 array && Arrays.equals(array.values, values);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values);
    }

    @Override
    public String toString() {
        return Arrays.toString(values);
    }
}
