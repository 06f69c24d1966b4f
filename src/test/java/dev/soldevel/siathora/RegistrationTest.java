/*
 * Checks, after one boot of the loaded game, what the common initializer left in each registry
 * under the siathora namespace, then that mixins took effect on live objects. Registry checks
 * compare sets of id paths gathered by ours, so order is ignored, and only counts are fixed where
 * names are not listed. The second half needs a started server and a joined player, since entities
 * are created in the server's world.
 */
package dev.soldevel.siathora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.soldevel.riamphur.interfaces.SoulAccessor;
import dev.soldevel.siathora.common.entity.Entities;
import dev.soldevel.siathora.common.network.packet.c2s.play.FlightControlsPacket;
import dev.soldevel.siathora.common.network.packet.s2c.play.SiathoraAltarSync;
import dev.soldevel.siathora.common.network.packet.s2c.play.SiathoraInventoryOpen;
import dev.soldevel.siathora.common.network.packet.s2c.play.SiathoraParticleFlowEffect;
import dev.soldevel.siathora.common.talismans.Talismans;
import dev.soldevel.siathora.ducks.FlightControlsDuck;
import dev.soldevel.siathora.ducks.ShouldSkipDeathDrop;
import dev.soldevel.siathora.ducks.SiathoraConversionDuck;

import java.util.Set;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_1299;
import net.minecraft.class_1747;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J0, common part: what Siathora.onInitialize registers, with the mixins applied by the loader. */
class RegistrationTest {
    /**
     * Runs once before the class's tests. boot is synchronized and sets a temporary fabric.gameDir
     * only when none is set, so repeated calls from other test classes keep one game directory.
     */
    @BeforeAll
    static void boot() {
        TestGame.boot();
    }

    /**
     * Keeps ids whose namespace is exactly siathora and returns their paths, e.g.
     * siathora:soul_urn gives soul_urn. Ids of other mods are dropped, and the set makes order
     * irrelevant.
     */
    private static <T> Set<String> ours(class_2378<T> registry) {
        return registry.method_10235().stream().filter(id -> id.method_12836().equals("siathora")).map(class_2960::method_12832)
                .collect(Collectors.toSet());
    }

    @Test
    void commonRegistrationsAndMixins() {
        assertEquals(Set.of("slot", "soul_energy", "siathora_data", "talisman_data", "flute_mode"), ours(class_7923.field_49658));
        assertEquals(34, ours(class_7923.field_41178).size());
        assertEquals(19, ours(class_7923.field_41175).size());
        // Each siathora id in field_41175 must have an entry under the same id in field_41178 that
        // is a class_1747, so no block lacks its item.
        for (String block : ours(class_7923.field_41175)) {
            assertInstanceOf(class_1747.class, class_7923.field_41178.method_10223(Siathora.id(block)));
        }
        var group = class_7923.field_44687.method_10223(Siathora.id("siathora_shenanigans"));
        // Stacks are reduced to item paths without namespace. Equality therefore means the group
        // lists every siathora item and no item whose path falls outside that set.
        assertEquals(ours(class_7923.field_41178), group.method_47313().stream()
                .map(stack -> class_7923.field_41178.method_10221(stack.method_7909()).method_12832()).collect(Collectors.toSet()));
        assertEquals(Set.of("refined_scolrite"), ours(class_7923.field_48976));
        assertEquals(Set.of("soul_urn", "glass_of_souls", "siathora_altar"), ours(class_7923.field_41181));
        assertEquals(Set.of("siathora_wolf", "siathora_fox"), ours(class_7923.field_41177));
        assertEquals(Set.of("slashed", "threatened"), ours(class_7923.field_41174));
        assertEquals(4, ours(class_7923.field_41172).size());
        assertEquals(5, ours(class_7923.field_41180).size());
        // The talisman registry is itself a class_2378, so the same helper applies.
        assertEquals(Set.of("passive", "passive_kind", "passive_entity", "aggressive"), ours(Talismans.TALISMANS));
        assertEquals(Set.of("open_siathora_inventory"), ours(class_7923.field_41187));
        // Lookup by id in the play-phase payload registries: one client-to-server and three
        // server-to-client.
        assertNotNull(PayloadTypeRegistry.playC2S().get(FlightControlsPacket.ID));
        assertNotNull(PayloadTypeRegistry.playS2C().get(SiathoraInventoryOpen.ID));
        assertNotNull(PayloadTypeRegistry.playS2C().get(SiathoraParticleFlowEffect.ID));
        assertNotNull(PayloadTypeRegistry.playS2C().get(SiathoraAltarSync.ID));
        // The ritual_recipes reload listener must be registered for the field_14190 resource type.
        assertTrue(ResourceManagerHelper.get(class_3264.field_14190).listenerIds().contains(Siathora.id("ritual_recipes")));

        MinecraftServer server = TestGame.server();
        // A joined player is needed for the player-side interface checks below.
        class_3222 player = TestGame.join(server, "Overseer", 0, 0, 0);
        var wolf = Entities.SIATHORA_WOLF.method_5883(server.method_30002());
        // The wolf's field_23717 attribute must read 40.0 straight after creation, before any
        // tick.
        assertEquals(40.0, wolf.method_5996(class_5134.field_23717).method_6201());
        // The vanilla entity types field_17943 and field_6055 can only pass these checks if the
        // mixins were applied at load.
        assertInstanceOf(SiathoraConversionDuck.class, class_1299.field_17943.method_5883(server.method_30002()));
        assertInstanceOf(SiathoraConversionDuck.class, class_1299.field_6055.method_5883(server.method_30002()));
        assertInstanceOf(ShouldSkipDeathDrop.class, wolf);
        assertInstanceOf(FlightControlsDuck.class, player);
        assertInstanceOf(SoulAccessor.class, player);
    }
}
