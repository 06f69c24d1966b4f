/*
 * Tests altar recipe loading and lookup. A resource reload runs with System.err captured so the
 * loader's log lines can be checked, and the loaded recipe ids are compared as strings. find
 * builds an altar input and passes it to AltarRecipeManager.findRecipe. The input is a five-slot
 * inventory whose slot 0 stays empty and whose slots 1 onward hold one of each given item in
 * order, a fluid storage set to the given amount, and an empty talisman as the main stack.
 */
package dev.soldevel.siathora.common.recipes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.soldevel.riamphur.items.Items;
import dev.soldevel.siathora.TestGame;
import dev.soldevel.siathora.common.block.entity.SiathoraAltarBlockEntity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.class_1277;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** J30: altar recipes read at each data reload, found from the altar's inputs. */
class AltarRecipeManagerTest {
    private static AltarRecipe find(long fluid, class_1792... secondaries) {
        class_1277 inventory = new class_1277(5);
        for (int i = 0; i < secondaries.length; i++) {
            inventory.method_5447(i + 1, new class_1799(secondaries[i]));
        }
        SiathoraAltarBlockEntity.FluidStorage storage = new SiathoraAltarBlockEntity.FluidStorage();
        storage.setAmount(fluid);
        return AltarRecipeManager.findRecipe(new class_1799(dev.soldevel.siathora.common.item.Items.EMPTY_TALISMAN), inventory, storage);
    }

    @Test
    void reloadReadsTheShippedRecipesAndSkipsAMalformedOne() {
        MinecraftServer server = TestGame.server();
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush is on, so every line written during the reload is in the buffer before it is
        // read.
        System.setErr(new PrintStream(log, true));
        try {
            server.reloadResources();
        } finally {
            System.setErr(err);
        }
        // The shipped data holds one file that fails to parse and four that load. The captured log
        // text is the failure message, which helps when either check fails.
        assertTrue(log.toString().contains("Failed to parse ritual recipe"), log::toString);
        assertTrue(log.toString().contains("Loaded 4 ritual recipes"), log::toString);
        assertEquals(Set.of("siathora:altar_recipe/aggressive_talisman.json", "siathora:altar_recipe/passive_entity_talisman.json",
                "siathora:altar_recipe/passive_kind_talisman.json", "siathora:altar_recipe/passive_talisman.json"),
                AltarRecipeManager.getRecipes().keySet().stream().map(class_2960::toString).collect(Collectors.toSet()));

        class_1792 passive = Items.PASSIVE_SOUL;
        class_1792 player = Items.PLAYER_SOUL;
        assertEquals(dev.soldevel.siathora.common.item.Items.PASSIVE_ENTITY_TALISMAN,
                find(81000, passive, passive, player, player).getOutput().method_7909());
        assertEquals(dev.soldevel.siathora.common.item.Items.AGGRESSIVE_TALISMAN,
                find(81000, Items.HOSTILE_SOUL, Items.HOSTILE_SOUL, Items.HOSTILE_SOUL, Items.HOSTILE_SOUL).getOutput().method_7909());
        // One unit under the 81000 that matched above gives null.
        assertNull(find(80999, passive, passive, player, player));
        // The same four items in another slot order give null, so matching depends on slot
        // position.
        assertNull(find(81000, player, player, passive, passive));
        // Three of the four items give null too.
        assertNull(find(81000, passive, passive, player));
    }
}
