// Stand-in for Fabric API's ServerPlayNetworking: a payload sent to a player is written with the
// codec registered for it and read back on the other side, where the client's receiver gets it; a
// payload from the client reaches the server receiver registered for its id, with the player.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    public static void send(class_3222 player, class_8710 payload) {
        class_8710 copy = roundTrip(PayloadTypeRegistry.playS2C(), payload, player);
        player.field_13987.method_14364(new CustomPayloadPacket(copy));
    }

    /** The server's side of a payload the player's client sent. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(class_3222 player, T payload) {
        T copy = roundTrip(PayloadTypeRegistry.playC2S(), payload, player);
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(copy.method_56479());
        if (handler != null) {
            handler.receive(copy, () -> player);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends class_8710> T roundTrip(PayloadTypeRegistry<class_9129> registry, T payload, class_3222 player) {
        class_9139<? super class_9129, T> codec = registry.get((class_8710.class_9154<T>) payload.method_56479());
        if (codec == null) {
            throw new IllegalArgumentException("Payload " + payload.method_56479().comp_2242() + " has no registered codec");
        }
        class_9129 buf = new class_9129(player.method_56673());
        codec.encode(buf, payload);
        return codec.decode(buf);
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    @FunctionalInterface
    public interface Context {
        class_3222 player();
    }

    /** The custom payload packet a server sends; the client hands its payload to its receivers. */
    public record CustomPayloadPacket(class_8710 payload) implements class_2596<class_2602> {
        @Override
        public void method_11054(class_2602 listener) {
            if (listener instanceof CustomPayloadListener custom) {
                custom.onCustomPayload(payload);
            }
        }
    }

    /** A client side that takes custom payloads. */
    public interface CustomPayloadListener {
        void onCustomPayload(class_8710 payload);
    }
}
