// Stand-in for Minecraft's block/WallBlock (intermediary class_2544): a post of a wall.
package net.minecraft;

public class class_2544 extends class_2248 {
    public class_2544(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_2248.method_9541(4, 0, 4, 12, 16, 12);
    }
}
