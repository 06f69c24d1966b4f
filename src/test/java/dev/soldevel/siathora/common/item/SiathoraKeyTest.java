/*
 * Checks a key item used by a second player on a SiathoraEntity that ResonanceFluteTest.wolf made
 * with the first player. TestGame boots the server and joins both players, and the key goes into
 * the second player's main hand. Its tooltip is read through SoulDrainerTest.tooltip. The key is
 * then used three times with method_7287 on the wolf, and after each use the test checks the last
 * received message, who is overseer, the lock state and CanAcceptSouls.
 */
package dev.soldevel.siathora.common.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.soldevel.riamphur.enums.SoulType;
import dev.soldevel.siathora.TestGame;
import dev.soldevel.siathora.common.entity.SiathoraEntity;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** J6: the Siathora Key claims a Siathora, then its overseer locks and unlocks it. */
class SiathoraKeyTest {
    @Test
    void keyClaimsThenTogglesTheSoulCap() {
        MinecraftServer server = TestGame.server();
        class_3222 first = TestGame.join(server, "First", 0, 1, 0);
        class_3222 player = TestGame.join(server, "Claimer", 0, 1, 2);
        SiathoraEntity wolf = ResonanceFluteTest.wolf(server.method_30002(), first, 1);
        class_1799 key = new class_1799(Items.SIATHORA_KEY);
        player.method_6122(class_1268.field_5808, key);
        assertEquals(List.of("item.siathora.siathora_key", "tooltip.siathora.siathora_key", "tooltip.siathora.siathora_key.danger"),
                SoulDrainerTest.tooltip(key, player));
        // The cap is read before any use, so the locked rounds compare against the wolf's own
        // getMaxSouls value.
        int cap = wolf.getMaxSouls();

        // The order matters. The first use takes the wolf over, the second unlocks it and the
        // third locks it again, so each round's expected state follows from its message alone.
        List<String> expected = List.of("message.siathora.siathora.edited_overseer", "message.siathora.siathora.unlocked",
                "message.siathora.siathora.locked");
        for (String message : expected) {
            player.method_7287(wolf, class_1268.field_5808);
            assertEquals(message, player.receivedMessages.get(player.receivedMessages.size() - 1).getKey().getString());
            assertTrue(wolf.isOverseer(player));
            assertFalse(wolf.isOverseer(first));
            assertEquals(message.endsWith("unlocked"), wolf.isUnlocked());
            // An unlocked wolf reports Integer.MAX_VALUE and a locked one reports its cap. For
            // example, round two ("unlocked") expects MAX_VALUE, while rounds one and three expect
            // cap.
            assertEquals(message.endsWith("unlocked") ? Integer.MAX_VALUE : cap, wolf.CanAcceptSouls(SoulType.PASSIVE, player));
        }
        // The key is not used up: after three uses the stack still holds one.
        assertEquals(1, key.method_7947());
    }
}
