package dev.soldevel.siathora;

import com.mojang.authlib.GameProfile;

import dev.soldevel.riamphur.enums.SoulType;
import dev.soldevel.siathora.common.entity.SiathoraEntity;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

import net.fabricmc.loader.impl.StandInLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8110;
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

    /** The player uses the top of the block at pos with the stack, held in the main hand (interactBlock). */
    public static class_1269 use(class_3222 player, class_2338 pos, class_1799 stack) {
        player.method_6122(class_1268.field_5808, stack);
        class_3965 hit = new class_3965(class_243.method_24953(pos).method_1031(0.0, 0.5, 0.0), class_2350.field_11036, pos, false);
        return player.field_13974.method_14262(player, player.method_51469(), stack, class_1268.field_5808, hit);
    }

    /** A plain full block, for floors. */
    public static class_2248 stone() {
        return new class_2248(class_4970.class_2251.method_9637());
    }

    /** An entity of the type added to the world at the position; its random has a fixed seed, so runs repeat. */
    public static <T extends class_1297> T spawn(class_1937 world, class_1299<T> type, double x, double y, double z) {
        T entity = type.method_5883(world);
        entity.method_5808(x, y, z, 0.0F, 0.0F);
        entity.method_59922().method_43052(7L);
        world.method_8649(entity);
        return entity;
    }

    /** The player holds count of the item in the main hand. */
    public static class_1799 hold(class_1657 player, class_1935 item, int count) {
        class_1799 stack = count == 0 ? class_1799.field_8037 : new class_1799(item, count);
        player.method_6122(class_1268.field_5808, stack);
        return stack;
    }

    /** The stacks lying in the world. */
    public static List<class_1799> drops(class_1937 world) {
        return world.getEntities().stream().filter(e -> e instanceof class_1542 && !e.method_31481()).map(e -> ((class_1542) e).method_6983()).toList();
    }

    /** A damage source of the vanilla type, by the attacker (or none). */
    public static class_1282 damage(class_1937 world, class_5321<class_8110> type, class_1297 attacker) {
        return new class_1282(world.method_30349().<class_8110>method_30530(class_7924.field_42534).method_55841(type.method_29177()).orElseThrow(), attacker);
    }

    /** A Siathora at the position, the player its overseer, fed souls (passive, hostile, player, boss) through its own AcceptSouls. */
    public static <T extends SiathoraEntity> T siathora(class_3218 world, class_1299<T> type, double x, double y, double z, class_3222 overseer,
            int... souls) {
        T siathora = spawn(world, type, x, y, z);
        siathora.setOverseerUuid(overseer.method_5667());
        for (int i = 0; i < souls.length; i++) {
            if (souls[i] > 0) {
                siathora.AcceptSouls(SoulType.values()[i + 1], souls[i], overseer);
            }
        }
        return siathora;
    }

    /** The client, joined to the server as the player and ticked once (the server's world mirrored). */
    public static class_310 client(class_3222 player) {
        class_310 client = class_310.method_1551();
        client.joinServer(player);
        client.tick();
        return client;
    }
}
