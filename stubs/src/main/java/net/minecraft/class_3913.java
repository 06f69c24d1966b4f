// Stand-in for Minecraft's screen/ScreenHandlerFactory (intermediary class_3913).
package net.minecraft;

@FunctionalInterface
public interface class_3913 {
    class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player);
}
