/*
 * Exercises the fox's breath attack and the wolf's pounce dive on a live server, judged only by
 * what ticks produce. Breath charges, winds up, burns a target until it dies, then rests, and
 * range or a strong wall holds it back. The wolf leaps, dives, chains to a new target after a
 * kill, and leaves Slashed and Threatened on what it hits. Each test starts from a fresh scene
 * with the overseer six blocks off.
 */
package dev.soldevel.siathora.common.entity.ai;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.soldevel.siathora.TestGame;
import dev.soldevel.siathora.common.block.Blocks;
import dev.soldevel.siathora.common.entity.Entities;
import dev.soldevel.siathora.common.entity.beast.SiathoraFoxEntity;
import dev.soldevel.siathora.common.entity.beast.SiathoraWolfEntity;
import dev.soldevel.siathora.common.entity.effect.ModStatusEffects;

import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4019;
import net.minecraft.class_4970;
import net.minecraft.class_5134;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** J15 to J17: the fox's breath, the wolf's pounce dive and the effects its hits leave, from server ticks. */
class CombatGoalsTest {
    private MinecraftServer server;
    private class_3218 world;
    private class_3222 overseer;

    @BeforeEach
    void scene() {
        server = TestGame.server();
        world = server.method_30002();
        TestGame.floor(world, Blocks.SCOLRITE, -10, -10, 30, 10, 63);
        overseer = TestGame.join(server, "Overseer", 0, 64, -6);
    }

    /**
     * Spawns a class_1299.field_17943 mob at y 64; the attribute base is raised before the health
     * is set, so values above its default maximum, such as 200, are kept.
     */
    private class_4019 prey(double x, double z, double health) {
        class_4019 prey = TestGame.spawn(world, class_1299.field_17943, x, 64, z);
        prey.method_5996(class_5134.field_23716).method_6192(health);
        prey.method_6033((float) health);
        return prey;
    }

    @Test
    void foxBreathBurnsTheTargetInItsConeUntilItDiesAndTakesItsSoul() {
        // Boss souls give the breath, hostile souls its damage, player souls its regeneration.
        SiathoraFoxEntity fox = TestGame.siathora(world, Entities.SIATHORA_FOX, 0, 64, 0, overseer, 0, 200, 200, 400);
        class_4019 target = prey(15, 0, 10);
        class_4019 aside = prey(7, 3, 10);
        // Ticks until the breath is full, at most 200 ticks, so the attack starts from a full
        // store.
        for (int i = 0; i < 200 && fox.getCurrentBreath() < fox.getMaxBreath(); i++) {
            server.tick();
        }
        float full = fox.getMaxBreath();
        assertEquals(full, fox.getCurrentBreath(), 1.0E-4);

        fox.method_5980(target);
        // Fifteen ticks cover the wind-up: the attack state is 1 but the target is still at 10.
        TestGame.tick(server, 15);
        assertEquals(1, fox.getBreathAttackState());
        assertEquals(10.0F, target.method_6032(), "no damage while winding up");
        float lowest = full;
        int ticks = 0;
        // The burn gets at most 60 ticks; the lowest breath seen must fall more than 5 below full,
        // and the kill adds one passive soul.
        while (target.method_5805() && ticks++ < 60) {
            server.tick();
            lowest = Math.min(lowest, fox.getCurrentBreath());
        }
        assertFalse(target.method_5805());
        assertTrue(lowest < full - 5, "breath runs down while it burns: " + lowest);
        assertEquals(1, fox.getPassiveSouls(), "the victim's soul");
        assertEquals(10.0F, aside.method_6032(), "outside the cone");
        TestGame.tick(server, 4);
        assertEquals(0, fox.getBreathAttackState());
    }

    @Test
    void foxBreathNeedsTheTargetBeyondEightBlocks() {
        SiathoraFoxEntity fox = TestGame.siathora(world, Entities.SIATHORA_FOX, 0, 64, 0, overseer, 0, 200, 200, 400);
        // A target only 5 blocks off never starts the breath, so over 40 ticks the state stays 0
        // and no breath is spent.
        TestGame.tick(server, 100);
        fox.method_5980(prey(5, 0, 100));
        TestGame.tick(server, 40);
        assertEquals(0, fox.getBreathAttackState());
        assertEquals(fox.getMaxBreath(), fox.getCurrentBreath(), 1.0E-4);
    }

    @Test
    void foxBreathDoesNotPassAStrongWall() {
        TestGame.floor(world, Blocks.SCOLRITE, -20, -10, -11, 10, 63);
        // The floor is extended west to x −20 so the target at x −15 stands on blocks, and the
        // wall, built from a new block with method_9629(50.0F, 1200.0F), rises six high and seven
        // wide at x −5 between fox and target.
        class_2248 wall = new class_2248(class_4970.class_2251.method_9637().method_9629(50.0F, 1200.0F));
        for (int y = 64; y < 70; y++) {
            for (int z = -3; z <= 3; z++) {
                world.method_8501(new class_2338(-5, y, z), wall.method_9564());
            }
        }
        SiathoraFoxEntity fox = TestGame.siathora(world, Entities.SIATHORA_FOX, 0, 64, 0, overseer, 0, 200, 200, 400);
        TestGame.tick(server, 100);
        // It stands its ground, so its mouth stays short of the wall; the breath would meet the
        // wall's +x face, shared with the air block beside it.
        fox.method_5996(class_5134.field_23719).method_6192(0.0);
        class_4019 target = prey(-15, 0, 10);
        fox.method_5980(target);
        TestGame.tick(server, 40);
        assertEquals(10.0F, target.method_6032());
        assertEquals(0, fox.getBreathAttackState());
    }

    @Test
    void wolfPounceDivesOntoItsTargetWithClawsAndBossSouls() {
        SiathoraWolfEntity wolf = TestGame.siathora(world, Entities.SIATHORA_WOLF, 0, 64, 0, overseer, 0, 250, 0, 250);
        class_4019 target = prey(3, 0, 200);
        wolf.method_5980(target);
        double highest = 0;
        int ticks = 0;
        // Ticks until the target is first hurt, at most 40, while recording the wolf's highest y;
        // above 65.5 means a leap of more than 1.5 blocks from y 64.
        while (target.method_6032() == 200.0F && ticks++ < 40) {
            server.tick();
            highest = Math.max(highest, wolf.method_23318());
        }
        assertTrue(highest > 65.5, "the leap before the dive: " + highest);
        float bite = (float) wolf.method_45325(class_5134.field_23721);
        // The first loss is the wolf's attack damage plus 0.5 from one tick of Slashed at
        // amplifier 0, by the 0.5 × (amplifier + 1) rule tested below.
        assertEquals(200.0F - bite - 0.5F, target.method_6032(), 1.0E-4, "the dive's hit, then a tick of Slashed");
        class_1293 slashed = target.method_6112(ModStatusEffects.SLASHED);
        assertEquals(0, slashed.method_5578());
        assertTrue(target.method_6059(ModStatusEffects.THREATENED));
        // The next hit (the melee goal) deepens the cut.
        TestGame.tick(server, 40);
        assertTrue(target.method_6112(ModStatusEffects.SLASHED).method_5578() >= 1);
    }

    @Test
    void aKillingDiveChainsToTheNextTargetWithANewPounce() {
        // The overseer stands near, so the wolf has no need to follow.
        overseer.method_5808(4, 64, 5, 0.0F, 0.0F);
        SiathoraWolfEntity wolf = TestGame.siathora(world, Entities.SIATHORA_WOLF, 0, 64, 0, overseer, 0, 250, 0, 250);
        // With 1 health the first target dies to the dive; the next stands √(2² + 2.2²) ≈ 2.97
        // blocks from it and must still be at 200 afterwards.
        class_4019 first = prey(3, 0, 1);
        class_4019 next = prey(5, 2.2, 200);
        wolf.method_5980(first);
        for (int i = 0; i < 40 && first.method_5805(); i++) {
            server.tick();
        }
        assertFalse(first.method_5805());
        assertEquals(next, wolf.method_5968(), "the nearest one left, beyond the splash");
        assertEquals(200.0F, next.method_6032());
        for (int i = 0; i < 60 && next.method_6032() == 200.0F; i++) {
            server.tick();
        }
        assertTrue(next.method_6032() < 200.0F, "pounced on, not idled beside");
    }

    @Test
    void clawsNeedHostileSoulsAndThreatNeedsBossSouls() {
        // With 100 instead of 250 as the second soul count, pounce diving is off: within 100 ticks
        // the target is hurt and Threatened, but never Slashed.
        SiathoraWolfEntity wolf = TestGame.siathora(world, Entities.SIATHORA_WOLF, 0, 64, 0, overseer, 0, 100, 0, 250);
        assertFalse(wolf.canPounceDiveAttack());
        class_4019 target = prey(3, 0, 200);
        wolf.method_5980(target);
        for (int i = 0; i < 100 && target.method_6032() == 200.0F; i++) {
            server.tick();
        }
        assertTrue(target.method_6032() < 200.0F);
        assertFalse(target.method_6059(ModStatusEffects.SLASHED));
        assertTrue(target.method_6059(ModStatusEffects.THREATENED));
    }

    @Test
    void slashedCutsEveryTickAndThreatenedMakesTheMobDropItsTargetAndFlee() {
        class_4019 cut = prey(10, 5, 20);
        // Slashed at amplifier 1 cuts 0.5 × 2 = 1 per tick over its 10 ticks: 20 to 19 after one
        // tick, then 10 once it wears off.
        cut.method_37222(new class_1293(ModStatusEffects.SLASHED, 10, 1), null);
        server.tick();
        assertEquals(19.0F, cut.method_6032());
        assertTrue(cut.method_6081().method_49708(Entities.SLASHED_DAMAGE));
        TestGame.tick(server, 20);
        assertEquals(10.0F, cut.method_6032(), "ten ticks of 0.5 x (amplifier + 1), then it wears off");

        class_4019 threatened = prey(10, -5, 20);
        // The mob is given the overseer as both target and attacker first, so both being cleared
        // after one tick shows Threatened at work, and twenty ticks later it must be more than a
        // block from its spawn.
        threatened.method_5980(overseer);
        threatened.method_6015(overseer);
        threatened.method_37222(new class_1293(ModStatusEffects.THREATENED, 100, 4), null);
        server.tick();
        assertNull(threatened.method_5968());
        assertNull(threatened.method_6065());
        assertFalse(threatened.method_5942().method_6357(), "running somewhere");
        TestGame.tick(server, 20);
        assertTrue(threatened.method_19538().method_1022(new class_243(10, 64, -5)) > 1.0);
    }
}
