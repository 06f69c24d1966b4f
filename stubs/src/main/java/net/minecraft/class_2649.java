// Stand-in for Minecraft's network/packet/s2c/play/InventoryS2CPacket (intermediary class_2649): every
// slot's stack of a screen handler, by its sync id.
package net.minecraft;

import java.util.List;

public record class_2649(int syncId, List<class_1799> contents) implements class_2596<class_2602> {
    @Override
    public void method_11054(class_2602 listener) {
        listener.method_11153(this);
    }
}
