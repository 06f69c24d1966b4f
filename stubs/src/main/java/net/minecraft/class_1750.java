// Stand-in for Minecraft's item/ItemPlacementContext (intermediary class_1750): the block is placed on
// the side of the block used, or in its place when that one is air.
package net.minecraft;

public class class_1750 extends class_1838 {
    private final class_2338 placementPos;

    public class_1750(class_1838 context) {
        super(context.method_8045(), context.method_8036(), context.method_20287(), context.method_8041(), context.method_30344());
        class_2338 used = context.method_8037();
        this.placementPos = context.method_8045().method_8320(used).method_26215() ? used : used.method_10093(context.method_8038());
    }

    @Override
    public class_2338 method_8037() {
        return placementPos;
    }

    public boolean method_7716() {
        return method_8045().method_8320(placementPos).method_26215();
    }
}
