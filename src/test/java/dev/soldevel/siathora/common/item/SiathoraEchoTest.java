/*
 * Tests the Siathora Echo on two kinds of target. The echo helper builds a stack carrying a given
 * count of passive and hostile souls and puts it in the main hand. An unowned Siathora wolf takes
 * all of the echo's souls, raises its stability, makes the player its overseer and uses the stack
 * up. A tamed wolf takes only up to its ten-soul limit and starts converting, while the echo keeps
 * the rest and stays in the hand.
 */
package dev.soldevel.siathora.common.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.soldevel.riamphur.components.Components;
import dev.soldevel.riamphur.components.SoulBundleContents;
import dev.soldevel.riamphur.enums.SoulType;
import dev.soldevel.siathora.TestGame;
import dev.soldevel.siathora.common.entity.Entities;
import dev.soldevel.siathora.common.entity.beast.SiathoraWolfEntity;
import dev.soldevel.siathora.ducks.SiathoraConversionDuck;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1493;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** J3: a Siathora Echo used on entities that accept souls. */
class SiathoraEchoTest {
    /**
     * Only the first two soul counts are ever set, and the other two are always 0.
     */
    private static class_1799 echo(class_3222 player, int passive, int hostile) {
        class_1799 stack = new class_1799(Items.SIATHORA_ECHO);
        stack.method_57379(Components.SOUL_CONTENTS, new SoulBundleContents(passive, hostile, 0, 0));
        player.method_6122(class_1268.field_5808, stack);
        return stack;
    }

    @Test
    void echoEmptiesIntoASiathoraAndIsUsedUp() {
        MinecraftServer server = TestGame.server();
        class_3218 world = server.method_30002();
        class_3222 player = TestGame.join(server, "Echoer", 0, 1, 0);
        SiathoraWolfEntity wolf = Entities.SIATHORA_WOLF.method_5883(world);
        wolf.method_23327(1, 1, 0);
        world.method_8649(wolf);
        class_1799 stack = echo(player, 20, 5);
        // The echo's second tooltip line, read through the soul drainer test's helper, gives the
        // sway key for these 20 passive and 5 hostile souls.
        assertEquals("tooltip.siathora.echo_type[tooltip.siathora.sway.small]", SoulDrainerTest.tooltip(stack, player).get(1));

        assertEquals(class_1269.field_5812, player.method_7287(wolf, class_1268.field_5808));
        assertEquals(20, wolf.getSoulCount(SoulType.PASSIVE));
        assertEquals(5, wolf.getSoulCount(SoulType.HOSTILE));
        // Only the passive souls were above 10: one rise of 0.1 from the default 0.8.
        assertEquals(0.9F, wolf.getStability(), 1e-6);
        assertTrue(wolf.isOverseer(player));
        assertTrue(player.method_6047().method_7960());
    }

    @Test
    void aTamedWolfTakesWhatItAcceptsAndTheEchoKeepsTheRest() {
        MinecraftServer server = TestGame.server();
        class_3222 player = TestGame.join(server, "Owner", 0, 1, 0);
        class_1493 wolf = class_1299.field_6055.method_5883(server.method_30002());
        wolf.method_23327(1, 1, 0);
        wolf.method_6170(player);
        server.method_30002().method_8649(wolf);
        // 6 passive and 7 hostile souls against a limit of ten.
        class_1799 stack = echo(player, 6, 7);

        assertEquals(class_1269.field_5812, player.method_7287(wolf, class_1268.field_5808));
        // The wolf reaches 10 by taking all 6 passive and 4 hostile souls. That leaves 0 passive
        // and 7 − 4 = 3 hostile in the echo, which is still a single stack.
        assertEquals(10, ((SiathoraConversionDuck) wolf).siathora$getSouls());
        assertTrue(((SiathoraConversionDuck) wolf).siathora$isConverting());
        assertEquals(new SoulBundleContents(0, 3, 0, 0), stack.method_57824(Components.SOUL_CONTENTS));
        assertEquals(1, stack.method_7947());
    }
}
