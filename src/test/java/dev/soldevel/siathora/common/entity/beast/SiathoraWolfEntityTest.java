/*
 * Covers the Siathora wolf on a live server, with a fresh server, world and player for each test.
 * The beast helper spawns a wolf or fox and feeds it a chosen soul item, then empties the hand.
 * The tests check the following behaviour: ground riding and a forward leap; kills that add a soul
 * of the victim's type and suppress its loot; damage divided by the defence multiplier, including
 * a cut share for a riding overseer; the vehicle inventory screen; slots dropped when the
 * inventory shrinks; and climbing up through leaves.
 */
package dev.soldevel.siathora.common.entity.beast;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.soldevel.riamphur.enums.SoulType;
import dev.soldevel.riamphur.interfaces.SoulAccessor;
import dev.soldevel.riamphur.items.Items;
import dev.soldevel.siathora.TestGame;
import dev.soldevel.siathora.client.ui.screen.SiathoraInventoryScreenHandler;
import dev.soldevel.siathora.common.entity.Entities;
import dev.soldevel.siathora.common.entity.SiathoraEntity;
import dev.soldevel.siathora.config.Config;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2397;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4019;
import net.minecraft.class_4970;
import net.minecraft.class_8111;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** J12 for the wolf, J22 kills and damage, J25 its inventory on the server, J26 leaves. */
class SiathoraWolfEntityTest {
    private final MinecraftServer server = TestGame.server();
    private final class_3218 world = server.method_30002();
    private final class_3222 player = TestGame.join(server, "Ada", 3, 0, 0);

    /**
     * Same feeding pattern as the fox test's helper, with the soul item chosen by the caller.
     * Holding zero afterwards keeps the next use from feeding again.
     */
    private <T extends SiathoraEntity> T beast(class_1299<T> type, class_1792 soul, int souls) {
        T beast = TestGame.spawn(world, type, 0, 0, 0);
        TestGame.hold(player, soul, souls);
        player.method_7287(beast, class_1268.field_5808);
        TestGame.hold(player, soul, 0);
        return beast;
    }

    @Test
    void theOverseerRidesAGrownWolfForwardAndItLeaps() {
        TestGame.floor(world, TestGame.stone(), -4, -4, 4, 40, -1);
        SiathoraWolfEntity wolf = beast(Entities.SIATHORA_WOLF, Items.BOSS_SOUL, 250);
        player.method_7287(wolf, class_1268.field_5808);
        assertSame(wolf, player.method_5854());
        TestGame.tick(server, 2);
        player.field_6250 = 1.0F;
        TestGame.tick(server, 20);
        assertTrue(wolf.method_23321() > 3.0, "forward along yaw 0 is +z: " + wolf.method_19538());
        assertTrue(wolf.method_24828());

        // The z speed is recorded before the leap. After one tick it must be higher by more than
        // 0.3, and the vertical speed must be positive.
        double speed = wolf.method_18798().field_1350;
        player.method_36457(-40.0F);
        wolf.method_6154(50);
        wolf.method_6155(50);
        TestGame.tick(server, 1);
        assertFalse(wolf.method_24828());
        assertTrue(wolf.method_18798().field_1351 > 0.0, "up: " + wolf.method_18798());
        assertTrue(wolf.method_18798().field_1350 > speed + 0.3, "and ahead: " + wolf.method_18798());
    }

    @Test
    void aKillGivesOneSoulOfTheVictimsTypeAndTheVictimDropsNoLoot() {
        TestGame.floor(world, TestGame.stone(), -4, -4, 4, 4, -1);
        // A control fox killed by the player drops one item of this type. Each later pass must
        // leave the world's drop count at that 1.
        class_4019 control = TestGame.spawn(world, class_1299.field_17943, 2, 0, 2);
        control.method_5643(TestGame.damage(world, class_8111.field_42334, player), 100.0F);
        assertEquals(List.of(class_1802.field_8469), TestGame.drops(world).stream().map(class_1799::method_7909).toList(), "its loot");

        // Both killers were fed one boss soul only, so a passive count of 1 after the kill comes
        // from the fox victim.
        for (SiathoraEntity killer : List.of(beast(Entities.SIATHORA_WOLF, Items.BOSS_SOUL, 1), beast(Entities.SIATHORA_FOX, Items.BOSS_SOUL, 1))) {
            class_4019 victim = TestGame.spawn(world, class_1299.field_17943, 1, 0, 0);
            // With health at 1, a single hit must kill.
            victim.method_6033(1.0F);
            assertTrue(killer.method_6121(victim));
            assertFalse(victim.method_5805());
            assertEquals(1, killer.getPassiveSouls(), killer.toString());
            assertEquals(SoulType.NONE, ((SoulAccessor) victim).getRiamphurSoulType());
            assertEquals(1, TestGame.drops(world).size(), "no loot from " + killer);
        }
    }

    @Test
    void damageIsCutByDefenceAndTheRidingOverseerIsProtected() {
        SiathoraWolfEntity wolf = beast(Entities.SIATHORA_WOLF, Items.BOSS_SOUL, 250);
        // 250 boss souls give a defence multiplier of 2.5, and the damage checks below build on
        // it.
        assertEquals(2.5F, wolf.getSiathoraDefenceMultiplier(), 1.0E-5);
        float health = wolf.method_6032();
        // Health drops cumulatively: fall 10 / (2 × 2.5) = 2, generic 10 / 2.5 = 4 (total 6),
        // drowning 10 × 0.3 / 2.5 = 1.2 (total 7.2).
        wolf.method_5643(TestGame.damage(world, class_8111.field_42345, null), 10.0F);
        assertEquals(health - 2.0F, wolf.method_6032(), 1.0E-4, "fall / (2 x defence)");
        wolf.method_5643(TestGame.damage(world, class_8111.field_42347, null), 10.0F);
        assertEquals(health - 6.0F, wolf.method_6032(), 1.0E-4, "generic / defence");
        wolf.method_5643(TestGame.damage(world, class_8111.field_42342, null), 10.0F);
        assertEquals(health - 7.2F, wolf.method_6032(), 1.0E-4, "drowning x 0.3 / defence");
        assertFalse(wolf.method_5643(TestGame.damage(world, class_8111.field_42347, null), 0.5F));

        // Mounted on the wolf, the player's baseline is re-read. Fall 6 / (3 × 2.5) = 0.8, then
        // generic 6 / (2 × 2.5) = 1.2, for a total of 2.0.
        player.method_7287(wolf, class_1268.field_5808);
        health = player.method_6032();
        assertTrue(player.method_5643(TestGame.damage(world, class_8111.field_42345, null), 6.0F));
        assertEquals(health - 0.8F, player.method_6032(), 1.0E-4, "fall / (3 x defence)");
        assertTrue(player.method_5643(TestGame.damage(world, class_8111.field_42347, null), 6.0F));
        assertEquals(health - 2.0F, player.method_6032(), 1.0E-4, "generic / (2 x defence)");

        player.method_29239();
        // A fox fed 250 passive souls takes the rider's whole fall, so the player's hit is
        // refused.
        SiathoraFoxEntity fox = beast(Entities.SIATHORA_FOX, Items.PASSIVE_SOUL, 250);
        player.method_7287(fox, class_1268.field_5808);
        assertFalse(player.method_5643(TestGame.damage(world, class_8111.field_42345, null), 6.0F), "the fox takes all the fall");
        // The protected hit still goes through the server player's own checks.
        server.method_3815(false);
        assertFalse(player.method_5643(TestGame.damage(world, class_8111.field_42347, TestGame.join(server, "Bo", 5, 0, 0)), 6.0F), "no pvp");
        // Dismounted, a fall of 6 lands in full: 2.0 + 6 = 8.0 below the baseline taken while
        // mounted.
        player.method_29239();
        assertTrue(player.method_5643(TestGame.damage(world, class_8111.field_42345, null), 6.0F));
        assertEquals(health - 8.0F, player.method_6032(), 1.0E-4, "not riding: all of it");
    }

    @Test
    void theRidingOverseerOpensTheWolfsInventory() {
        SiathoraWolfEntity wolf = beast(Entities.SIATHORA_WOLF, Items.BOSS_SOUL, 250);
        // The same stack object is put in slot 0, so the handler's slot 0 can be checked by
        // identity.
        class_1799 bottles = new class_1799(class_1802.field_8469, 3);
        wolf.getInventory().method_5447(0, bottles);
        player.method_7287(wolf, class_1268.field_5808);
        player.field_13987.openVehicleInventory();

        SiathoraInventoryScreenHandler handler = assertInstanceOf(SiathoraInventoryScreenHandler.class, player.field_7512);
        // The handler holds the wolf's 3 slots followed by the player's 36.
        assertEquals(3 + 36, handler.field_7761.size());
        assertSame(bottles, handler.method_7611(0).method_7677());
        handler.method_7593(0, 0, class_1713.field_7794, player);
        assertTrue(wolf.getInventory().method_5438(0).method_7960(), "shift-click moves it out");
        // The three bottles are summed across the player's main inventory, wherever the quick-move
        // placed them.
        assertEquals(3, player.method_31548().field_7547.stream().filter(s -> s.method_31574(class_1802.field_8469)).mapToInt(class_1799::method_7947).sum());
    }

    @Test
    void aWolfWhoseInventoryShrinksDropsTheStacksOfTheSlotsItLoses() {
        // 100 player souls give 15 slots, and slot 10 is filled so that it is lost when the count
        // shrinks.
        SiathoraWolfEntity wolf = beast(Entities.SIATHORA_WOLF, Items.PLAYER_SOUL, 100);
        assertEquals(15, wolf.getInventory().method_5439());
        wolf.getInventory().method_5447(10, new class_1799(class_1802.field_8469, 3));
        // The owner raises the soul cap; the next soul fed leaves a player share under 0.2.
        Config.INSTANCE.setValue("siathora/wolf/maxSouls", 1000);
        try {
            TestGame.hold(player, Items.HOSTILE_SOUL, 1);
            player.method_7287(wolf, class_1268.field_5808);
        } finally {
            Config.INSTANCE.setValue("siathora/wolf/maxSouls", 500);
        }
        // The inventory drops to 3 slots, and the first drop in the world is slot 10's stack of 3.
        assertEquals(3, wolf.getInventory().method_5439());
        List<class_1799> drops = TestGame.drops(world);
        assertEquals(List.of(class_1802.field_8469, 3), List.of(drops.get(0).method_7909(), drops.get(0).method_7947()));
    }

    @Test
    void aSiathoraWolfPassesLeavesGoingUpAndStandsOnTop() {
        // A layer of leaf blocks with default settings at y 2. Its top face is at y 3.
        TestGame.floor(world, new class_2397(class_4970.class_2251.method_9637()), -3, -3, 3, 3, 2);
        SiathoraWolfEntity wolf = TestGame.spawn(world, Entities.SIATHORA_WOLF, 0, 0, 0);
        // The wolf is pushed up from y 0. After 3 ticks it is above y 2, inside or past the
        // leaves, and after 30 more it rests exactly on top at y 3.
        wolf.method_18800(0, 1.0, 0);
        TestGame.tick(server, 3);
        assertTrue(wolf.method_23318() > 2.0, "through the leaves from below: " + wolf.method_19538());
        TestGame.tick(server, 30);
        assertEquals(3.0, wolf.method_23318(), 1.0E-6, "stands on top");
        assertTrue(wolf.method_24828());

        // A plain fox given the same push in the same spot stays below 1.31 after 3 ticks.
        class_4019 fox = TestGame.spawn(world, class_1299.field_17943, 0, 0, 0);
        fox.method_18800(0, 1.0, 0);
        TestGame.tick(server, 3);
        assertTrue(fox.method_23318() < 1.31, "other mobs bump their heads: " + fox.method_19538());
    }
}
