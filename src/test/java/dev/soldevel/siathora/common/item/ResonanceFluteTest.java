/*
 * Tests the Resonance Flute on a live server, using wolves spawned by the wolf helper with a given
 * overseer at a given x. The first test uses the flute while sneaking: each use cycles the stack's
 * mode component and messages the player. It then makes a full non-sneaking use that, on its
 * fortieth tick, sets the flute's cooldown to 150 ticks. On that same tick only the player's own
 * wolf within range starts following. The second test inserts an aggressive talisman into a wolf
 * and then uses the flute on it, which drops the talisman as an item.
 */
package dev.soldevel.siathora.common.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.soldevel.siathora.TestGame;
import dev.soldevel.siathora.common.components.Components;
import dev.soldevel.siathora.common.components.TalismanData;
import dev.soldevel.siathora.common.entity.Entities;
import dev.soldevel.siathora.common.entity.SiathoraEntity;
import dev.soldevel.siathora.common.entity.features.flute.FluteMode;
import dev.soldevel.siathora.common.talismans.Talismans;

import net.minecraft.class_1268;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** J4: the Resonance Flute's modes, its full use and its use on one's own Siathora. */
class ResonanceFluteTest {
    /**
     * The wolf is created unfed, placed at (x, 1, 0), given its overseer before it is added to the
     * world, and returned.
     */
    static SiathoraEntity wolf(class_3218 world, class_3222 overseer, double x) {
        SiathoraEntity wolf = Entities.SIATHORA_WOLF.method_5883(world);
        wolf.method_23327(x, 1, 0);
        wolf.setOverseer(overseer);
        world.method_8649(wolf);
        return wolf;
    }

    @Test
    void sneakCyclesTheModeAndAFullUseCallsOwnSiathorasInRange() {
        MinecraftServer server = TestGame.server();
        class_3218 world = server.method_30002();
        class_3222 player = TestGame.join(server, "Flutist", 0, 1, 0);
        class_3222 other = TestGame.join(server, "Other", 0, 1, 5);
        // The player's wolves stand 100 and 130 blocks away. The other player's wolf is only 3
        // blocks away, so its exclusion is by overseer, not by distance.
        SiathoraEntity near = wolf(world, player, 100);
        SiathoraEntity far = wolf(world, player, 130);
        SiathoraEntity others = wolf(world, other, 3);
        class_1799 flute = new class_1799(Items.RESONANCE_FLUTE);
        player.method_6122(class_1268.field_5808, flute);

        player.method_5660(true);
        // Modes are expected in this order from a fresh stack. Each sneaking use must update the
        // stack's component and send a message whose key names that mode with the flag set to
        // true.
        for (FluteMode expected : new FluteMode[] {FluteMode.STOP_ATTACKING, FluteMode.RESET_TARGET, FluteMode.FOLLOW_OVERSEER}) {
            player.field_13974.method_14256(player, world, flute, class_1268.field_5808);
            assertEquals(expected, flute.method_57824(Components.FLUTE_MODE));
            var message = player.receivedMessages.get(player.receivedMessages.size() - 1);
            assertEquals("tooltip.siathora.flute.selected_mode[" + expected.getDisplayName().getString() + "]", message.getKey().getString());
            assertTrue(message.getValue());
        }
        // Sneaking uses never leave the player in an ongoing use.
        assertFalse(player.method_6115());

        player.method_5660(false);
        player.field_13974.method_14256(player, world, flute, class_1268.field_5808);
        // At 39 ticks the near wolf is not yet following. One more tick ends the use, starts the
        // 600 / 4 = 150 cooldown and starts following.
        TestGame.tick(server, 39);
        assertFalse(near.isFollowOverseerActive());
        TestGame.tick(server, 1);
        assertFalse(player.method_6115());
        assertEquals(600 / 4, player.method_7357().remaining(Items.RESONANCE_FLUTE));
        assertTrue(near.isFollowOverseerActive());
        assertFalse(far.isFollowOverseerActive());
        assertFalse(others.isFollowOverseerActive());
    }

    @Test
    void usedOnOwnSiathoraItDropsItsTalismans() {
        MinecraftServer server = TestGame.server();
        class_3218 world = server.method_30002();
        class_3222 player = TestGame.join(server, "Keeper", 0, 1, 0);
        SiathoraEntity wolf = wolf(world, player, 1);
        class_1799 talisman = new class_1799(Items.AGGRESSIVE_TALISMAN);
        // The talisman stack already carries its data here, so a single use inserts it. In the
        // target test, by contrast, a first use writes the data.
        talisman.method_57379(Components.TALISMAN_DATA, new TalismanData(Talismans.AggressiveTalismanId));
        player.method_6122(class_1268.field_5808, talisman);
        player.method_7287(wolf, class_1268.field_5808);
        assertTrue(wolf.isAggressive());

        player.method_6122(class_1268.field_5808, new class_1799(Items.RESONANCE_FLUTE));
        // The flute used on one's own wolf takes the talisman out. The test then looks for a
        // dropped item entity holding it.
        player.method_7287(wolf, class_1268.field_5808);
        assertFalse(wolf.isAggressive());
        assertTrue(world.getEntities().stream()
                .anyMatch(e -> e instanceof class_1542 item && item.method_6983().method_31574(Items.AGGRESSIVE_TALISMAN)));
    }
}
