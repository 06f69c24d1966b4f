/*
 * Wraps packet sending and registers the payload types together with the one server-side receiver.
 * init must run before any packet is sent: it registers the codecs, remembers the server once it
 * starts, and installs the flight-controls receiver. The broadcast helpers read that remembered
 * server, so they send nothing until it is set.
 */
package dev.soldevel.siathora.common.network;

import dev.soldevel.siathora.Siathora;
import dev.soldevel.siathora.common.network.packet.c2s.play.FlightControlsPacket;
import dev.soldevel.siathora.common.network.packet.s2c.play.SiathoraAltarSync;
import dev.soldevel.siathora.common.network.packet.s2c.play.SiathoraInventoryOpen;
import dev.soldevel.siathora.common.network.packet.s2c.play.SiathoraParticleFlowEffect;
import dev.soldevel.siathora.ducks.FlightControlsDuck;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public class ModNetworking {
    /**
     * Set by the SERVER_STARTING listener in init and never cleared here; it stays null until
     * then.
     */
    private static MinecraftServer currentServer = null;

    public static void SendPacket(class_3222 target, class_8710 payload) {
        ServerPlayNetworking.send(target, payload);
    }
    public static void SendPacketAll(class_8710 payload) {
        if( currentServer == null )
            return;
        // Sends to each player in the list returned by method_3760().method_14571(), whatever
        // world the player is in.
        for ( class_3222 player : currentServer.method_3760().method_14571() )
            SendPacket(player, payload);
    }
    /**
     * Every online player in the world and within range of pos gets the packet, and a player
     * exactly at range is included.
     */
    public static void SendPacketAround(class_8710 payload, class_3218 world, class_243 pos, float range) {
        if( currentServer == null )
            return;
        for ( class_3222 player : currentServer.method_3760().method_14571() ) {
            // Worlds are compared by reference, so a player in another world object is skipped
            // even at matching coordinates. With the range of 512 used by sendParticleSync, a
            // player 600 blocks away is skipped.
            if( player.method_37908() != world || player.method_19538().method_1022(pos) > range )
                continue;
            SendPacket(player, payload);
        }
    }
    /**
     * Goes through the client networking API, so it sends from the client to the server and is
     * only usable on the client side.
     */
    public static void SendPacketServer(class_8710 payload) {
        ClientPlayNetworking.send(payload);
    }

    private static void registerFlightControlUpdate() {
        // A player that does not implement FlightControlsDuck is ignored. Any exception while
        // applying the controls is logged with its message and is not rethrown. The values passed
        // on are the decoded levels, each 0, 1, 2 or 4.
        ServerPlayNetworking.registerGlobalReceiver(FlightControlsPacket.ID, ((payload, context) -> {
            try {
                class_3222 player = context.player();
                if( player instanceof FlightControlsDuck playerDuck )
                    playerDuck.siathora$setFlightControls(payload.getForward(), payload.getBackward(), payload.getUp(), payload.getDown(), payload.getBoost());
            } catch (Exception e) {
                Siathora.Log("Error while reading packet: " + e.getMessage(), e);
            }
        }));
    }

    public static void init() {
        // Payload types
        PayloadTypeRegistry.playC2S().register(FlightControlsPacket.ID, FlightControlsPacket.CODEC);
        PayloadTypeRegistry.playS2C().register(SiathoraInventoryOpen.ID, SiathoraInventoryOpen.CODEC);
        PayloadTypeRegistry.playS2C().register(SiathoraParticleFlowEffect.ID, SiathoraParticleFlowEffect.CODEC);
        PayloadTypeRegistry.playS2C().register(SiathoraAltarSync.ID, SiathoraAltarSync.CODEC);

        // S2C Server Side
        ServerLifecycleEvents.SERVER_STARTING.register(server -> ModNetworking.currentServer = server);

        // C2S Server Side
        registerFlightControlUpdate();
    }
}
