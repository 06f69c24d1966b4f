/*
 * Exercises the Siathora fox on a live server: mounting, ground riding, flight, sleep, and how it
 * takes damage. Every test gets its own server, world and player (Ada, at x 3) from the field
 * initialisers. The fox helper spawns a fox and feeds it passive souls, which sets its size. The
 * helper then empties the player's hand, so that the test's next use on the fox is a plain
 * interaction and not more feeding. The riding tests set the rider's forward input and tick. The
 * flight test also sends a flight-controls packet through the server networking entry point, as if
 * it came from the client.
 */
package dev.soldevel.siathora.common.entity.beast;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.soldevel.riamphur.items.Items;
import dev.soldevel.siathora.TestGame;
import dev.soldevel.siathora.common.entity.Entities;
import dev.soldevel.siathora.common.entity.ai.goal.ConditionalGoal;
import dev.soldevel.siathora.common.network.packet.c2s.play.FlightControlsPacket;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1355;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8111;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** J12 to J14 for the fox: riding, flight, sleep; and its damage rules (J22). */
class SiathoraFoxEntityTest {
    private final MinecraftServer server = TestGame.server();
    private final class_3218 world = server.method_30002();
    private final class_3222 player = TestGame.join(server, "Ada", 3, 0, 0);

    /** A fox of the player's fed passive souls: 250 give scale 1.6. */
    private SiathoraFoxEntity fox(double x, double y, double z, int souls) {
        SiathoraFoxEntity fox = TestGame.spawn(world, Entities.SIATHORA_FOX, x, y, z);
        TestGame.hold(player, Items.PASSIVE_SOUL, souls);
        player.method_7287(fox, class_1268.field_5808);
        // Holding zero souls afterwards keeps later uses on this fox from feeding it again.
        TestGame.hold(player, Items.PASSIVE_SOUL, 0);
        return fox;
    }

    @Test
    void theOverseerRidesAGrownFoxThatFollowsTheInputAndJumps() {
        // The floor runs along +z to 40, the direction in which the ridden fox is driven.
        TestGame.floor(world, TestGame.stone(), -4, -4, 4, 40, -1);
        SiathoraFoxEntity small = fox(-2, 0, 0, 100);
        // A fox fed only 100 souls is not mounted, per the message's rule.
        player.method_7287(small, class_1268.field_5808);
        assertFalse(player.method_5765(), "scale under 1.3");

        SiathoraFoxEntity fox = fox(0, 0, 0, 250);
        player.method_7287(fox, class_1268.field_5808);
        assertSame(fox, player.method_5854());
        TestGame.tick(server, 5);
        // Forward input is set only after mounting and five ticks, and then held for 20 ticks.
        player.field_6250 = 1.0F;
        TestGame.tick(server, 20);
        assertTrue(fox.method_23321() > 3.0, "forward along yaw 0 is +z: " + fox.method_19538());
        assertEquals(0.0, fox.method_23317(), 1.0E-6);
        assertTrue(fox.method_24828());

        // The two calls with 50 make the fox jump. The message's product, 0.36 × 1.6 × 1.5 =
        // 0.864, is well above the 0.5 checked.
        fox.method_6154(50);
        fox.method_6155(50);
        TestGame.tick(server, 1);
        assertTrue(fox.method_18798().field_1351 > 0.5, "jump 0.36 x 1.6 x 1.5: " + fox.method_18798());
        assertFalse(fox.method_24828());
    }

    @Test
    void aRiddenFoxTakesOffFliesByTheRidersFlightControlsLandsAndKeepsItsRider() {
        // A 5 by 5 platform at y 9 holds the fox at y 10, far above the main floor at y -1. Riding
        // forward carries it off the edge with no ground close below.
        TestGame.floor(world, TestGame.stone(), -2, -2, 2, 2, 9);
        TestGame.floor(world, TestGame.stone(), -4, -4, 4, 60, -1);
        SiathoraFoxEntity fox = fox(0, 10, 0, 250);
        player.method_7287(fox, class_1268.field_5808);
        player.field_6250 = 1.0F;
        double walking = 0;
        // Each pass records the z speed before ticking, so walking holds the last speed before
        // take-off. The loop stops after 20 ticks or as soon as the fox flies.
        for (int i = 0; i < 20 && !fox.isFlying(); i++) {
            walking = fox.method_18798().field_1350;
            TestGame.tick(server, 1);
        }
        assertTrue(fox.isFlying(), "off the edge, no ground near below: " + fox.method_19538());
        assertEquals(SiathoraFoxEntity.MOVEMENT_STATE_FLYING_CONTROLLED, fox.getMovementState());
        TestGame.tick(server, 1);
        // One tick into flight, the forward speed must not exceed the speed it walked at.
        assertTrue(fox.method_18798().field_1350 <= walking, "takes off at its speed: " + fox.method_18798() + " after " + walking);
        // A dismount attempt in flight leaves the player mounted.
        player.method_29239();
        assertSame(fox, player.method_5854(), "no dismount while flying");

        // With no flight controls sent, the height stays within 0.001 over 20 ticks.
        double y = fox.method_23318();
        TestGame.tick(server, 20);
        assertEquals(y, fox.method_23318(), 1.0E-3, "no controls: it hovers");
        double z = fox.method_23321();
        // After this controls update, 10 ticks must carry the fox more than 3 blocks forward and
        // more than 1 block down.
        ServerPlayNetworking.receive(player, new FlightControlsPacket.FlightControlsUpdatePacket(1, 0, 0, 1, 0));
        TestGame.tick(server, 10);
        assertTrue(fox.method_23321() > z + 3.0, "forward: " + fox.method_19538());
        assertTrue(fox.method_23318() < y - 1.0, "and down: " + fox.method_19538());

        // Up to 100 ticks are allowed for it to come down near the main floor and stop flying.
        for (int i = 0; i < 100 && fox.isFlying(); i++) {
            TestGame.tick(server, 1);
        }
        assertFalse(fox.isFlying(), "landed near ground at " + fox.method_19538());
        assertEquals(SiathoraFoxEntity.MOVEMENT_STATE_CONTROLLED, fox.getMovementState());
        // Once landed, the same dismount call does take the player off.
        player.method_29239();
        assertFalse(player.method_5765());
    }

    @Test
    void theSneakingOverseerPutsTheFoxToSleepAndItsGatedGoalsDoNotStart() {
        // The floor runs to x 20, so the fox has room to follow the player to x 15.
        TestGame.floor(world, TestGame.stone(), -4, -4, 20, 4, -1);
        SiathoraFoxEntity fox = fox(0, 0, 0, 10);
        TestGame.tick(server, 2);
        // The player sneaks, so this use puts the fox to sleep. The player stays sneaking for the
        // rest of the test.
        player.method_5660(true);
        player.method_7287(fox, class_1268.field_5808);
        assertTrue(fox.isFoxSleeping());
        // The overseer moves 15 blocks away. Over 40 ticks the sleeping fox must stay in its
        // state, start no gated goal and keep x at 0.
        player.method_5808(15, 0, 0, 0, 0);
        TestGame.tick(server, 40);
        assertEquals(SiathoraFoxEntity.MOVEMENT_STATE_SLEEPING, fox.getMovementState());
        assertFalse(gatedGoalRunning(fox));
        assertEquals(0.0, fox.method_23317(), 1.0E-6);

        // A second use wakes it, and 40 ticks later it has followed past x 5.
        player.method_7287(fox, class_1268.field_5808);
        assertFalse(fox.isFoxSleeping());
        TestGame.tick(server, 40);
        assertTrue(fox.method_23317() > 5.0, "follows its overseer again: " + fox.method_19538());
    }

    /**
     * Scans the fox's goal entries and reports whether any running entry wraps a ConditionalGoal.
     * A true result means a gated goal started.
     */
    private static boolean gatedGoalRunning(SiathoraFoxEntity fox) {
        return fox.field_6201.method_35115().stream().anyMatch(g -> g.method_19056() && g.method_19058() instanceof ConditionalGoal);
    }

    @Test
    void fallAndDrowningHurtTheFoxAHundredthAndSmallHitsNotAtAll() {
        // A fox fed no souls. Health is read once, so the later checks show the total loss.
        SiathoraFoxEntity fox = fox(0, 0, 0, 0);
        float health = fox.method_6032();
        assertFalse(fox.method_5643(TestGame.damage(world, class_8111.field_42345, null), 20.0F));
        // 40 of this source costs only 0.4, a hundredth. The generic 2.0 hit that follows costs
        // its full amount, so the total is 0.4 + 2.0 = 2.4.
        assertTrue(fox.method_5643(TestGame.damage(world, class_8111.field_42342, null), 40.0F));
        assertEquals(health - 0.4F, fox.method_6032(), 1.0E-5);
        // A 0.29 hit is refused outright and changes nothing.
        assertFalse(fox.method_5643(TestGame.damage(world, class_8111.field_42347, null), 0.29F));
        assertTrue(fox.method_5643(TestGame.damage(world, class_8111.field_42347, null), 2.0F));
        assertEquals(health - 2.4F, fox.method_6032(), 1.0E-5);
    }
}
