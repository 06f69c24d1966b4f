/*
 * Checks the client-side registrations by asking the game's own lookups rather than registry maps.
 * These lookups are entity renderers from created entities, block entity renderers from blocks set
 * into the client world, baked model layers, network receivers, particle factories, the armor
 * renderer table and an item model predicate. It needs a started server and a client joined
 * through a player so that the client world exists.
 */
package dev.soldevel.siathora.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.soldevel.siathora.Siathora;
import dev.soldevel.siathora.TestGame;
import dev.soldevel.siathora.client.armor.model.RefinedScolriteArmorModel;
import dev.soldevel.siathora.client.armor.renderer.RefinedScolriteArmorRenderer;
import dev.soldevel.siathora.client.block.entity.GlassOfSoulsEntityRenderer;
import dev.soldevel.siathora.client.block.entity.SiathoraAltarBlockEntityRenderer;
import dev.soldevel.siathora.client.block.entity.SoulUrnBlockEntityRenderer;
import dev.soldevel.siathora.client.entity.ModelLayers;
import dev.soldevel.siathora.client.entity.model.SiathoraFoxRenderer;
import dev.soldevel.siathora.client.entity.model.SiathoraWolfRenderer;
import dev.soldevel.siathora.common.block.Blocks;
import dev.soldevel.siathora.common.components.Components;
import dev.soldevel.siathora.common.components.SiathoraDataComponent;
import dev.soldevel.siathora.common.entity.Entities;
import dev.soldevel.siathora.common.item.Items;
import dev.soldevel.siathora.common.network.packet.s2c.play.SiathoraAltarSync;
import dev.soldevel.siathora.common.network.packet.s2c.play.SiathoraParticleFlowEffect;
import dev.soldevel.siathora.common.particles.SoulParticle;

import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2400;
import net.minecraft.class_310;
import net.minecraft.class_5272;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** J0, client part: what SiathoraClient.onInitializeClient registers, found through the client's own paths. */
class ClientRegistrationTest {
    @Test
    void clientRegistrations() {
        MinecraftServer server = TestGame.server();
        class_310 client = TestGame.client(TestGame.join(server, "Viewer", 0, 0, 0));
        // The client's world; the entities and blocks below are created in it, not in the server
        // world.
        var world = client.field_1687;

        var entities = client.getEntityRenderDispatcher();
        assertInstanceOf(SiathoraWolfRenderer.class, entities.method_3953(Entities.SIATHORA_WOLF.method_5883(world)));
        assertInstanceOf(SiathoraFoxRenderer.class, entities.method_3953(Entities.SIATHORA_FOX.method_5883(world)));

        List<Class<?>> blockRenderers = List.of(SoulUrnBlockEntityRenderer.class, GlassOfSoulsEntityRenderer.class, SiathoraAltarBlockEntityRenderer.class);
        var blocks = List.of(Blocks.SOUL_URN, Blocks.GLASS_OF_SOULS, Blocks.SIATHORA_ALTAR);
        for (int i = 0; i < 3; i++) {
            // A separate position for each block, so the three block entities do not replace one
            // another.
            class_2338 pos = new class_2338(i, 0, 0);
            world.method_8501(pos, blocks.get(i).method_9564());
            assertInstanceOf(blockRenderers.get(i), client.getBlockEntityRenderDispatcher().get(world.method_8321(pos)));
        }

        for (var layer : List.of(ModelLayers.SIATHORA_WOLF_LAYER, ModelLayers.SIATHORA_FOX_LAYER, ModelLayers.SOUL_URN_LAYER,
                ModelLayers.GLASS_OF_SOULS_LAYER, ModelLayers.SIATHORA_ALTAR_LAYER)) {
            // Every listed layer must bake with a top-level root child; the message names the
            // failing layer.
            assertTrue(client.method_31974().method_32072(layer).children().containsKey("root"), layer.toString());
        }
        // The armor layer is checked through its head part, which must have a helmet child.
        assertTrue(client.method_31974().method_32072(RefinedScolriteArmorModel.LAYER).method_32086("head").children().containsKey("helmet"));

        // Set equality, so any further global receiver fails the test too.
        assertEquals(Set.of(SiathoraParticleFlowEffect.PARTICLE_SYNC, SiathoraAltarSync.SIATHORA_ALTAR_SYNC), ClientPlayNetworking.getGlobalReceivers());

        for (var id : List.of("soul", "soul-none", "soul-hostile", "soul-passive", "soul-player")) {
            // Each id must resolve to a class_2400 in field_41180, or the cast throws.
            class_2400 type = (class_2400) class_7923.field_41180.method_10223(Siathora.id(id));
            // Spawned at the origin with zero velocity; the message names the failing id.
            assertInstanceOf(SoulParticle.class, client.field_1713.method_3056(type, 0, 0, 0, 0, 0, 0), id);
        }

        var armor = ArmorRenderer.RENDERERS.get(Items.REFINED_SCOLRITE_HELMET);
        assertInstanceOf(RefinedScolriteArmorRenderer.class, armor);
        for (var piece : List.of(Items.REFINED_SCOLRITE_CHESTPLATE, Items.REFINED_SCOLRITE_LEGGINGS, Items.REFINED_SCOLRITE_BOOTS)) {
            // assertSame requires all four pieces to map to the one renderer instance, not to
            // equal copies.
            assertSame(armor, ArmorRenderer.RENDERERS.get(piece));
        }

        class_1799 urn = new class_1799(Blocks.SOUL_URN.method_8389());
        // Called with a null entity and 0 as the last argument; the expected results are 0 or 1.
        var hasSiathora = class_5272.get(urn, Siathora.id("has_siathora"));
        assertEquals(0.0F, hasSiathora.call(urn, world, null, 0));
        urn.method_57379(Components.SIATHORA_DATA, SiathoraDataComponent.empty());
        // A component that is present but empty still counts as no siathora.
        assertEquals(0.0F, hasSiathora.call(urn, world, null, 0));
        // Data taken from a freshly created wolf in the server world turns the predicate to 1.
        urn.method_57379(Components.SIATHORA_DATA, SiathoraDataComponent.from(Entities.SIATHORA_WOLF.method_5883(server.method_30002())));
        assertEquals(1.0F, hasSiathora.call(urn, world, null, 0));
    }
}
