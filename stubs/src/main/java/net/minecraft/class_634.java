// Stand-in for Minecraft's client/network/ClientPlayNetworkHandler (intermediary class_634): handles
// what the server sends the client: block entity updates, opened screens, custom payloads.
package net.minecraft;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public class class_634 implements class_2602, ServerPlayNetworking.CustomPayloadListener {
    private final class_310 client;

    public class_634(class_310 client) {
        this.client = client;
    }

    @Override
    public void method_11094(class_2622 packet) {
        class_2586 blockEntity = client.field_1687.method_8321(packet.method_11293());
        if (blockEntity != null && blockEntity.method_11017() == packet.method_11291()) {
            blockEntity.method_58690(packet.method_11290(), client.field_1687.method_30349());
        }
    }

    @Override
    public void method_17587(class_3944 packet) {
        client.openScreen(packet);
    }

    @Override
    public void onCustomPayload(class_8710 payload) {
        ClientPlayNetworking.receive(payload);
    }
}
