// Stand-in for Minecraft's util/ItemActionResult (intermediary class_9062): the result of using an
// item on a block; PASS_TO_DEFAULT_BLOCK_INTERACTION lets the block's own onUse run.
package net.minecraft;

public enum class_9062 {
    field_47728,
    field_47729,
    field_47731,
    field_47732,
    field_47733;

    /** toActionResult. */
    public class_1269 method_55644() {
        return switch (this) {
            case field_47728 -> class_1269.field_5812;
            case field_47729 -> class_1269.field_21466;
            case field_47733 -> class_1269.field_5814;
            default -> class_1269.field_5811;
        };
    }
}
