// Stand-in for Fabric API's ClientPlayNetworking: a payload the client sends is handed, through its
// codec, to the server's receiver for the client's player; a payload from the server reaches the
// client receiver registered for its id, on the client.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_2960;
import net.minecraft.class_746;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ClientPlayNetworking() {
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        boolean added = RECEIVERS.putIfAbsent(id, handler) == null;
        System.out.println("[client] payload receiver for " + id.comp_2242());
        return added;
    }

    public static Set<class_2960> getGlobalReceivers() {
        return RECEIVERS.keySet().stream().map(class_8710.class_9154::comp_2242).collect(Collectors.toSet());
    }

    /** Sends to the server, as the client's player. */
    public static void send(class_8710 payload) {
        class_310 client = class_310.method_1551();
        class_3222 serverPlayer = client.getServerPlayer();
        if (serverPlayer == null) {
            throw new IllegalStateException("Cannot send serverbound payloads while not in game");
        }
        ServerPlayNetworking.receive(serverPlayer, payload);
    }

    /** The client's side of a payload from the server. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(T payload) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
        if (handler != null) {
            class_310 client = class_310.method_1551();
            handler.receive(payload, new Context() {
                @Override
                public class_310 client() {
                    return client;
                }

                @Override
                public class_746 player() {
                    return client.field_1724;
                }
            });
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_310 client();

        class_746 player();
    }
}
