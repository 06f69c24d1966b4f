/*
 * Drives a Siathora fox's choice of target through real server ticks. Before each test, scene
 * builds a floor, an overseer player and a fox overseen by that player, then runs a few ticks.
 * Each test spawns ordinary mobs through mob, acts on them or on the overseer, and checks the
 * fox's target a few ticks later. The three tests cover following the overseer's fights, defence
 * and revenge that spare the overseer, and unprovoked targeting that starts only once an
 * aggressive talisman is inserted.
 */
package dev.soldevel.siathora.common.entity.ai;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.soldevel.siathora.TestGame;
import dev.soldevel.siathora.common.block.Blocks;
import dev.soldevel.siathora.common.entity.Entities;
import dev.soldevel.siathora.common.entity.beast.SiathoraFoxEntity;
import dev.soldevel.siathora.common.item.Items;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** J20: the target goals of a Siathora and their vetoes, from server ticks. */
class TargetGoalsTest {
    /**
     * Rebuilt by scene before every test, so no test sees another's entities through these fields.
     */
    private MinecraftServer server;
    private class_3218 world;
    private class_3222 overseer;
    private SiathoraFoxEntity fox;

    /**
     * The floor's top is at y 63, so the overseer at y 64 stands on it, and the fox is placed two
     * blocks away along +x. The five ticks run before any test code acts.
     */
    @BeforeEach
    void scene() {
        server = TestGame.server();
        world = server.method_30002();
        TestGame.floor(world, Blocks.SCOLRITE, -12, -12, 12, 12, 63);
        overseer = TestGame.join(server, "Overseer", 0, 64, 0);
        fox = TestGame.siathora(world, Entities.SIATHORA_FOX, 2, 64, 0, overseer, 10);
        TestGame.tick(server, 5);
    }

    /**
     * Spawns a plain mob standing on the floor and sets both an attribute and the current value to
     * 200. The attribute is set first, so the value is not held to the attribute's earlier level.
     * Every mob the tests make comes from here.
     */
    private <T extends class_1308> T mob(class_1299<T> type, double x, double z) {
        T mob = TestGame.spawn(world, type, x, 64, z);
        mob.method_5996(class_5134.field_23716).method_6192(200);
        mob.method_6033(200);
        return mob;
    }

    /**
     * Always uses the main hand, which is where the tests put any talisman.
     */
    private void use(class_1297 entity) {
        overseer.method_7287(entity, class_1268.field_5808);
    }

    @Test
    void tracksTheOverseersAttackerThenWhatTheOverseerAttacks() {
        // This attacker strikes the overseer directly, and two ticks later it must be the fox's
        // target.
        class_1308 attacker = mob(class_1299.field_17943, 5, 3);
        attacker.method_6121(overseer);
        TestGame.tick(server, 2);
        assertSame(attacker, fox.method_5968());

        // The attacker is removed and two ticks run, so the fox has no live target when the prey
        // appears on the other side.
        attacker.method_31472();
        TestGame.tick(server, 2);
        class_1308 prey = mob(class_1299.field_17943, -5, 3);
        overseer.method_7324(prey);
        TestGame.tick(server, 2);
        assertSame(prey, fox.method_5968());
    }

    @Test
    void defendsTheOverseerAndTakesRevengeButNeverOnItsOverseer() {
        // Here the threat only targets the overseer and never hits it, so twenty ticks are allowed
        // instead of the two used for direct hits.
        class_1308 threat = mob(class_1299.field_17943, -2, 1);
        threat.method_5980(overseer);
        TestGame.tick(server, 20);
        assertSame(threat, fox.method_5968());
        threat.method_31472();
        TestGame.tick(server, 2);

        // The overseer hits its own fox. Ten ticks later the fox still has no target, which is the
        // rule that the final message states.
        overseer.method_7324(fox);
        TestGame.tick(server, 10);
        assertNull(fox.method_5968(), "no revenge on its own overseer");
        // A third party's hit on the fox then does give it a target, so the null above is specific
        // to the overseer.
        class_1308 attacker = mob(class_1299.field_17943, 5, -3);
        attacker.method_6121(fox);
        TestGame.tick(server, 2);
        assertSame(attacker, fox.method_5968());
    }

    @Test
    void aggressiveOnlyWithTheTalismanAndSparesWhatTalismansAndOverseersSpare() {
        // The wolf of the same overseer stands at (3, 2), about 2.2 blocks from the fox at (2, 0).
        // The overseer is 2 blocks away and fox2 is 4, so both are nearer candidates that must be
        // skipped.
        TestGame.siathora(world, Entities.SIATHORA_WOLF, 3, 64, 2, overseer, 10);
        class_1308 fox2 = mob(class_1299.field_17943, 6, 0);
        TestGame.tick(server, 40);
        assertNull(fox.method_5968(), "not aggressive without a talisman");

        // The first use writes the talisman's data onto the stack, the second inserts it.
        overseer.method_6122(class_1268.field_5808, new class_1799(Items.AGGRESSIVE_TALISMAN));
        use(fox);
        use(fox);
        // Only a second use inserts the talisman, so checking after the first would fail.
        assertTrue(fox.isAggressive());
        TestGame.tick(server, 2);
        assertSame(fox2, fox.method_5968(), "neither its overseer nor the nearer Siathora of the same overseer");

        // A passive-kind talisman set on a fox spares every fox: the wolf beyond is next.
        class_1308 wolf = mob(class_1299.field_6055, 9, 0);
        overseer.method_6122(class_1268.field_5808, new class_1799(Items.PASSIVE_KIND_TALISMAN));
        // The first use writes data from fox2, a plain fox, onto the talisman. The second use
        // inserts it into the Siathora fox, so the fox's target moves from fox2 to the wolf.
        use(fox2);
        use(fox);
        TestGame.tick(server, 4);
        assertSame(wolf, fox.method_5968());
    }
}
