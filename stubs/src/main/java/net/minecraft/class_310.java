// Stand-in for Minecraft's client/MinecraftClient (intermediary class_310): the one client of the
// stand-in game. It joins the integrated server as one of its players: its own world and player
// mirror that player's, and the packets sent to that player come to it. Tasks run at once.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_638 field_1687;
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    private class_3222 serverPlayer;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** Joins the server as its player: a client world and a client player with the same id and UUID. */
    public void joinServer(class_3222 serverPlayer) {
        this.serverPlayer = serverPlayer;
        this.field_1687 = new class_638(serverPlayer.method_56673());
        this.field_1724 = new class_746(field_1687, serverPlayer.method_7334());
        field_1724.method_5838(serverPlayer.method_5628());
        field_1724.method_29495(serverPlayer.method_19538());
        field_1687.method_8649(field_1724);
        serverPlayer.field_13987.connect(new class_634(this));
    }

    /** The server's player this client plays, or null before it joins. */
    public class_3222 getServerPlayer() {
        return serverPlayer;
    }

    public void execute(Runnable task) {
        task.run();
    }

    /** Opens the screen a server's open-screen packet asks for. */
    public void openScreen(class_3944 packet) {
    }
}
