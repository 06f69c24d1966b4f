// Stand-in for Minecraft's client/network/ClientPlayNetworkHandler (intermediary class_634): handles
// what the server sends the client: block entity updates, opened screens and their slots' stacks, custom
// payloads, and the world's chunk and entity packets in their plainest form (syncWorld).
package net.minecraft;

import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public class class_634 implements class_2602, ServerPlayNetworking.CustomPayloadListener {
    private final class_310 client;
    private boolean chunksLoaded;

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

    /**
     * The server world as its packets bring it: blocks (first the chunk data, each block entity with its
     * initial chunk data; then a changed block's block entity with its update data),
     * entities other than players spawned as their type with the same id and UUID, their positions,
     * tracked data, head and body yaw, equipment and vehicles; what the server no longer has goes. The
     * world's time follows the server's.
     */
    public void syncWorld(class_3218 server) {
        class_638 world = client.field_1687;
        world.time = server.method_8510();
        Map<class_2338, class_2680> states = server.getBlockStates();
        world.getBlockStates().keySet().stream().filter(pos -> !states.containsKey(pos))
                .forEach(pos -> world.method_8652(pos, class_2246.field_10124.method_9564(), 0));
        boolean chunkData = !chunksLoaded;
        chunksLoaded = true;
        states.forEach((pos, state) -> {
            class_2586 blockEntity = server.method_8321(pos);
            if (world.method_8652(pos, state, 0) && blockEntity != null) {
                if (chunkData && world.method_8321(pos) != null) {
                    world.method_8321(pos).method_58690(blockEntity.method_16887(world.method_30349()), world.method_30349());
                } else if (blockEntity.method_38235() != null) {
                    blockEntity.method_38235().method_11054(this);
                }
            }
        });
        for (class_1297 entity : server.getEntities()) {
            class_1297 copy = world.method_8469(entity.method_5628());
            if (copy == null && !(entity instanceof class_1657)) {
                copy = entity.method_5864().method_5883(world);
                copy.method_5838(entity.method_5628());
                copy.method_5826(entity.method_5667());
                copy.method_5808(entity.method_23317(), entity.method_23318(), entity.method_23321(), entity.method_36454(), entity.method_36455());
                world.method_8649(copy);
            } else if (copy != null) {
                copy.updateTrackedPositionAndAngles(entity.method_23317(), entity.method_23318(), entity.method_23321(), entity.method_36454(),
                        entity.method_36455());
            }
            if (copy != null) {
                entity.method_5841().copyTo(copy.method_5841());
            }
            if (copy instanceof class_1309 living && entity instanceof class_1309 source) {
                living.field_6241 = source.field_6241;
                living.field_6283 = source.field_6283;
                for (class_1304 slot : class_1304.values()) {
                    if (!class_1799.method_7973(living.method_6118(slot), source.method_6118(slot))) {
                        living.method_5673(slot, source.method_6118(slot).method_7972());
                    }
                }
            }
        }
        for (class_1297 copy : world.getEntities()) {
            class_1297 entity = server.method_8469(copy.method_5628());
            if (entity == null) {
                world.removeEntity(copy);
                continue;
            }
            class_1297 vehicle = entity.method_5854() == null ? null : world.method_8469(entity.method_5854().method_5628());
            if (copy.method_5854() != vehicle) {
                copy.method_29239();
                if (vehicle != null) {
                    copy.method_5804(vehicle);
                }
            }
        }
    }

    @Override
    public void method_17587(class_3944 packet) {
        client.openScreen(packet);
    }

    @Override
    public void method_11153(class_2649 packet) {
        for (int i = 0; i < packet.contents().size(); i++) {
            method_11109(new class_2653(packet.syncId(), i, packet.contents().get(i)));
        }
    }

    /** The stack goes into the slot of the open screen handler with that sync id. */
    @Override
    public void method_11109(class_2653 packet) {
        class_1703 handler = client.field_1724.field_7512;
        if (handler != null && handler.field_7763 == packet.syncId()) {
            handler.method_7611(packet.slot()).method_53512(packet.stack());
        }
    }

    @Override
    public void onCustomPayload(class_8710 payload) {
        ClientPlayNetworking.receive(payload);
    }
}
