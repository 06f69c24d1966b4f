// Stand-in for Minecraft's entity/data/TrackedDataHandler (intermediary class_2941): the kind of a
// tracked value, with how it is copied.
package net.minecraft;

import java.util.function.UnaryOperator;

public record class_2941<T>(String name, UnaryOperator<T> copier) {
    /** copy. */
    public T method_12714(T value) {
        return copier.apply(value);
    }
}
