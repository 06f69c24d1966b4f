// Stand-in for Minecraft's network/listener/ClientPlayPacketListener (intermediary class_2602): the
// client side that handles the packets a server sends.
package net.minecraft;

public interface class_2602 {
    /** onBlockEntityUpdate. */
    void method_11094(class_2622 packet);

    /** onOpenScreen. */
    void method_17587(class_3944 packet);

    /** onInventory. */
    void method_11153(class_2649 packet);

    /** onScreenHandlerSlotUpdate. */
    void method_11109(class_2653 packet);
}
