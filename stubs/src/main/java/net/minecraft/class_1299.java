// Stand-in for Minecraft's entity/EntityType (intermediary class_1299): makes an entity of one kind,
// with its size. The vanilla types the host needs are registered here.
package net.minecraft;

import java.util.Optional;

/**
 * Registers five vanilla types through a builder that sets only a factory, spawn group and size,
 * so these types lack what Minecraft's builder adds, such as eye heights (a player's eyes sit at
 * 1.62) and the ghast's fire immunity.
 */
public class class_1299<T extends class_1297> {
    public static final class_1299<class_1542> field_6052 = register("item", class_1300.<class_1542>method_5903(class_1542::new, class_1311.field_17715).method_17687(0.25F, 0.25F));
    public static final class_1299<class_4019> field_17943 = register("fox", class_1300.<class_4019>method_5903(class_4019::new, class_1311.field_6294).method_17687(0.6F, 0.7F));
    public static final class_1299<class_1493> field_6055 = register("wolf", class_1300.<class_1493>method_5903(class_1493::new, class_1311.field_6294).method_17687(0.6F, 0.85F));
    public static final class_1299<class_1571> field_6107 = register("ghast", class_1300.<class_1571>method_5903(class_1571::new, class_1311.field_6302).method_17687(4.0F, 4.0F));
    public static final class_1299<class_1657> field_6097 = register("player", class_1300.<class_1657>method_5903(null, class_1311.field_17715).method_17687(0.6F, 1.8F));

    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final class_4048 dimensions;

    private class_1299(class_4049<T> factory, class_1311 spawnGroup, class_4048 dimensions) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.dimensions = dimensions;
    }

    private static <T extends class_1297> class_1299<T> register(String id, class_1300<T> builder) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60654(id), builder.build());
    }

    public static class_2960 method_5890(class_1299<?> type) {
        return class_7923.field_41177.method_10221(type);
    }

    public static Optional<class_1299<?>> method_5898(String id) {
        class_2960 parsed = class_2960.method_12829(id);
        return parsed != null && class_7923.field_41177.method_10250(parsed) ? Optional.of(class_7923.field_41177.method_10223(parsed)) : Optional.empty();
    }

    public T method_5883(class_1937 world) {
        return factory == null ? null : factory.create(this, world);
    }

    public class_2561 method_5897() {
        class_2960 id = method_5890(this);
        return class_2561.method_43471("entity." + id.method_12836() + "." + id.method_12832());
    }

    public class_4048 method_18386() {
        return dimensions;
    }

    public class_1311 method_5891() {
        return spawnGroup;
    }

    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private final class_1311 spawnGroup;
        private class_4048 dimensions = class_4048.method_18384(0.6F, 1.8F);

        private class_1300(class_4049<T> factory, class_1311 spawnGroup) {
            this.factory = factory;
            this.spawnGroup = spawnGroup;
        }

        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) {
            return new class_1300<>(factory, spawnGroup);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.dimensions = class_4048.method_18384(width, height);
            return this;
        }

        /** The game's build takes the registry key; the mod calls this form without one. */
        public class_1299<T> build() {
            return new class_1299<>(factory, spawnGroup, dimensions);
        }
    }
}
