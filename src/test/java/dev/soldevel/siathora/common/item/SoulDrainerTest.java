/*
 * Tests a soul-draining item on a server player and on a client-side player. count sums matching
 * stacks over field_7547 of method_31548, and tooltip turns a stack's lines into strings;
 * SiathoraKeyTest reuses tooltip. The first test uses the item and ticks until a soul appears. It
 * derives the XP and health drains from what the player lost, then fills the inventory so the next
 * soul lands as an entity, and checks the cooldown after release. The second test releases after
 * nine ticks, then drives a client player's use by hand to show that nothing changes.
 */
package dev.soldevel.siathora.common.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import dev.soldevel.riamphur.items.Items;
import dev.soldevel.siathora.TestGame;
import dev.soldevel.siathora.common.components.Components;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** J2: the Soul Drainer, used and held by a player, released. */
class SoulDrainerTest {
    private static final class_1792 DRAINER = dev.soldevel.siathora.common.item.Items.SOUL_DRAINER;

    /**
     * Adds up the counts of every matching stack, so several partial stacks sum together; gives 0
     * when none match.
     */
    static int count(class_1657 player, class_1792 item) {
        return player.method_31548().field_7547.stream().filter(s -> s.method_31574(item)).mapToInt(class_1799::method_7947).sum();
    }

    static List<String> tooltip(class_1799 stack, class_1657 player) {
        // The tests expect translation keys with their arguments in brackets, as in
        // "tooltip.siathora.soul_drainer.2[8, 100]".
        return stack.method_7950(class_1792.class_9635.field_51353, player, class_1836.field_41070).stream().map(class_2561::getString).toList();
    }

    @Test
    void drainsXpAndHealthIntoASoulThenCoolsDownOnRelease() {
        MinecraftServer server = TestGame.server();
        class_3222 player = TestGame.join(server, "Drainer", 0, 1, 0);
        // The player starts at 100 here, so 100 minus field_7495 later gives the number of XP
        // drains.
        player.method_7255(100);
        class_1799 stack = new class_1799(DRAINER);
        player.method_6122(class_1268.field_5808, stack);

        // The first use returns field_21466; the same call after release returns field_5811
        // instead.
        assertEquals(class_1269.field_21466, player.field_13974.method_14256(player, server.method_30002(), stack, class_1268.field_5808));
        int ticks = 0;
        // Ticks one at a time until the first soul shows up, with 60 as a limit so a drain that
        // never finishes fails the assertions instead of looping forever.
        while (count(player, Items.PLAYER_SOUL) == 0 && ticks < 60) {
            TestGame.tick(server, 1);
            ticks++;
        }
        // Every second usage tick took 1 XP (+5) and, now and then, 0.8 health (+4); 100 went into the soul.
        int xpDrains = 100 - player.field_7495;
        // Health lost from a full 20, divided by 0.8 and rounded. For example, 17.6 health left
        // gives (20 - 17.6) / 0.8 = 3 drains.
        int healthDrains = Math.round((20.0F - player.method_6032()) / 0.8F);
        // One XP drain per second tick, counting the use call itself. For example, 9 ticks give (9
        // + 1) / 2 = 5 drains.
        assertEquals((ticks + 1) / 2, xpDrains);
        assertEquals(1, count(player, Items.PLAYER_SOUL));
        // The energy left over after the 100 that made the soul. For example, 20 XP drains and 2
        // health drains give 5*20 + 4*2 - 100 = 8.
        assertEquals(5 * xpDrains + 4 * healthDrains - 100, stack.method_57825(Components.SOUL_ENERGY, 0));
        // The third tooltip line shows the current energy next to the 100 a soul needs.
        assertEquals("tooltip.siathora.soul_drainer.2[" + stack.method_57825(Components.SOUL_ENERGY, 0) + ", 100]",
                tooltip(stack, player).get(2));

        // With the inventory full the next soul falls at the player's feet.
        for (int i = 1; i < 36; i++) {
            // Slots 1 to 35 get full stacks of another soul and slot 0 is left as it is, so no
            // slot can take a new player soul.
            player.method_31548().field_7547.set(i, new class_1799(Items.BOSS_SOUL, 64));
        }
        // 99 is one short of a soul, so a single drain within the next two ticks pushes the energy
        // past 100.
        stack.method_57379(Components.SOUL_ENERGY, 99);
        TestGame.tick(server, 2);
        assertTrue(server.method_30002().getEntities().stream()
                .anyMatch(e -> e instanceof class_1542 item && item.method_6983().method_31574(Items.PLAYER_SOUL)));

        // Releasing after a full draining run starts the 20-tick cooldown checked below; the early
        // release in the other test starts none.
        player.method_6075();
        assertFalse(player.method_6115());
        assertEquals(20, player.method_7357().remaining(DRAINER));
        // While cooling down, the same use returns field_5811 rather than field_21466.
        assertEquals(class_1269.field_5811, player.field_13974.method_14256(player, server.method_30002(), stack, class_1268.field_5808));
    }

    @Test
    void releasedEarlyOrOnAClientItChangesNoState() {
        MinecraftServer server = TestGame.server();
        class_3222 player = TestGame.join(server, "Early", 0, 1, 0);
        class_1799 stack = new class_1799(DRAINER);
        player.method_6122(class_1268.field_5808, stack);
        player.field_13974.method_14256(player, server.method_30002(), stack, class_1268.field_5808);
        TestGame.tick(server, 9);
        player.method_6075();
        // A release nine ticks in leaves no cooldown at all.
        assertEquals(0, player.method_7357().remaining(DRAINER));

        // A client-side player built on a class_638 from the server's method_30611, so it is not
        // part of the server's tick loop.
        class_746 client = new class_746(new class_638(server.method_30611()), new GameProfile(UUID.randomUUID(), "Client"));
        client.method_7255(10);
        class_1799 held = new class_1799(DRAINER);
        held.method_57379(Components.SOUL_ENERGY, 50);
        client.method_6122(class_1268.field_5808, held);
        // The stack is used through method_7913 directly, and the client is ticked 20 times with
        // method_5773, so the usage ticks run on the client.
        held.method_7913(client.method_37908(), client, class_1268.field_5808);
        for (int i = 0; i < 20; i++) {
            client.method_5773();
        }
        // The item is still in use after 20 ticks, so the release ends a real use. XP 10, health
        // 20, energy 50 and no cooldown afterwards show that nothing changed.
        assertTrue(client.method_6115());
        client.method_6075();
        assertEquals(10, client.field_7495);
        assertEquals(20.0F, client.method_6032());
        assertEquals(50, held.method_57825(Components.SOUL_ENERGY, 0));
        assertEquals(0, client.method_7357().remaining(DRAINER));
    }
}
