// Stand-in for Minecraft's registry/SimpleRegistry (intermediary class_2370): an insertion-ordered
// registry. Tags are filled from data/<namespace>/tags/<registry>/*.json at each data reload.
package net.minecraft;

import com.mojang.serialization.Lifecycle;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class class_2370<T> implements class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();
    private final Map<class_2960, Set<class_2960>> tags = new HashMap<>();

    /**
     * The lifecycle is ignored and the registry never freezes, so adds work at any time, unlike
     * Minecraft's.
     */
    public class_2370(class_5321<? extends class_2378<T>> key, Lifecycle lifecycle) {
        this.key = key;
    }

    /** Registers into a registry from outside this package, as data loading does. */
    public static <T> class_6880.class_6883<T> register(class_2370<T> registry, class_2960 id, T value) {
        return registry.add(id, value);
    }

    class_6880.class_6883<T> add(class_2960 id, T value) {
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration of " + id + " in " + key.method_29177());
        }
        class_6880.class_6883<T> entry = new class_6880.class_6883<>(class_5321.method_29179(key, id), value);
        byId.put(id, entry);
        // Duplicate values go unchecked: a value added under a second id is accepted and takes
        // that id, where Minecraft throws.
        byValue.put(value, entry);
        return entry;
    }

    /** Replaces the tags, as a data reload does. */
    public void setTags(Map<class_2960, Set<class_2960>> loaded) {
        tags.clear();
        tags.putAll(loaded);
    }

    @Override
    public class_5321<? extends class_2378<T>> method_30517() {
        return key;
    }

    @Override
    public T method_10223(class_2960 id) {
        class_6880.class_6883<T> entry = id == null ? null : byId.get(id);
        return entry == null ? null : entry.comp_349();
    }

    @Override
    public class_2960 method_10221(T value) {
        class_6880.class_6883<T> entry = byValue.get(value);
        return entry == null ? null : entry.method_40237().method_29177();
    }

    @Override
    public boolean method_10250(class_2960 id) {
        return byId.containsKey(id);
    }

    @Override
    public Optional<class_6880.class_6883<T>> method_55841(class_2960 id) {
        return Optional.ofNullable(byId.get(id));
    }

    @Override
    public class_6880<T> method_47983(T value) {
        class_6880.class_6883<T> entry = byValue.get(value);
        return entry != null ? entry : class_6880.method_40223(value);
    }

    @Override
    public Set<class_2960> method_10235() {
        // Gives the live key set, where Minecraft returns an unmodifiable view.
        return byId.keySet();
    }

    @Override
    public boolean isIn(class_6862<T> tag, T value) {
        class_2960 id = method_10221(value);
        return id != null && tags.getOrDefault(tag.comp_327(), Set.of()).contains(id);
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().stream().map(class_6880.class_6883::comp_349).iterator();
    }
}
