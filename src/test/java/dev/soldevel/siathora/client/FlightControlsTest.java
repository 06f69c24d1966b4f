/*
 * Checks that the keys held on a test client reach the player's flight controls on the server only
 * after the player is put on a flying fox, and that the fox then climbs. The keys are released in
 * the finally block so they don't stay held if an assertion fails.
 */
package dev.soldevel.siathora.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.soldevel.siathora.TestGame;
import dev.soldevel.siathora.common.entity.Entities;
import dev.soldevel.siathora.common.entity.features.controller.FlightControls;
import dev.soldevel.siathora.ducks.FlightControlsDuck;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** J37: while the player rides a flying fox, the client's keys reach the rider on the server each tick. */
class FlightControlsTest {
    /**
     * Reads the rider's direction x, direction y and boost into one list, so a single assertEquals
     * compares all three.
     */
    private static List<Integer> controls(FlightControlsDuck rider) {
        FlightControls controls = rider.siathora$getFlightControls();
        return List.of(controls.direction().x(), controls.direction().y(), controls.boost());
    }

    @Test
    void keysSteerTheFlyingFox() {
        MinecraftServer server = TestGame.server();
        var player = TestGame.join(server, "Pilot", 0, 100, 0);
        var fox = TestGame.spawn(server.method_30002(), Entities.SIATHORA_FOX, 0, 100, 0);
        fox.setScaleModifier(2.0F);
        fox.setOverseer(player);
        class_310 client = TestGame.client(player);
        var keys = client.field_1690;
        keys.field_1894.method_23481(true);
        keys.field_1903.method_23481(true);
        keys.field_1867.method_23481(true);
        try {
            client.tick();
            // The player is not riding yet, so a client tick leaves every control at zero even
            // with three keys held.
            assertEquals(List.of(0, 0, 0), controls((FlightControlsDuck) player));

            player.method_5804(fox);
            TestGame.tick(server, 1);
            assertTrue(fox.isFlying());
            client.tick();
            // The player is mounted and the server has ticked once, so the next client tick sends
            // the held keys. They read back as x 1, y 1 and boost 2.
            assertEquals(List.of(1, 1, 2), controls((FlightControlsDuck) player));

            double y = fox.method_23318();
            // Twenty server ticks with the keys still held must leave the fox higher than it
            // started.
            TestGame.tick(server, 20);
            assertTrue(fox.method_23318() > y);
        } finally {
            keys.field_1894.method_23481(false);
            keys.field_1903.method_23481(false);
            keys.field_1867.method_23481(false);
        }
    }
}
