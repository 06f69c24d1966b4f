/*
 * Registers client handlers for two server packets, and each client tick sends the held movement
 * keys to the server while the player rides a flying fox. Both handlers pass their work to
 * context.client().execute. Each then reads field_1687 and drops the packet if it is null. The
 * particle handler picks the flow direction from the reverse flag. The altar handler copies
 * crafting progress and fluid level into the altar block entity at the synced position. init
 * installs both receivers and the tick hook.
 */
package dev.soldevel.siathora.client.networking;

import dev.soldevel.siathora.common.block.entity.SiathoraAltarBlockEntity;
import dev.soldevel.siathora.common.entity.beast.SiathoraFoxEntity;
import dev.soldevel.siathora.common.network.ModNetworking;
import dev.soldevel.siathora.common.network.packet.c2s.play.FlightControlsPacket;
import dev.soldevel.siathora.common.network.packet.s2c.play.SiathoraAltarSync;
import dev.soldevel.siathora.common.network.packet.s2c.play.SiathoraParticleFlowEffect;
import dev.soldevel.siathora.common.particles.effects.ParticleFlowEffect;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_638;

@Environment(EnvType.CLIENT)
public class ClientNetworking {
    private static void registerSiathoraParticleFlowPacketHandler() {
        ClientPlayNetworking.registerGlobalReceiver(SiathoraParticleFlowEffect.ID, (payload, context) -> {
            // The packet is only read on the client thread, which execute schedules, so world and
            // entity state are not touched from the networking callback.
            context.client().execute(() -> {
                class_638 world = context.client().field_1687;
                if (world == null) return; // Safety check

                // With reverse true the particles flow from the entity position to the block
                // position; with false they flow from the block to the entity.
                class_243 startPos = payload.reverse()
                        ? payload.getEntityPos()
                        : payload.getBlockPos();
                class_243 endPos = payload.reverse()
                        ? payload.getBlockPos()
                        : payload.getEntityPos();

                // The 0.1 is fixed for every packet; particle type, count and both radii come from
                // the payload.
                ParticleFlowEffect.createParticleFlow(
                        world,
                        startPos,
                        endPos,
                        payload.getParticleType(),
                        payload.getCount(),
                        0.1,
                        payload.getEndRadius(),
                        payload.getStartRadius()
                );
            });
        });
    }

    private static void registerSiathoraAltarSyncPacketHandler() {
        ClientPlayNetworking.registerGlobalReceiver(SiathoraAltarSync.ID, (payload, context) -> {

            context.client().execute(() -> {
                class_638 world = context.client().field_1687;
                if (world == null) return; // Safety check

                // If there is no block entity at the synced position, or it is not an altar, the
                // instanceof test fails and the packet is ignored.
                class_2586 be = world.method_8321(payload.pos());

                if (be instanceof SiathoraAltarBlockEntity altar) {
                    altar.setClientCraftingProgress(payload.craftingProgress());
                    altar.setClientFluidPercentage(payload.fluidPercentage());
                }
            });
        });
    }

    /**
     * Each key that is held sends a fixed level, and each key that is not held sends 0. Forward,
     * backward, up and down send 1, and boost sends 2. The packet is sent on every call, even when
     * nothing has changed.
     */
    public static void sendFlightControlsUpdate() {
        final int DEFAULT_MOVEMENT_SPEED = 1;
        final int DEFAULT_BOOST_LEVEL = 2;

        class_310 client = class_310.method_1551();
        class_315 options = client.field_1690;

        int forward = options.field_1894.method_1434() ? DEFAULT_MOVEMENT_SPEED : 0;
        int backward = options.field_1881.method_1434() ? DEFAULT_MOVEMENT_SPEED : 0;
        int up = options.field_1903.method_1434() ?  DEFAULT_MOVEMENT_SPEED : 0;
        int down = options.field_1832.method_1434() ? DEFAULT_MOVEMENT_SPEED : 0;
        int boost = options.field_1867.method_1434() ?  DEFAULT_BOOST_LEVEL : 0;

        ModNetworking.SendPacketServer(new FlightControlsPacket.FlightControlsUpdatePacket(forward, backward, up, down, boost));
    }

    public static void init() {
        registerSiathoraParticleFlowPacketHandler();
        registerSiathoraAltarSyncPacketHandler();
        // Each client tick while the player rides a flying fox, its keys steer the fox.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // field_1724 is checked for null first, so method_5854 is never called on a null
            // reference.
            if (client.field_1724 != null && client.field_1724.method_5854() instanceof SiathoraFoxEntity fox && fox.isFlying()) {
                sendFlightControlsUpdate();
            }
        });
    }
}
