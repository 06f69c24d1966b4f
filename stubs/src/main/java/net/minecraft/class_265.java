// Stand-in for Minecraft's util/shape/VoxelShape (intermediary class_265): a union of boxes in block
// coordinates (0 to 1).
package net.minecraft;

import java.util.List;

public final class class_265 {
    private final List<class_238> boxes;

    class_265(List<class_238> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    /** getBoundingBoxes. */
    public List<class_238> method_1090() {
        return boxes;
    }

    /** isEmpty. */
    public boolean method_1110() {
        return boxes.isEmpty();
    }
}
