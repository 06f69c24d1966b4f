// Stand-in for Minecraft's entity/passive/WolfEntity (intermediary class_1493). It declares the methods
// that WolfEntityMixin targets; its own interaction is the animal's (nothing for what it doesn't eat).
package net.minecraft;

public class class_1493 extends class_1321 {
    public class_1493(class_1299<? extends class_1493> type, class_1937 world) {
        super(type, world);
    }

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

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        return super.method_5992(player, hand);
    }
}
