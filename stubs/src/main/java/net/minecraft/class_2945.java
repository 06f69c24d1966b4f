// Stand-in for Minecraft's entity/data/DataTracker (intermediary class_2945): an entity's tracked
// values; a change is reported to the entity through onTrackedDataSet.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class class_2945 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private static final Map<Integer, class_2940<?>> DATA = new HashMap<>();

    private final class_9221 trackedEntity;
    private final Map<Integer, Object> values;

    private class_2945(class_9221 trackedEntity, Map<Integer, Object> values) {
        this.trackedEntity = trackedEntity;
        this.values = values;
    }

    /**
     * Ids come from one counter shared by all classes here, unlike Minecraft, which numbers a
     * class's data after its superclass's and throws past 254.
     */
    public static <T> class_2940<T> method_12791(Class<? extends class_9221> entityClass, class_2941<T> handler) {
        class_2940<T> data = new class_2940<>(NEXT_ID.getAndIncrement(), handler);
        DATA.put(data.comp_2327(), data);
        return data;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> data) {
        if (!values.containsKey(data.comp_2327())) {
            throw new IllegalArgumentException("Data " + data.comp_2327() + " is not tracked by " + trackedEntity);
        }
        return (T) values.get(data.comp_2327());
    }

    public <T> void method_12778(class_2940<T> data, T value) {
        if (!values.containsKey(data.comp_2327())) {
            throw new IllegalArgumentException("Data " + data.comp_2327() + " is not tracked by " + trackedEntity);
        }
        if (!Objects.equals(values.get(data.comp_2327()), value)) {
            values.put(data.comp_2327(), data.comp_2328().method_12714(value));
            trackedEntity.method_5674(data);
        }
    }

    /** The tracker update packet: each of this tracker's values that other (the same entity on a client) lacks, set there. */
    public void copyTo(class_2945 other) {
        values.forEach((id, value) -> {
            if (!Objects.equals(other.values.get(id), value)) {
                other.values.put(id, value);
                other.trackedEntity.method_5674(DATA.get(id));
            }
        });
    }

    public static class class_9222 {
        private final class_9221 entity;
        private final Map<Integer, Object> values = new HashMap<>();

        public class_9222(class_9221 entity) {
            this.entity = entity;
        }

        public <T> class_9222 method_56912(class_2940<T> data, T value) {
            if (values.containsKey(data.comp_2327())) {
                throw new IllegalArgumentException("Duplicate id value for " + data.comp_2327());
            }
            values.put(data.comp_2327(), value);
            return this;
        }

        public class_2945 method_56911() {
            return new class_2945(entity, values);
        }
    }
}
