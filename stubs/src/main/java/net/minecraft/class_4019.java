// Stand-in for Minecraft's entity/passive/FoxEntity (intermediary class_4019). It declares the methods
// that FoxEntityMixin targets.
package net.minecraft;

public class class_4019 extends class_1429 {
    public class_4019(class_1299<? extends class_4019> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Each override only calls super; Minecraft's fox adds its own state.
     */
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
    }

    @Override
    public void method_5773() {
        super.method_5773();
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
    }
}
