// Stand-in for Minecraft's registry/DefaultedRegistry (intermediary class_7922): a registry that gives
// its default value (air, pig...) for an unknown id.
package net.minecraft;

import com.mojang.serialization.Lifecycle;

public class class_7922<T> extends class_2370<T> {
    private final class_2960 defaultId;

    public class_7922(String defaultId, class_5321<? extends class_2378<T>> key, Lifecycle lifecycle) {
        super(key, lifecycle);
        this.defaultId = class_2960.method_60654(defaultId);
    }

    @Override
    public T method_10223(class_2960 id) {
        T value = super.method_10223(id);
        return value != null ? value : super.method_10223(defaultId);
    }
}
