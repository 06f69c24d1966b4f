// Stand-in for Minecraft's world/RaycastContext (intermediary class_3959): a segment and which shapes
// stop it.
package net.minecraft;

public class class_3959 {
    private final class_243 start;
    private final class_243 end;
    private final class_3960 shapeType;
    private final class_1297 entity;

    public class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling, class_1297 entity) {
        this.start = start;
        this.end = end;
        this.shapeType = shapeType;
        this.entity = entity;
    }

    public class_243 method_17750() {
        return start;
    }

    public class_243 method_17747() {
        return end;
    }

    /** The shape of the block at pos that stops the ray. */
    public class_265 method_17748(class_2680 state, class_1922 world, class_2338 pos) {
        class_3726 context = entity == null ? class_3726.method_16194() : class_3726.method_16195(entity);
        return shapeType == class_3960.field_17558 ? state.method_26194(world, pos, context)
                : shapeType == class_3960.VISUAL ? state.method_26165(world, pos, context) : state.method_26172(world, pos, context);
    }

    public enum class_3960 {
        field_17558,
        field_17559,
        /** What stops the camera. */
        VISUAL
    }

    public enum class_242 {
        field_1348
    }
}
