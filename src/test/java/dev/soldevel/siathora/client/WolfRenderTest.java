/*
 * Renders the client's copy of a wolf through the entity render dispatcher into a recording buffer
 * and checks the passes. It expects the base and emissive textures, then one translucent overlay
 * per soul type whose frame, UVs and colour the test recomputes. It also expects a text label once
 * the wolf is named, and a different texture set once it is scaled past 2.
 */
package dev.soldevel.siathora.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.soldevel.siathora.TestGame;
import dev.soldevel.siathora.common.entity.Entities;
import dev.soldevel.siathora.common.entity.beast.SiathoraWolfEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** J33: the wolf drawn through its registered renderer: variant, emissive pass, soul overlays, name label. */
class WolfRenderTest {
    private static final String ENTITY = "siathora:textures/entity/";
    /** Overlay order: player, passive, hostile, boss; their colours (SoulTypeExtension). */
    private static final int[][] COLOURS = {{200, 192, 134}, {95, 222, 228}, {202, 29, 44}, {87, 29, 141}};

    private static class_4597.Recording render(class_310 client, SiathoraWolfEntity wolf) {
        class_4597.Recording frame = new class_4597.Recording();
        client.getEntityRenderDispatcher().render(wolf, 0, 0, 0, 0, 0.0F, new class_4587(), frame, 0xF000F0);
        return frame;
    }

    private static List<String> passes(class_4597.Recording frame) {
        return frame.passes.stream().map(pass -> pass.layer().name() + " " + pass.layer().texture()).toList();
    }

    @Test
    void drawsVariantEmissiveSoulOverlaysAndLabel() {
        MinecraftServer server = TestGame.server();
        class_3218 world = server.method_30002();
        TestGame.floor(world, TestGame.stone(), -3, -3, 3, 3, -1);
        var player = TestGame.join(server, "Overseer", 0, 0, 3);
        // Of the 500 a type may hold: player 150, passive 50, hostile 100, boss 25.
        int[] souls = {150, 50, 100, 25};
        // The helper takes its soul counts in a different order from the overlays; souls above
        // lists them in overlay order.
        var served = TestGame.siathora(world, Entities.SIATHORA_WOLF, 0, 0, 0, player, 50, 100, 150, 25);
        class_310 client = TestGame.client(player);
        // Seven server ticks and seven client ticks let the client copy appear and advance
        // field_6012, which the frame and alpha below depend on.
        TestGame.tick(server, 7);
        for (int i = 0; i < 7; i++) {
            client.tick();
        }
        var wolf = (SiathoraWolfEntity) client.field_1687.method_8469(served.method_5628());

        class_4597.Recording normal = render(client, wolf);
        List<String> expected = new ArrayList<>(List.of("entity_cutout_no_cull " + ENTITY + "siathora-wolf-normal.png",
                "entity_translucent_emissive " + ENTITY + "siathora-wolf-normal-emissive.png"));
        // The UV offset starts from the wolf's UUID hash. Java's remainder lies between -999 and
        // 999, so the start falls between -0.25 and 0.25. Each overlay adds 0.25 × i to the
        // running value, so the offsets grow by 0, 0.25, 0.75 and 1.5 in total.
        float offset = (wolf.method_5667().hashCode() % 1000) / 1000.0F * 0.25F;
        List<class_4597.Vertex> base = normal.passes.get(0).vertices();
        for (int i = 0; i < 4; i++) {
            float share = souls[i] / 500.0F;
            // The overlay frame is field_6012 × (share + 0.3) mod 30, truncated. For example, the
            // player share 150 / 500 = 0.3 with field_6012 at 10 gives 10 × 0.6 = 6, so frame 6.
            expected.add("entity_translucent_emissive " + ENTITY + "vein/overlay/frames/overlay_frame_" + (int) (wolf.field_6012 * (share + 0.3F) % 30) + ".png");
            offset += 0.25F * i;
            // For i = 0 the sine is 0, so the player alpha is 0.3 × 0.3 = 0.09, and (int) (0.09 ×
            // 255) = 22 puts 0x16 in the top byte.
            float alpha = (0.3F + 0.3F * (float) Math.sin(wolf.field_6012 * (0.7 * i) / 40)) * share;
            int colour = (int) (alpha * 255) << 24 | COLOURS[i][0] << 16 | COLOURS[i][1] << 8 | COLOURS[i][2];
            // The overlays follow the base and emissive passes, so type i is pass 2 + i. Each
            // overlay repeats the base mesh vertex for vertex, with its UVs halved and shifted by
            // the offset.
            List<class_4597.Vertex> overlay = normal.passes.get(2 + i).vertices();
            assertEquals(base.size(), overlay.size());
            for (int v = 0; v < base.size(); v++) {
                assertEquals(offset + base.get(v).u * 0.5F, overlay.get(v).u, 1.0E-5);
                assertEquals(offset + base.get(v).v * 0.5F, overlay.get(v).v, 1.0E-5);
                assertEquals(Integer.toHexString(colour), Integer.toHexString(overlay.get(v).color));
            }
        }
        assertEquals(expected, passes(normal));

        // A name tag's name: a label of its glyphs above the model.
        served.method_5665(class_2561.method_43470("Rex"));
        client.tick();
        class_4597.Recording named = render(client, wolf);
        // The label is the seventh pass, after the base pass, the emissive pass and the four
        // overlays.
        assertEquals("text minecraft:textures/font/ascii.png", passes(named).get(6));
        List<class_4597.Vertex> label = named.passes.get(6).vertices();
        // "Rex" draws three glyphs of four vertices each.
        assertEquals(3 * 4, label.size());
        // top is the highest y among the base model's vertices from the unnamed frame.
        float top = (float) base.stream().mapToDouble(vertex -> vertex.y).max().orElseThrow();
        assertTrue(label.stream().allMatch(vertex -> vertex.y > top), "label above the model's top " + top);

        // Past scale 2 the medium variant shows, with its own textures.
        served.setScaleModifier(2.5F);
        client.tick();
        class_4597.Recording medium = render(client, wolf);
        assertEquals(List.of("entity_cutout_no_cull " + ENTITY + "siathora-wolf-medium.png",
                "entity_translucent_emissive " + ENTITY + "siathora-wolf-medium-emissive.png"), passes(medium).subList(0, 2));
        assertNotEquals(base.size(), medium.passes.get(0).vertices().size());
    }
}
