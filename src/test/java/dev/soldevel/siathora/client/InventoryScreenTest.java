/*
 * Opens the wolf's inventory from the server and checks the client screen that results. The screen
 * handler must hold the client's copy of the wolf. The drawn output must include the background,
 * two icons, the player's items and the entity preview. A shift-click must move the player's
 * ingots into the wolf. The screen is then reopened, a wolf slot is changed on the server, and the
 * client must draw the change after one server tick.
 */
package dev.soldevel.siathora.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.soldevel.riamphur.enums.SoulType;
import dev.soldevel.siathora.TestGame;
import dev.soldevel.siathora.client.ui.screen.SiathoraInventoryScreen;
import dev.soldevel.siathora.common.entity.Entities;
import dev.soldevel.siathora.common.item.Items;

import java.util.List;

import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** J25 (client part) and J35: the wolf's inventory opened from the server, drawn on the client, shift-clicked. */
class InventoryScreenTest {
    @Test
    void openDrawAndShiftClick() {
        MinecraftServer server = TestGame.server();
        var player = TestGame.join(server, "Overseer", 0, 64, 0);
        var wolf = TestGame.spawn(server.method_30002(), Entities.SIATHORA_WOLF, 0, 64, 0);
        wolf.AcceptSouls(SoulType.PLAYER, 100, player);
        wolf.setStability(0.5F);
        player.method_5804(wolf);
        class_310 client = TestGame.client(player);
        // These five ingots in player slot 0 are drawn in the hotbar and then shift-clicked below.
        player.method_31548().method_5447(0, new class_1799(Items.REFINED_SCOLRITE_INGOT, 5));

        wolf.method_6722(player);
        var screen = assertInstanceOf(SiathoraInventoryScreen.class, client.field_1755);
        var handler = screen.getScreenHandler();
        assertSame(client.field_1687.method_8469(wolf.method_5628()), handler.getEntity());
        // The handler has 15 wolf slots followed by the player's 36 slots (27 main and 9 hotbar).
        assertEquals(15 + 36, handler.field_7761.size());

        class_332 context = new class_332();
        screen.method_25394(context, 0, 0, 0.0F);
        // The 176x166 background is centred in the test's 427x240 scaled window: x = 251 / 2 = 125
        // by integer division, and y = 74 / 2 = 37.
        int x = (427 - 176) / 2;
        int y = (240 - 166) / 2;
        String gui = "texture siathora:textures/gui/container/siathora.png at ";
        // The recorded draws must contain the panel, the two 10x10 icons, the 90x54 area, hotbar
        // slot 0 at (x+8, y+142) and the entity preview box from (x+8, y+18) to (x+60, y+70).
        assertTrue(context.draws.containsAll(List.of("background",
                gui + x + "," + y + " uv 0,0 size 176x166",
                gui + (x + 65) + "," + (y + 24) + " uv 246,20 size 10x10",
                gui + (x + 65) + "," + (y + 39) + " uv 236,30 size 10x10",
                gui + (x + 79) + "," + (y + 17) + " uv 166,202 size 90x54",
                "item 5 siathora:refined_scolrite_ingot at " + (x + 8) + "," + (y + 142),
                "entity " + handler.getEntity() + " in " + (x + 8) + "," + (y + 18) + " to " + (x + 60) + "," + (y + 70) + " size 28")), context.draws::toString);
        // The entity preview must send its vertices through a pass whose texture path starts with
        // the wolf's texture prefix.
        assertTrue(context.vertexConsumers.passes.stream().anyMatch(pass -> pass.layer().texture().method_12832().startsWith("textures/entity/siathora-wolf")));

        // Handler slot 15 + 27 = 42 comes after the 15 wolf slots and the 27 main-inventory slots,
        // so it is the first hotbar slot, which holds the five ingots. The click moves the whole
        // stack to wolf slot 0 and leaves the player's slot empty.
        screen.onMouseClick(handler.field_7761.get(15 + 27), 0, class_1713.field_7794);
        assertEquals(5, wolf.getInventory().method_5438(0).method_7947());
        assertTrue(player.method_31548().method_5438(0).method_7960());

        // Reopened, the client draws the wolf's slot 0 as the server has it; a slot changed on the server follows the next tick.
        wolf.method_6722(player);
        // This slot is changed on the server after the screen has reopened, so only the server
        // tick that follows can bring it to the client.
        wolf.getInventory().method_5447(1, new class_1799(Items.REFINED_SCOLRITE_INGOT, 2));
        server.tick();
        context = new class_332();
        client.field_1755.method_25394(context, 0, 0, 0.0F);
        // Wolf slot 0 is drawn at (x+80, y+18), and slot 1 is drawn 18 pixels to its right, at
        // x+98.
        assertTrue(context.draws.containsAll(List.of("item 5 siathora:refined_scolrite_ingot at " + (x + 80) + "," + (y + 18),
                "item 2 siathora:refined_scolrite_ingot at " + (x + 98) + "," + (y + 18))), context.draws::toString);
    }
}
