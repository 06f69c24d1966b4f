// Stand-in for Minecraft's server/network/ServerCommonNetworkHandler (intermediary class_8609): what
// the server sends a player. Packets are kept in order; a client joined to this player handles them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_8609 {
    /** Every packet sent, in order. */
    public final List<class_2596<?>> sentPackets = new ArrayList<>();
    private class_2602 client;

    /** Joins a client: packets sent from now on are handled by it. */
    public void connect(class_2602 client) {
        this.client = client;
    }

    @SuppressWarnings("unchecked")
    public void method_14364(class_2596<?> packet) {
        sentPackets.add(packet);
        if (client != null) {
            ((class_2596<class_2602>) packet).method_11054(client);
        }
    }
}
