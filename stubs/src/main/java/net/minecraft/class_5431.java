// Stand-in for Minecraft's block/SideShapeType (intermediary class_5431): how much of a face must be
// covered for it to count as support. The square is the part of the face, in block units.
package net.minecraft;

public enum class_5431 {
    field_25823(0.0, 1.0),
    field_25822(7.0 / 16.0, 9.0 / 16.0),
    field_25824(2.0 / 16.0, 14.0 / 16.0);

    private final double low;
    private final double high;

    class_5431(double low, double high) {
        this.low = low;
        this.high = high;
    }

    /** Whether the shape covers this part of the given face. */
    public boolean method_29968(class_265 shape, class_2350 face) {
        for (class_238 box : shape.method_1090()) {
            double[] min = {box.field_1323, box.field_1322, box.field_1321};
            double[] max = {box.field_1320, box.field_1325, box.field_1324};
            int axis = face.method_10148() != 0 ? 0 : face.method_10164() != 0 ? 1 : 2;
            boolean atFace = (face.method_10148() + face.method_10164() + face.method_10165()) > 0 ? max[axis] >= 1.0 : min[axis] <= 0.0;
            boolean covers = true;
            for (int other = 0; other < 3; other++) {
                if (other != axis && (min[other] > low || max[other] < high)) {
                    covers = false;
                }
            }
            if (atFace && covers) {
                return true;
            }
        }
        return false;
    }
}
