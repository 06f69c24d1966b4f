/*
 * Places each block with the test player on a scolrite floor, lets the client catch up, renders
 * the client's block entity through the dispatcher and reads the recorded passes. Checks cover the
 * layer name and texture per pass, plus vertex colours and coordinate averages or spans. JUnit
 * makes a new instance per test method by default, so each test gets its own server, world and
 * player from the field initializers.
 */
package dev.soldevel.siathora.client;

import static dev.soldevel.riamphur.items.Items.HOSTILE_SOUL;
import static dev.soldevel.riamphur.items.Items.PASSIVE_SOUL;
import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.soldevel.siathora.TestGame;
import dev.soldevel.siathora.common.block.Blocks;
import dev.soldevel.siathora.common.entity.Entities;
import dev.soldevel.siathora.common.item.Items;

import java.util.DoubleSummaryStatistics;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** J34: the urn, glass of souls and altar drawn by their registered renderers from the client's block entities. */
class BlockEntityRenderTest {
    private static final String BLOCK = "siathora:textures/block/";
    private final MinecraftServer server = TestGame.server();
    private final class_3218 world = server.method_30002();
    /**
     * Stands at 0.5, 64, 3.5, three blocks from the placed block along z.
     */
    private final class_3222 player = TestGame.join(server, "Keeper", 0.5, 64, 3.5);

    /**
     * Ticks the client first so its world mirrors the server, then renders the block entity at pos
     * with partial tick 0 into a fresh recording.
     */
    private class_4597.Recording render(class_310 client, class_2338 pos) {
        client.tick();
        class_4597.Recording frame = new class_4597.Recording();
        client.getBlockEntityRenderDispatcher().render(client.field_1687.method_8321(pos), 0.0F, new class_4587(), frame);
        return frame;
    }

    /**
     * One string per pass, made of the layer name, a space, then the texture id, in recording
     * order.
     */
    private static List<String> passes(class_4597.Recording frame) {
        return frame.passes.stream().map(pass -> pass.layer().name() + " " + pass.layer().texture()).toList();
    }

    /**
     * axis 0 reads x, 1 reads y, and any other value reads z.
     */
    private static DoubleSummaryStatistics stats(class_4597.Pass pass, int axis) {
        return pass.vertices().stream().mapToDouble(vertex -> axis == 0 ? vertex.x : axis == 1 ? vertex.y : vertex.z).summaryStatistics();
    }

    @Test
    void urnTexturesFollowWhetherItHoldsASiathora() {
        TestGame.floor(world, Blocks.SCOLRITE, -4, -4, 4, 4, 63);
        class_2338 pos = new class_2338(0, 64, 0);
        // use hits the top of the block below, so the urn lands at pos.
        TestGame.use(player, pos.method_10074(), new class_1799(Blocks.SOUL_URN));
        class_310 client = TestGame.client(player);
        assertEquals(List.of("entity_solid " + BLOCK + "soul-urn.png"), passes(render(client, pos)));

        // Ten souls of the first kind TestGame.siathora feeds, given to a fox owned by the player,
        // two blocks from the urn.
        TestGame.siathora(world, Entities.SIATHORA_FOX, 0.5, 64, 2.5, player, 10);
        // An empty-handed use on the urn itself, after which the render must switch to the active
        // texture plus an emissive overlay.
        TestGame.use(player, pos, class_1799.field_8037);
        assertEquals(List.of("entity_solid " + BLOCK + "soul-urn-active.png", "entity_translucent_emissive " + BLOCK + "soul-urn-active-emissive.png"),
                passes(render(client, pos)));
    }

    @Test
    void glassIsTintedByItsSouls() {
        TestGame.floor(world, Blocks.SCOLRITE, -2, -2, 2, 2, 63);
        class_2338 pos = new class_2338(0, 64, 0);
        TestGame.use(player, pos.method_10074(), new class_1799(Blocks.GLASS_OF_SOULS));
        // Souls are used on the glass at pos, not on the floor below it.
        TestGame.use(player, pos, new class_1799(PASSIVE_SOUL, 8));
        TestGame.use(player, pos, new class_1799(HOSTILE_SOUL, 4));
        class_310 client = TestGame.client(player);
        // The client's world time follows the server's: 10 ticks give frame 10 / 5 % 4 + 1.
        TestGame.tick(server, 10);
        class_4597.Recording frame = render(client, pos);
        assertEquals(List.of("entity_translucent " + BLOCK + "glass-of-souls-base.png",
                "entity_translucent_emissive " + BLOCK + "glass-of-souls-3.png"), passes(frame));
        // -1 has every bit set, so the base pass is drawn with all four channels at 255.
        assertEquals(-1, frame.passes.get(0).vertices().get(0).color);
        // 8 passive and 4 hostile of 4 x 15: two thirds the passive colour, a third the hostile, alpha 12/60.
        float[] expected = {(95 * 2 + 202) / 3.0F, (222 * 2 + 29) / 3.0F, (228 * 2 + 44) / 3.0F, 255 * 0.2F};
        for (class_4597.Vertex vertex : frame.passes.get(1).vertices()) {
            // Unpacked as red, green, blue, alpha. Alpha uses >>> so that a value of 128 or more
            // stays positive instead of sign-extending.
            int[] argb = {vertex.color >> 16 & 255, vertex.color >> 8 & 255, vertex.color & 255, vertex.color >>> 24};
            for (int i = 0; i < 4; i++) {
                // Expected values are fractional, e.g. red (190 + 202) / 3 = 130.67 and alpha 255
                // × 0.2 = 51, so a delta of 1 allows for rounding to ints.
                assertEquals(expected[i], argb[i], 1.0F);
            }
        }
    }

    @Test
    void altarShowsItsItemsMovingInAndItsFluid() {
        TestGame.floor(world, Blocks.SCOLRITE, -2, -2, 2, 2, 63);
        class_2338 pos = new class_2338(0, 64, 0);
        TestGame.use(player, pos.method_10074(), new class_1799(Blocks.SIATHORA_ALTAR));
        class_310 client = TestGame.client(player);
        class_4597.Recording empty = render(client, pos);
        assertEquals(List.of("entity_translucent " + BLOCK + "siathora_altar_entity.png"), passes(empty));
        // Zero y span: with nothing inside, every vertex of the altar pass lies at one height.
        assertEquals(0.0, stats(empty.passes.get(0), 1).getMax() - stats(empty.passes.get(0), 1).getMin(), 1.0E-6);

        // The passive talisman's recipe with 3 of 9 bottles: half-way through its 60 ticks.
        TestGame.use(player, pos, new class_1799(Items.EMPTY_TALISMAN));
        class_1799 souls = new class_1799(PASSIVE_SOUL, 4);
        class_1799 bottles = new class_1799(Items.SIATHORA_ESSENCE_BOTTLE, 3);
        // i 0 to 3 use the soul stack and i 4 to 6 the bottles: four soul uses, then three bottle
        // uses.
        for (int i = 0; i < 7; i++) {
            TestGame.use(player, pos, i < 4 ? souls : bottles);
        }
        TestGame.tick(server, 30);
        class_4597.Recording frame = render(client, pos);
        String soul = "item_entity_translucent_cull riamphur:textures/item/passive_soul.png";
        // Order: the talisman item, one pass per soul use, then the altar with its fluid last.
        assertEquals(List.of("item_entity_translucent_cull siathora:textures/item/empty_talisman.png", soul, soul, soul, soul,
                "entity_translucent " + BLOCK + "siathora_altar_entity.png"), passes(frame));
        // The talisman sits at the block's centre, 0.5 on both x and z.
        assertEquals(0.5, stats(frame.passes.get(0), 0).getAverage(), 1.0E-4);
        assertEquals(0.5, stats(frame.passes.get(0), 2).getAverage(), 1.0E-4);
        // Slot 1 starts at the corner (+0.37, -0.37) and is half-way to the centre.
        assertEquals(0.5 + 0.185, stats(frame.passes.get(1), 0).getAverage(), 1.0E-4);
        assertEquals(0.5 - 0.185, stats(frame.passes.get(1), 2).getAverage(), 1.0E-4);
        // The fluid's y span must be a third of 5/16, 0.3125 / 3 ≈ 0.1042, matching 3 of 9
        // bottles.
        DoubleSummaryStatistics fluid = stats(frame.passes.get(5), 1);
        assertEquals(5 / 16.0 / 3.0, fluid.getMax() - fluid.getMin(), 1.0E-5);
    }
}
