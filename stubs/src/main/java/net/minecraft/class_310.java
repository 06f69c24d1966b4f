// Stand-in for Minecraft's client/MinecraftClient (intermediary class_310): the one client of the
// stand-in game. It joins the integrated server as one of its players: its own world and player mirror
// that player's, and the packets sent to that player come to it. Tasks run at once. A tick takes in what
// the server's world packets would bring, ticks the client's entities and particles, then runs
// END_CLIENT_TICK. It holds the renderers (made on first use, from what the mods registered), the
// particles and the open screen.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_638 field_1687;
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public class_437 field_1755;
    public class_702 field_1713;
    private class_3222 serverPlayer;
    private class_634 networkHandler;
    private final class_918 itemRenderer = new class_918();
    private final class_5599 entityModelLoader = new class_5599();
    private class_898 entityRenderDispatcher;
    private class_824 blockEntityRenderDispatcher;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** Joins the server as its player: a client world and a client player with the same id and UUID. */
    public void joinServer(class_3222 serverPlayer) {
        this.serverPlayer = serverPlayer;
        this.field_1687 = new class_638(serverPlayer.method_56673());
        this.field_1713 = new class_702(field_1687);
        this.field_1724 = new class_746(field_1687, serverPlayer.method_7334());
        this.field_1755 = null;
        field_1724.method_5838(serverPlayer.method_5628());
        field_1724.method_29495(serverPlayer.method_19538());
        field_1687.method_8649(field_1724);
        this.networkHandler = new class_634(this);
        serverPlayer.field_13987.connect(networkHandler);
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
        class_3929.open(packet, this);
    }

    /** setScreen: opened at the window's scaled size (427 x 240). */
    public void setScreen(class_437 screen) {
        this.field_1755 = screen;
        if (screen != null) {
            screen.init(this, 427, 240);
        }
    }

    /** tick. */
    public void tick() {
        if (serverPlayer != null) {
            networkHandler.syncWorld(serverPlayer.method_51469());
            for (class_1297 entity : field_1687.getEntities()) {
                if (!entity.method_5765()) {
                    entity.method_5773();
                    entity.method_5685().forEach(class_1297::method_5842);
                }
            }
            field_1713.method_3057();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public class_918 method_1480() {
        return itemRenderer;
    }

    public class_5599 method_31974() {
        return entityModelLoader;
    }

    public class_898 getEntityRenderDispatcher() {
        if (entityRenderDispatcher == null) {
            entityRenderDispatcher = new class_898(itemRenderer, entityModelLoader);
        }
        return entityRenderDispatcher;
    }

    public class_824 getBlockEntityRenderDispatcher() {
        if (blockEntityRenderDispatcher == null) {
            blockEntityRenderDispatcher = new class_824(entityModelLoader);
        }
        return blockEntityRenderDispatcher;
    }
}
