// Stand-in for Minecraft's network/packet/s2c/play/ScreenHandlerSlotUpdateS2CPacket (intermediary
// class_2653): one changed slot's stack of a screen handler, by its sync id.
package net.minecraft;

public record class_2653(int syncId, int slot, class_1799 stack) implements class_2596<class_2602> {
    @Override
    public void method_11054(class_2602 listener) {
        listener.method_11109(this);
    }
}
