// Stand-in for Minecraft's registry/entry/RegistryEntry (intermediary class_6880): a registered value
// with its key.
package net.minecraft;

import java.util.Optional;

public interface class_6880<T> {
    /** value. */
    T comp_349();

    /** getKey. */
    Optional<class_5321<T>> method_40230();

    /** matchesKey. */
    default boolean method_40225(class_5321<T> key) {
        return method_40230().map(key::equals).orElse(false);
    }

    static <T> class_6880<T> method_40223(T value) {
        // The game gives a direct entry here, not a reference, whereas this reference has a null
        // key, so method_40237 returns null.
        return new class_6883<>(null, value);
    }

    final class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;

        class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public T comp_349() {
            return value;
        }

        @Override
        public Optional<class_5321<T>> method_40230() {
            return Optional.ofNullable(key);
        }

        /** registryKey. */
        public class_5321<T> method_40237() {
            return key;
        }

        @Override
        public String toString() {
            return "Reference{" + key + "=" + value + "}";
        }
    }
}
