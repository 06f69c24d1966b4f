// Stand-in for Minecraft's server/PlayerManager (intermediary class_3324): the players online.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    public List<class_3222> method_14571() {
        return players;
    }

    /** onPlayerConnect: the player joins the server and its world. */
    public void method_14570(class_3222 player) {
        players.add(player);
        player.method_51469().method_8649(player);
    }

    public class_3222 method_14566(String name) {
        for (class_3222 player : players) {
            if (player.method_7334().getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }
}
