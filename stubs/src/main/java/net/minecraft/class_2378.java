// Stand-in for Minecraft's registry/Registry (intermediary class_2378): values by id, with entries.
package net.minecraft;

import java.util.Optional;
import java.util.Set;

public interface class_2378<T> extends Iterable<T> {
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        ((class_2370<V>) registry).add(id, value);
        return value;
    }

    static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T value) {
        return ((class_2370<T>) registry).add(id, value);
    }

    /** getKey: the registry's own key. */
    class_5321<? extends class_2378<T>> method_30517();

    T method_10223(class_2960 id);

    /** getId. */
    class_2960 method_10221(T value);

    boolean method_10250(class_2960 id);

    Optional<class_6880.class_6883<T>> method_55841(class_2960 id);

    /** getEntry(T). */
    class_6880<T> method_47983(T value);

    /** getIds. */
    Set<class_2960> method_10235();

    /** isInTag: whether the value's id is listed by the tag. */
    boolean isIn(class_6862<T> tag, T value);
}
