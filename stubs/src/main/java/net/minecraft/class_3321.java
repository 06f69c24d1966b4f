// Stand-in for Minecraft's server/ServerConfigHandler (intermediary class_3321): a player's UUID from
// a name: the online player's, else the offline-mode UUID for that name.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public final class class_3321 {
    private class_3321() {
    }

    public static UUID method_14546(MinecraftServer server, String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        class_3222 online = server.method_3760().method_14566(name);
        return online != null ? online.method_5667() : UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }
}
