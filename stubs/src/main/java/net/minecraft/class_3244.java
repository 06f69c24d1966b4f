// Stand-in for Minecraft's server/network/ServerPlayNetworkHandler (intermediary class_3244): the
// player's command to open its mount's inventory.
package net.minecraft;

public class class_3244 extends class_8609 {
    private final class_3222 player;

    public class_3244(class_3222 player) {
        this.player = player;
    }

    /** onClientCommand with OPEN_INVENTORY: the player opens the inventory of the mount it rides. */
    public void openVehicleInventory() {
        if (player.method_5854() instanceof class_7248 mount) {
            mount.method_6722(player);
        }
    }
}
