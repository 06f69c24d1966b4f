// Stand-in for Minecraft's state/property/Property (intermediary class_2769): a named block state
// property and its values.
package net.minecraft;

import java.util.List;

public abstract class class_2769<T extends Comparable<T>> {
    private final String name;

    protected class_2769(String name) {
        this.name = name;
    }

    public abstract List<T> method_11898();

    @Override
    public String toString() {
        return name;
    }
}
