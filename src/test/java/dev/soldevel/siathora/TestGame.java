package dev.soldevel.siathora;

import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import net.fabricmc.loader.impl.StandInLoader;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Boots the stand-in loader once per JVM, in a temporary game directory: the mixins are applied by its
 * java agent and every entrypoint runs, as in the game. Then it makes the scenes the tests play in.
 */
public final class TestGame {
    private TestGame() {
    }

    public static synchronized void boot() {
        if (System.getProperty("fabric.gameDir") == null) {
            try {
                System.setProperty("fabric.gameDir", Files.createTempDirectory("siathora-game").toString());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        StandInLoader.boot();
    }

    /** A started server (data loaded, SERVER_STARTING fired). */
    public static MinecraftServer server() {
        boot();
        MinecraftServer server = new MinecraftServer();
        server.start();
        return server;
    }

    /** A player joining the server at the given position. */
    public static class_3222 join(MinecraftServer server, String name, double x, double y, double z) {
        class_3222 player = new class_3222(server, server.method_30002(),
                new GameProfile(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name));
        player.method_5808(x, y, z, 0.0F, 0.0F);
        server.method_3760().method_14570(player);
        return player;
    }

    /** A floor of the block from (x1, y, z1) to (x2, y, z2). */
    public static void floor(class_3218 world, class_2248 block, int x1, int z1, int x2, int z2, int y) {
        for (int x = x1; x <= x2; x++) {
            for (int z = z1; z <= z2; z++) {
                world.method_8501(new class_2338(x, y, z), block.method_9564());
            }
        }
    }

    public static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }

    /** The client, joined to the server as the player and ticked once (the server's world mirrored). */
    public static class_310 client(class_3222 player) {
        class_310 client = class_310.method_1551();
        client.joinServer(player);
        client.tick();
        return client;
    }
}
