// Stand-in for Minecraft's component/ComponentMap (intermediary class_9323): components by type.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_9323 {
    final Map<class_9331<?>, Object> values = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T method_57829(class_9331<? extends T> type) {
        return (T) values.get(type);
    }

    /** getTypes. */
    public Set<class_9331<?>> method_57831() {
        return values.keySet();
    }

    /**
     * Changes the map in place, and a null value removes the type; the game's component map has no
     * such method.
     */
    public <T> T set(class_9331<? super T> type, T value) {
        @SuppressWarnings("unchecked")
        T old = (T) (value == null ? values.remove(type) : values.put(type, value));
        return old;
    }

    public class_9323 copy() {
        class_9323 copy = new class_9323();
        copy.values.putAll(values);
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_9323 map && map.values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
