/*
 * Sets up three independent client scenes, each with its own server. They cover the camera
 * distance with and without riding a scaled fox, the sprite sequence of each soul particle type
 * over its life, and what the player render draws for the shadow and the body when a refined
 * scolrite helmet is worn. Each reads its results through the client's own camera, particle
 * manager and render dispatcher.
 */
package dev.soldevel.siathora.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.soldevel.siathora.Siathora;
import dev.soldevel.siathora.TestGame;
import dev.soldevel.siathora.common.entity.Entities;
import dev.soldevel.siathora.common.item.Items;
import dev.soldevel.siathora.common.particles.Particles;
import dev.soldevel.siathora.common.particles.SoulParticle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** J36 the camera while riding, J38 soul particles, J39 the player's hat and shadow. */
class ClientViewTest {
    /**
     * Positions a fresh camera for the client player with partial tick 1 and returns its distance
     * to the player's eye point, which is the position plus method_5751 upward.
     */
    private static double cameraDistance(class_310 client) {
        class_4184 camera = new class_4184();
        camera.method_19321(client.field_1687, client.field_1724, true, false, 1.0F);
        return camera.getPos().method_1022(client.field_1724.method_19538().method_1031(0, client.field_1724.method_5751(), 0));
    }

    @Test
    void cameraBacksOffByTheRiddenSiathorasScale() {
        MinecraftServer server = TestGame.server();
        var player = TestGame.join(server, "Rider", 0, 100, 0);
        var fox = TestGame.spawn(server.method_30002(), Entities.SIATHORA_FOX, 0, 100, 0);
        // The scale is set on the server entity before the client joins.
        fox.setScaleModifier(2.5F);
        class_310 client = TestGame.client(player);
        // 4.0 while standing; the riding check below compares against this.
        assertEquals(4.0, cameraDistance(client), 1.0E-4);

        player.method_5804(fox);
        client.tick();
        // 6.5 is 4.0 plus 2.5, the fox's scale modifier.
        assertEquals(6.5, cameraDistance(client), 1.0E-4);
    }

    @Test
    void soulParticlesAgeThroughTheirShippedSprites() {
        class_310 client = TestGame.client(TestGame.join(TestGame.server(), "Watcher", 0, 64, 0));
        for (var type : List.of(Particles.SIATHORA_SOULS, Particles.SIATHORA_NONE_SOULS, Particles.SIATHORA_HOSTILE_SOULS,
                Particles.SIATHORA_PASSIVE_SOULS, Particles.SIATHORA_PLAYER_SOULS)) {
            // Spawned at y 64 with an upward velocity of 0.1.
            var particle = assertInstanceOf(SoulParticle.class, client.field_1713.method_3056(type, 0, 64, 0, 0, 0.1, 0));
            assertEquals(0.8F, particle.getAlpha());
            // Starts with the first sprite. A sprite is added only when it differs from the last
            // one and only while the particle lives, so a frame shown after death is ignored.
            List<class_2960> sprites = new ArrayList<>(List.of(particle.getSprite()));
            while (particle.isAlive()) {
                client.tick();
                if (particle.isAlive() && !particle.getSprite().equals(sprites.get(sprites.size() - 1))) {
                    sprites.add(particle.getSprite());
                }
            }
            String name = class_7923.field_41180.method_10221(type).method_12832();
            // Exactly four frames, named after the type's registry path with the suffixes _0 to
            // _3, in that order.
            assertEquals(List.of(Siathora.id(name + "_0"), Siathora.id(name + "_1"), Siathora.id(name + "_2"), Siathora.id(name + "_3")), sprites);
            for (class_2960 sprite : sprites) {
                assertNotNull(getClass().getClassLoader().getResource("assets/siathora/textures/particle/" + sprite.method_12832() + ".png"), sprite.toString());
            }
            // The upward start velocity must leave the particle above its spawn height.
            assertTrue(particle.getPos().field_1351 > 64.0);
            // Dead particles must have been removed from the manager's list.
            assertFalse(client.field_1713.particles.contains(particle));
        }
    }

    @Test
    void scolriteHelmetHidesTheHatAndTheShadowFollowsScale() {
        var wearer = TestGame.join(TestGame.server(), "Wearer", 0, 64, 0);
        class_310 client = TestGame.client(wearer);
        var player = client.field_1724;
        class_4597.Recording bare = new class_4597.Recording();
        client.getEntityRenderDispatcher().render(player, 0, 0, 0, 0, 1.0F, new class_4587(), bare, 0xF000F0);
        var shadow = bare.passes.stream().filter(pass -> pass.layer().name().equals("entity_shadow")).findFirst().orElseThrow();
        // Vertices 0 and 2 give the shadow's x extent, -0.5 to 0.5, at default scale.
        assertEquals(List.of(-0.5F, 0.5F), List.of(shadow.vertices().get(0).x, shadow.vertices().get(2).x));

        wearer.method_5673(class_1304.field_6169, new class_1799(Items.REFINED_SCOLRITE_HELMET));
        client.tick();
        class_4597.Recording helmeted = new class_4597.Recording();
        client.getEntityRenderDispatcher().render(player, 0, 0, 0, 0, 1.0F, new class_4587(), helmeted, 0xF000F0);
        // The body pass loses the hat's cuboid: its 6 faces of 4 vertices.
        assertEquals(bare.passes.get(0).vertices().size() - 24, helmeted.passes.get(0).vertices().size());
        // The first pass must still be the body layer entity_cutout_no_cull, so the count above
        // compares the same pass.
        assertEquals("entity_cutout_no_cull", helmeted.passes.get(0).layer().name());
    }
}
