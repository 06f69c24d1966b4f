/*
 * Tests the JSON file behind Config.INSTANCE, whose values are addressed by slash paths such as
 * siathora/wolf/maxSouls that match nested objects in siathora.json in the loader's config
 * directory. boot starts the game once before the tests. restoreDefaults sets both soul caps back
 * to 500 afterwards, because these tests write other values into the shared instance. souls reads
 * one kind's object straight from the file, so the assertions see what reached the disk rather
 * than what is held in memory.
 */
package dev.soldevel.siathora.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.soldevel.siathora.TestGame;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ConfigTest {
    @BeforeAll
    static void boot() {
        TestGame.boot();
    }

    /** The other tests in this JVM play with the default soul caps. */
    @AfterAll
    static void restoreDefaults() {
        Config.INSTANCE.setValue("siathora/fox/maxSouls", 500);
        Config.INSTANCE.setValue("siathora/wolf/maxSouls", 500);
    }

    private static JsonObject souls(Path file, String kind) throws Exception {
        JsonObject root = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        return root.getAsJsonObject("siathora").getAsJsonObject(kind);
    }

    @Test
    void missingFileIsWrittenWithDefaultsThenReadWrittenAndReloaded() throws Exception {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("siathora.json");
        // Deleting the file first makes reload create it, with 500 for default, wolf and fox.
        Files.deleteIfExists(file);
        Config.INSTANCE.reload();

        for (String kind : new String[] {"default", "wolf", "fox"}) {
            assertEquals(500, souls(file, kind).get("maxSouls").getAsInt());
        }
        Integer wolf = Config.INSTANCE.getValue("siathora/wolf/maxSouls");
        assertEquals(500, wolf);
        // A kind with no entry gives null rather than a default.
        assertNull(Config.INSTANCE.getValue("siathora/cat/maxSouls"));

        Config.INSTANCE.setValue("siathora/fox/maxSouls", 42);
        // setValue writes through to the file at once; no separate save call is needed.
        assertEquals(42, souls(file, "fox").get("maxSouls").getAsInt());

        // The cap is written as the string "77", yet reload gives the integer 77, so quoted
        // numbers are accepted.
        Files.writeString(file, "{\"siathora\": {\"wolf\": {\"maxSouls\": \"77\"}}}");
        Config.INSTANCE.reload();
        assertEquals(77, (Integer) Config.INSTANCE.getValue("siathora/wolf/maxSouls"));
        // A key missing from the file gives its default, which setValue replaced.
        assertEquals(500, (Integer) Config.INSTANCE.getValue("siathora/default/maxSouls"));
        // For example, fox is absent from the rewritten file but reads 42, not 500.
        assertEquals(42, (Integer) Config.INSTANCE.getValue("siathora/fox/maxSouls"));
    }

    @Test
    void anEmptyOrMalformedFileGivesTheDefaults() throws Exception {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("siathora.json");
        // An empty file and one cut off mid-object; both reload to 500, and the content is quoted
        // in the failure message.
        for (String content : new String[] {"", "{\"siathora\": {"}) {
            Files.writeString(file, content);
            Config.INSTANCE.reload();
            assertEquals(500, (Integer) Config.INSTANCE.getValue("siathora/wolf/maxSouls"), "'" + content + "'");
        }
    }
}
