// Stand-in for Fabric API's ResourceManagerHelper: the reload listeners of each resource type, run in
// the order they were registered at each reload.
package net.fabricmc.fabric.api.resource;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_4013;

public final class ResourceManagerHelper {
    private static final Map<class_3264, ResourceManagerHelper> HELPERS = new EnumMap<>(class_3264.class);

    private final Map<class_2960, IdentifiableResourceReloadListener> listeners = new LinkedHashMap<>();

    private ResourceManagerHelper() {
    }

    public static ResourceManagerHelper get(class_3264 type) {
        return HELPERS.computeIfAbsent(type, key -> new ResourceManagerHelper());
    }

    public void registerReloadListener(IdentifiableResourceReloadListener listener) {
        if (listeners.putIfAbsent(listener.getFabricId(), listener) != null) {
            throw new IllegalStateException("Reload listener " + listener.getFabricId() + " is already registered");
        }
    }

    /** The registered listeners' ids. */
    public java.util.Set<class_2960> listenerIds() {
        return listeners.keySet();
    }

    /** Runs every listener over the manager, as a reload of this type does. */
    public void reload(class_3300 manager) {
        for (IdentifiableResourceReloadListener listener : listeners.values()) {
            if (listener instanceof class_4013 synchronous) {
                synchronous.method_14491(manager);
            }
        }
    }
}
