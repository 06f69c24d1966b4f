// Stand-in for Minecraft's entity/data/TrackedDataHandlerRegistry (intermediary class_2943).
package net.minecraft;

import java.util.Optional;
import java.util.UUID;

public final class class_2943 {
    private class_2943() {
    }

    public static final class_2941<Integer> field_13327 = new class_2941<>("int", v -> v);
    public static final class_2941<Float> field_13320 = new class_2941<>("float", v -> v);
    public static final class_2941<Boolean> field_13323 = new class_2941<>("boolean", v -> v);
    public static final class_2941<Optional<UUID>> field_13313 = new class_2941<>("optional_uuid", v -> v);
}
