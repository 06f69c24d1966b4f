/*
 * Equips each Refined Scolrite armor piece alone on a fresh player. It checks the stack's
 * durability, three attribute totals from the piece, and that the first total returns to 0 once
 * the slot is emptied. Because only one piece is worn at a time, the expected values are per
 * piece: defense 10, 20, 13 and 9, 7.0 and 0.9 for every piece, and durability of 11, 16, 15 and
 * 13 times 76. A final check reads the material's first layer id.
 */
package dev.soldevel.siathora.common.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.soldevel.siathora.TestGame;
import dev.soldevel.siathora.common.armor.Armors;

import net.minecraft.class_1304;
import net.minecraft.class_1738;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

import org.junit.jupiter.api.Test;

/** J7: Refined Scolrite armor worn by a player: the material's modifiers, durability by piece. */
class RefinedScolriteArmorTest {
    @Test
    void eachPieceGivesItsDefenseToughnessAndKnockbackResistance() {
        class_3222 player = TestGame.join(TestGame.server(), "Armored", 0, 1, 0);
        class_1738[] pieces = {(class_1738) Items.REFINED_SCOLRITE_HELMET, (class_1738) Items.REFINED_SCOLRITE_CHESTPLATE,
                (class_1738) Items.REFINED_SCOLRITE_LEGGINGS, (class_1738) Items.REFINED_SCOLRITE_BOOTS};
        int[] defense = {10, 20, 13, 9};
        int[] durability = {11 * 76, 16 * 76, 15 * 76, 13 * 76};
        for (int i = 0; i < pieces.length; i++) {
            class_1799 stack = new class_1799(pieces[i]);
            assertEquals(durability[i], stack.method_7936());
            // The slot comes from the piece's own equipment type, so each piece goes into its
            // matching slot.
            class_1304 slot = pieces[i].method_48398().method_48399();
            player.method_5673(slot, stack);
            assertEquals(defense[i], player.method_45325(class_5134.field_23724));
            assertEquals(7.0, player.method_45325(class_5134.field_23725), 1e-6);
            assertEquals(0.9, player.method_45325(class_5134.field_23718), 1e-6);
            // The slot is emptied before the next piece, so the totals never sum across pieces.
            player.method_5673(slot, class_1799.field_8037);
            assertEquals(0.0, player.method_45325(class_5134.field_23724));
        }
        // The armor layer's texture is looked up in the mod's namespace.
        assertEquals("siathora:refined_scolrite", Armors.REFINED_SCOLRITE.comp_349().comp_2303().get(0).comp_2306().toString());
    }
}
