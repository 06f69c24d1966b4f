/*
 * Tests the mod's custom payloads in two ways. First, each codec encodes a payload into a buffer
 * and decodes it back. Second, each payload is sent through ModNetworking, and the test checks the
 * receiver's effect on the server player, the client particles or the client altar. Each player's
 * sent custom payloads are counted from the packets recorded on its connection, which shows which
 * players a send reached.
 */
package dev.soldevel.siathora.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.soldevel.siathora.TestGame;
import dev.soldevel.siathora.common.block.Blocks;
import dev.soldevel.siathora.common.block.entity.SiathoraAltarBlockEntity;
import dev.soldevel.siathora.common.entity.features.controller.FlightControls;
import dev.soldevel.siathora.common.network.ModNetworking;
import dev.soldevel.siathora.common.network.packet.c2s.play.FlightControlsPacket.FlightControlsUpdatePacket;
import dev.soldevel.siathora.common.network.packet.s2c.play.SiathoraAltarSync.SiathoraAltarSyncPacket;
import dev.soldevel.siathora.common.network.packet.s2c.play.SiathoraInventoryOpen.SiathoraInventoryOpenPacket;
import dev.soldevel.siathora.common.network.packet.s2c.play.SiathoraParticleFlowEffect.SiathoraParticleFlowEffectPacket;
import dev.soldevel.siathora.common.particles.Particles;
import dev.soldevel.siathora.common.particles.SoulParticle;
import dev.soldevel.siathora.ducks.FlightControlsDuck;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_703;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** J31: the payloads, their codecs and the receivers on each side. */
class NetworkTest {
    @SuppressWarnings("unchecked")
    private static <T extends class_8710> T roundTrip(PayloadTypeRegistry<class_9129> registry, T payload, MinecraftServer server) {
        // Looks up the codec registered under the payload's own id. The cast is unchecked because
        // the registry lookup cannot tie the id's type to T.
        class_9139<? super class_9129, T> codec = registry.get((class_8710.class_9154<T>) payload.method_56479());
        // A fresh buffer built from the server is both written to and read from, so the result
        // equals the input only if encoding and decoding agree.
        class_9129 buf = new class_9129(server.method_30611());
        codec.encode(buf, payload);
        return codec.decode(buf);
    }

    private static long payloads(class_3222 player) {
        // Only custom payload packets are counted, so other packets sent to the player don't
        // change the tally.
        return player.field_13987.sentPackets.stream().filter(ServerPlayNetworking.CustomPayloadPacket.class::isInstance).count();
    }

    @Test
    void codecsRoundTrip() {
        MinecraftServer server = TestGame.server();
        // The flight update is checked through its packed controls value; these five arguments
        // read back as 87.
        assertEquals(87, roundTrip(PayloadTypeRegistry.playC2S(), new FlightControlsUpdatePacket(2, 0, 0, 1, 4), server).getControls());
        assertEquals(new SiathoraInventoryOpenPacket(15, 42), roundTrip(PayloadTypeRegistry.playS2C(), new SiathoraInventoryOpenPacket(15, 42), server));
        assertEquals(new SiathoraAltarSyncPacket(new class_2338(1, 2, 3), 0.25F, 0.5F),
                roundTrip(PayloadTypeRegistry.playS2C(), new SiathoraAltarSyncPacket(new class_2338(1, 2, 3), 0.25F, 0.5F), server));
        var flow = roundTrip(PayloadTypeRegistry.playS2C(),
                new SiathoraParticleFlowEffectPacket(new class_243(1, 2, 3), new class_243(4, 5, 6), Particles.SIATHORA_HOSTILE_SOULS, true, 7, 0.5F, 1.5F), server);
        assertEquals(List.of(1.0, 2.0, 3.0, 4.0, 5.0, 6.0), List.of(flow.startPos().field_1352, flow.startPos().field_1351, flow.startPos().field_1350,
                flow.endPos().field_1352, flow.endPos().field_1351, flow.endPos().field_1350));
        assertEquals(List.of(Particles.SIATHORA_HOSTILE_SOULS, true, 7, 0.5F, 1.5F),
                List.of(flow.particleType(), flow.reverse(), flow.count(), flow.startRadius(), flow.endRadius()));
    }

    @Test
    void packetsReachTheirReceivers() {
        MinecraftServer server = TestGame.server();
        class_3222 near = TestGame.join(server, "Near", 0, 64, 0);
        class_3222 far = TestGame.join(server, "Far", 100, 64, 0);
        class_2338 altarPos = new class_2338(0, 64, 2);
        // The altar is placed on the server before the client is created, so the client world has
        // an altar block entity at altarPos to receive the sync below.
        server.method_30002().method_8501(altarPos, Blocks.SIATHORA_ALTAR.method_9564());
        var client = TestGame.client(near);

        // Sent toward the server, the update lands on Near, the player tied to the test client.
        // These arguments come out as direction -1, 2 and boost 4.
        ModNetworking.SendPacketServer(new FlightControlsUpdatePacket(2, 0, 0, 1, 4));
        FlightControls controls = ((FlightControlsDuck) near).siathora$getFlightControls();
        assertEquals(List.of(-1, 2, 4), List.of(controls.direction().x(), controls.direction().y(), controls.boost()));

        // This is sent around the origin with radius 70. Near at x 0 is inside the radius and Far
        // at x 100 is outside it, which gives the counts 1 and 0 below.
        ModNetworking.SendPacketAround(new SiathoraParticleFlowEffectPacket(new class_243(0, 64, 0), new class_243(0, 64, 8),
                Particles.SIATHORA_SOULS, false, 4, 0.0F, 0.0F), server.method_30002(), class_243.field_1353, 70.0F);
        List<class_703> particles = client.field_1713.particles;
        assertEquals(4, particles.size());
        for (int i = 0; i < 4; i++) {
            assertInstanceOf(SoulParticle.class, particles.get(i));
            // The four particles lie on the line from z 0 to z 8, spaced 8 / 4 = 2 apart, at z =
            // 8, 6, 4 and 2.
            assertEquals(8.0 - 2.0 * i, particles.get(i).getPos().field_1350, 1.0E-6);
        }
        assertEquals(List.of(1L, 0L), List.of(payloads(near), payloads(far)));

        // A send to all players reaches both, which raises the counts to 2 and 1. The client's
        // altar then reports 0.75 progress and 0.5 fluid.
        ModNetworking.SendPacketAll(new SiathoraAltarSyncPacket(altarPos, 0.75F, 0.5F));
        var altar = (SiathoraAltarBlockEntity) client.field_1687.method_8321(altarPos);
        assertEquals(List.of(0.75F, 0.5F), List.of(altar.getClientCraftingProgress(), altar.getClientFluidPercentage()));
        assertEquals(List.of(2L, 1L), List.of(payloads(near), payloads(far)));
    }
}
