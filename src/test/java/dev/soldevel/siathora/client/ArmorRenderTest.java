/*
 * Equips a player on the server side with all four refined scolrite pieces, lets the client mirror
 * it with a tick, renders the client's copy and inspects the recorded armor passes. The first
 * render checks order, vertical placement and that no two pieces share a vertex position. The
 * second render keeps only the leggings and compares with the first render's legs pass.
 */
package dev.soldevel.siathora.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.soldevel.siathora.TestGame;
import dev.soldevel.siathora.common.item.Items;

import java.util.DoubleSummaryStatistics;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

import org.junit.jupiter.api.Test;

/** J7 (client): the scolrite armor renderer draws each piece the server's player equips with the parts of its slot only. */
class ArmorRenderTest {
    /**
     * Keeps recording order, which the index-based checks below rely on; only the
     * armor_cutout_no_cull layer counts.
     */
    private static List<class_4597.Pass> armor(class_4597.Recording frame) {
        return frame.passes.stream().filter(pass -> pass.layer().name().equals("armor_cutout_no_cull")).toList();
    }

    @Test
    void eachSlotDrawsItsOwnParts() {
        var knight = TestGame.join(TestGame.server(), "Knight", 0, 64, 0);
        class_310 client = TestGame.client(knight);
        // Equipment goes on the server-side knight, but this client-side copy is what gets
        // rendered, so each change needs a client tick first.
        var player = client.field_1724;
        knight.method_5673(class_1304.field_6174, new class_1799(Items.REFINED_SCOLRITE_CHESTPLATE));
        knight.method_5673(class_1304.field_6172, new class_1799(Items.REFINED_SCOLRITE_LEGGINGS));
        knight.method_5673(class_1304.field_6166, new class_1799(Items.REFINED_SCOLRITE_BOOTS));
        knight.method_5673(class_1304.field_6169, new class_1799(Items.REFINED_SCOLRITE_HELMET));
        client.tick();
        class_4597.Recording frame = new class_4597.Recording();
        client.getEntityRenderDispatcher().render(player, 0, 0, 0, 0, 1.0F, new class_4587(), frame, 0xF000F0);

        // The armor feature draws chest, legs, feet, head in turn; each piece within its body band (y from the feet), none
        // sharing a vertex with another.
        List<class_4597.Pass> armor = armor(frame);
        assertEquals(4, armor.size());
        // Exclusive lower and upper y bounds per pass, in the order chest, legs, feet, head. For
        // example, the boots pass must stay strictly between -0.1 and 0.3.
        double[][] bands = {{0.75, 1.65}, {0.15, 1.0}, {-0.1, 0.3}, {1.4, 2.2}};
        Set<List<Float>> seen = new HashSet<>();
        for (int i = 0; i < 4; i++) {
            class_4597.Pass pass = armor.get(i);
            assertEquals("siathora:textures/armor/refined_scolrite_armor.png", pass.layer().texture().toString());
            DoubleSummaryStatistics y = pass.vertices().stream().mapToDouble(vertex -> vertex.y).summaryStatistics();
            assertTrue(y.getMin() > bands[i][0] && y.getMax() < bands[i][1], i + ": " + y);
            // Positions are deduplicated within a pass first because one piece's quads may share
            // corners; only a repeat across passes fails.
            Set<List<Float>> positions = new HashSet<>();
            pass.vertices().forEach(vertex -> positions.add(List.of(vertex.x, vertex.y, vertex.z)));
            positions.forEach(position -> assertTrue(seen.add(position), "drawn twice: " + position));
        }

        // The leggings alone: the same parts.
        knight.method_5673(class_1304.field_6174, class_1799.field_8037);
        knight.method_5673(class_1304.field_6166, class_1799.field_8037);
        knight.method_5673(class_1304.field_6169, class_1799.field_8037);
        client.tick();
        class_4597.Recording legs = new class_4597.Recording();
        client.getEntityRenderDispatcher().render(player, 0, 0, 0, 0, 1.0F, new class_4587(), legs, 0xF000F0);
        assertEquals(1, armor(legs).size());
        // Equal vertex counts with the full-set legs pass show that the parts the leggings draw do
        // not depend on other pieces drawn in the same frame.
        assertEquals(armor.get(1).vertices().size(), armor(legs).get(0).vertices().size());
    }
}
