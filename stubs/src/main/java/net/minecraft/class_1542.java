// Stand-in for Minecraft's entity/ItemEntity (intermediary class_1542): a stack lying in the world.
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;
    private int pickupDelay;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.field_6052, world);
        method_23327(x, y, z);
        this.stack = stack;
    }

    public class_1799 method_6983() {
        return stack;
    }

    public void method_6988() {
        this.pickupDelay = 10;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        // Only the stack is saved here; the game's item entity also saves its health, age, pickup
        // delay, owner and thrower.
        if (!stack.method_7960()) {
            nbt.method_10566("Item", stack.method_57376(method_56673(), new class_2487()));
        }
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        this.stack = class_1799.method_57360(method_56673(), nbt.method_10562("Item")).orElse(class_1799.field_8037);
    }
}
