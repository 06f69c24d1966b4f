/*
 * Checks how Siathoras move around their overseer on a live server. A fox walks after the
 * overseer, teleports when far off, and runs a flute course with a time limit. Wolves read back
 * from saved data follow, scout ahead or wander a territory as their mode says, while the flute
 * course and melee still take control above them. Each test rebuilds a long floor and puts the
 * overseer 20 blocks from the spawn point.
 */
package dev.soldevel.siathora.common.entity.ai;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.soldevel.siathora.TestGame;
import dev.soldevel.siathora.common.block.Blocks;
import dev.soldevel.siathora.common.entity.Entities;
import dev.soldevel.siathora.common.entity.SiathoraEntity;
import dev.soldevel.siathora.common.entity.beast.SiathoraFoxEntity;
import dev.soldevel.siathora.common.entity.beast.SiathoraWolfEntity;
import dev.soldevel.siathora.common.entity.features.flute.FluteMode;
import dev.soldevel.siathora.common.entity.features.pathfinding.PathFindingMode;

import net.minecraft.class_1299;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4019;
import net.minecraft.class_5134;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** J18 and J19: following the overseer, the flute's course, the wolf's pathfinding modes and the goals above them, from server ticks. */
class FollowGoalsTest {
    private MinecraftServer server;
    private class_3218 world;
    private class_3222 overseer;

    @BeforeEach
    void scene() {
        server = TestGame.server();
        world = server.method_30002();
        TestGame.floor(world, Blocks.SCOLRITE, -30, -12, 70, 12, 63);
        overseer = TestGame.join(server, "Overseer", 20, 64, 0);
    }

    private void moveOverseer(double x, double z) {
        overseer.method_5808(x, 64, z, 0, 0);
    }

    /**
     * Takes the root of the squared distance so the asserts read in blocks.
     */
    private static double distance(SiathoraEntity siathora, class_3222 player) {
        return Math.sqrt(siathora.method_5858(player));
    }

    @Test
    void foxFollowsItsOverseerTeleportsWhenFarAndCoursesWhileTheFluteLasts() {
        // The fox starts 20 blocks from the overseer; after 100 ticks it must be within its
        // minimum follow range plus one.
        SiathoraFoxEntity fox = TestGame.siathora(world, Entities.SIATHORA_FOX, 0, 64, 0, overseer, 10);
        float near = fox.minFollowRange();
        TestGame.tick(server, 100);
        assertTrue(distance(fox, overseer) <= near + 1, "walked after the overseer: " + distance(fox, overseer));

        // Moving the overseer out to x 65 makes the fox teleport within 3 ticks: it ends fewer
        // than 5 blocks away after a jump of over 30.
        moveOverseer(65, 0);
        double before = fox.method_23317();
        TestGame.tick(server, 3);
        assertTrue(distance(fox, overseer) < 5 && fox.method_23317() - before > 30, "teleported beside the overseer");

        // Six blocks off is within the follow range: it stays, until the flute sends it along.
        moveOverseer(fox.method_23317() - 6, 0);
        TestGame.tick(server, 60);
        assertEquals(6.0, distance(fox, overseer), 0.5);
        fox.applyFluteEffect(FluteMode.FOLLOW_OVERSEER, overseer);
        TestGame.tick(server, 60);
        assertTrue(distance(fox, overseer) <= 3.5, "coursed to the overseer: " + distance(fox, overseer));
        // During the course a 30-block gap, beyond 24, is closed by teleport within 3 ticks.
        moveOverseer(fox.method_23317() - 30, 0);
        TestGame.tick(server, 3);
        assertTrue(distance(fox, overseer) < 4, "the course teleports beyond 24 blocks");
        // After 600 more ticks the course has ended, so the fox again rests 6 blocks away.
        TestGame.tick(server, 600);
        assertFalse(fox.isFollowOverseerActive());
        moveOverseer(fox.method_23317() - 6, 0);
        TestGame.tick(server, 40);
        assertEquals(6.0, distance(fox, overseer), 0.5, "the flute's course is over");
    }

    /** A wolf read back from saved data that holds the mode, with its overseer ten blocks off. */
    private SiathoraWolfEntity savedWolf(PathFindingMode mode) {
        // The wolf is spawned and saved so that a full compound exists; only the mode's ordinal is
        // written over, so the mode is stored by its position in PathFindingMode.
        SiathoraWolfEntity wolf = TestGame.siathora(world, Entities.SIATHORA_WOLF, 0, 64, 0, overseer, 10);
        class_2487 nbt = wolf.method_5647(new class_2487());
        nbt.method_10562("Siathora").method_10569("PathfindingBehavior", mode.ordinal());
        // The first wolf is discarded so only the read one responds to the overseer.
        wolf.method_31472();
        SiathoraWolfEntity read = Entities.SIATHORA_WOLF.method_5883(world);
        read.method_5651(nbt);
        read.method_59922().method_43052(7L);
        world.method_8649(read);
        // The overseer moves only after the read wolf is in the world, ten blocks from it at the
        // origin.
        moveOverseer(10, 0);
        return read;
    }

    @Test
    void wolfShadowsScoutsOrKeepsItsTerritoryAsItsSavedModeSays() {
        SiathoraWolfEntity shadow = savedWolf(PathFindingMode.Shadow);
        assertEquals(PathFindingMode.Shadow, shadow.getPathfindingMode());
        TestGame.tick(server, 80);
        assertTrue(distance(shadow, overseer) <= shadow.minFollowRange() + 1, "shadows the overseer");
        shadow.method_31472();

        SiathoraWolfEntity scout = savedWolf(PathFindingMode.Scout);
        TestGame.tick(server, 60);
        assertEquals(0.0, scout.method_19538().method_1022(new class_243(0, 64, 0)), 0.1, "an idle overseer needs no scout");
        // The overseer walks from beside it, 0.1 a tick facing +x, without sneaking: the scout sees it move and runs out ahead.
        for (int i = 0; i < 100; i++) {
            overseer.method_5808(2 + 0.1 * i, 64, 0, -90.0F, 0);
            server.tick();
        }
        assertTrue(scout.method_23317() > overseer.method_23317() + 1, "ahead of the overseer: " + scout.method_19538());
        scout.method_31472();

        SiathoraWolfEntity territorial = savedWolf(PathFindingMode.Territorial);
        class_243 center = territorial.method_19538();
        double farthest = 0;
        // Over 200 ticks the farthest the territorial wolf gets from where it was read in must lie
        // between 2.5 and 16.5 blocks.
        for (int i = 0; i < 200; i++) {
            server.tick();
            farthest = Math.max(farthest, territorial.method_19538().method_1022(center));
        }
        assertTrue(farthest > 2.5 && farthest <= 16.5, "wanders its territory: " + farthest);
    }

    @Test
    void wolfModesLeaveTheGoalsAboveThemTheirControls() {
        // The flute's course (priority 1) brings a Shadow wolf 25 blocks to its overseer.
        SiathoraWolfEntity coursing = savedWolf(PathFindingMode.Shadow);
        moveOverseer(25, 0);
        coursing.applyFluteEffect(FluteMode.FOLLOW_OVERSEER, overseer);
        TestGame.tick(server, 40);
        assertTrue(distance(coursing, overseer) < 4, "coursed to the overseer: " + distance(coursing, overseer));
        coursing.method_31472();

        // A Territorial wolf's melee (priority 5) bites the fox that attacked it.
        SiathoraWolfEntity territorial = savedWolf(PathFindingMode.Territorial);
        // The attacker spawns 3 blocks from the wolf with 200 health, attribute first, so it
        // survives the bites to be checked; five ticks pass before it strikes.
        class_4019 attacker = TestGame.spawn(world, class_1299.field_17943, 3, 64, 0);
        attacker.method_5996(class_5134.field_23716).method_6192(200);
        attacker.method_6033(200);
        TestGame.tick(server, 5);
        attacker.method_6121(territorial);
        TestGame.tick(server, 60);
        assertSame(attacker, territorial.method_5968());
        assertTrue(attacker.method_6032() < 200, "bitten: " + attacker.method_6032());
    }
}
