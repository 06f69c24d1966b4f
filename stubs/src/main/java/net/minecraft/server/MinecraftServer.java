// Stand-in for Minecraft's MinecraftServer: one overworld and its players. start() loads the data
// packs on the class path (damage types, item tags and loot tables, then every SERVER_DATA reload
// listener registered through Fabric's ResourceManagerHelper) and fires SERVER_STARTING; tick() runs
// one game tick.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Lifecycle;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2370;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3264;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_3324;
import net.minecraft.class_5455;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

public class MinecraftServer {
    private final class_5455 registryManager = new class_5455();
    private final class_2370<class_8110> damageTypes = new class_2370<>(class_7924.field_42534, Lifecycle.stable());
    private final class_3324 playerManager = new class_3324();
    private final LootTables lootTables = new LootTables();
    private final class_3218 overworld;
    private int ticks;
    private boolean pvp = true;

    public MinecraftServer() {
        registryManager.put(class_7924.field_42534, damageTypes);
        this.overworld = new class_3218(this);
    }

    public class_5455 method_30611() {
        return registryManager;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_3218 method_30002() {
        return overworld;
    }

    /** isPvpEnabled: the server's pvp setting, on unless set off. */
    public boolean method_3852() {
        return pvp;
    }

    public void method_3815(boolean pvp) {
        this.pvp = pvp;
    }

    public LootTables getLootTables() {
        return lootTables;
    }

    /** Loads the data, then fires SERVER_STARTING. */
    public void start() {
        reloadResources();
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this);
    }

    /** A data reload: what start() loads, and every registered reload listener. */
    public void reloadResources() {
        class_3300 manager = class_3300.ofClasspath(class_3264.field_14190);
        manager.method_41265("damage_type", id -> id.method_12832().endsWith(".json")).forEach((id, resources) -> {
            class_2960 key = strip(id, "damage_type/");
            if (!damageTypes.method_10250(key)) {
                JsonObject json = read(resources.get(resources.size() - 1)).getAsJsonObject();
                class_2370.register(damageTypes, key, new class_8110(json.get("message_id").getAsString(),
                        json.has("exhaustion") ? json.get("exhaustion").getAsFloat() : 0.0F));
            }
        });
        Map<class_2960, Set<class_2960>> itemTags = new HashMap<>();
        manager.method_41265("tags/item", id -> id.method_12832().endsWith(".json")).forEach((id, resources) -> {
            Set<class_2960> values = new HashSet<>();
            // Only the last file found for each tag is read, so entries from lower packs are lost;
            // Minecraft instead merges a tag's files from all packs unless one of them sets
            // replace.
            for (JsonElement value : read(resources.get(resources.size() - 1)).getAsJsonObject().getAsJsonArray("values")) {
                values.add(class_2960.method_60654(value.getAsString()));
            }
            itemTags.put(strip(id, "tags/item/"), values);
        });
        class_7923.field_41178.setTags(itemTags);
        lootTables.load(manager);
        ResourceManagerHelper.get(class_3264.field_14190).reload(manager);
    }

    private static class_2960 strip(class_2960 id, String prefix) {
        String path = id.method_12832();
        return class_2960.method_60655(id.method_12836(), path.substring(prefix.length(), path.length() - ".json".length()));
    }

    private static JsonElement read(class_3298 resource) {
        try (Reader reader = new InputStreamReader(resource.method_14482(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** One tick of the server: its world, then its players' screens. */
    public void tick() {
        ticks++;
        overworld.method_18765();
    }

    /**
     * Loot tables from data/<namespace>/loot_table/{blocks,entities}/<path>.json: every entry of type
     * minecraft:item in every pool drops one of its item.
     */
    public static final class LootTables {
        private final Map<class_2960, List<class_2960>> tables = new HashMap<>();

        void load(class_3300 manager) {
            tables.clear();
            manager.method_41265("loot_table", id -> id.method_12832().endsWith(".json")).forEach((id, resources) -> {
                List<class_2960> items = new ArrayList<>();
                JsonObject json = read(resources.get(resources.size() - 1)).getAsJsonObject();
                if (json.has("pools")) {
                    // Rolls, weights, conditions and functions are ignored here, unlike Minecraft,
                    // which rolls each pool and picks among its entries by weight, so a pool with
                    // several item entries drops all of them in this stub.
                    for (JsonElement pool : json.getAsJsonArray("pools")) {
                        for (JsonElement entry : pool.getAsJsonObject().getAsJsonArray("entries")) {
                            JsonObject object = entry.getAsJsonObject();
                            if ("minecraft:item".equals(object.get("type").getAsString())) {
                                items.add(class_2960.method_60654(object.get("name").getAsString()));
                            }
                        }
                    }
                }
                tables.put(strip(id, "loot_table/"), items);
            });
        }

        private List<class_1799> drops(class_2960 table) {
            List<class_1799> stacks = new ArrayList<>();
            for (class_2960 item : tables.getOrDefault(table, List.of())) {
                stacks.add(new class_1799(class_7923.field_41178.method_10223(item)));
            }
            return stacks;
        }

        public List<class_1799> entityDrops(class_1299<?> type) {
            class_2960 id = class_1299.method_5890(type);
            return drops(class_2960.method_60655(id.method_12836(), "entities/" + id.method_12832()));
        }

        public List<class_1799> blockDrops(class_2248 block) {
            class_2960 id = class_7923.field_41175.method_10221(block);
            return id == null ? new ArrayList<>() : drops(class_2960.method_60655(id.method_12836(), "blocks/" + id.method_12832()));
        }
    }
}
