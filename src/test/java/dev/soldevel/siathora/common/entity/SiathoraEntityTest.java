/*
 * Covers what a single Siathora keeps on the server: stats and stability as each soul type is fed,
 * the soul cap and the healing when nothing more is accepted, essence that grows each tick and is
 * bottled only by the overseer, the echo and inventory dropped on death, and the state that
 * survives writing and reading saved data. Feeding goes through the player's own use of a held
 * stack.
 */
package dev.soldevel.siathora.common.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.soldevel.riamphur.components.SoulBundleContents;
import dev.soldevel.riamphur.items.Items;
import dev.soldevel.siathora.TestGame;
import dev.soldevel.siathora.common.components.Components;
import dev.soldevel.siathora.common.components.TalismanData;
import dev.soldevel.siathora.common.entity.beast.SiathoraFoxEntity;
import dev.soldevel.siathora.common.entity.beast.SiathoraWolfEntity;
import dev.soldevel.siathora.common.entity.features.flute.FluteMode;
import dev.soldevel.siathora.common.entity.features.pathfinding.PathFindingMode;
import dev.soldevel.siathora.common.talismans.Talismans;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_8111;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** J10, J11, J23, J24: feeding souls, essence, death drops, save and load of a Siathora. */
class SiathoraEntityTest {
    private final MinecraftServer server = TestGame.server();
    private final class_3218 world = server.method_30002();
    private final class_3222 player = TestGame.join(server, "Ada", 3, 0, 0);

    SiathoraEntityTest() {
        TestGame.floor(world, TestGame.stone(), -4, -4, 4, 4, -1);
    }

    /**
     * Puts count of the soul item in the player's hand and uses it on the creature once; one use
     * can take many souls, as the stack counts below show.
     */
    private void feed(SiathoraEntity siathora, class_1792 soul, int count) {
        TestGame.hold(player, soul, count);
        player.method_7287(siathora, class_1268.field_5808);
    }

    @Test
    void feedingSoulsScalesStatsByTypeAndHealsWhenNothingIsAccepted() {
        SiathoraFoxEntity fox = TestGame.spawn(world, Entities.SIATHORA_FOX, 0, 0, 0);
        // Feeding 250 player, 250 passive, then 250 hostile souls gives stability 0.8, and the
        // assert messages below give the multiplier behind each stat.
        feed(fox, Items.PLAYER_SOUL, 250);
        feed(fox, Items.PASSIVE_SOUL, 250);
        feed(fox, Items.HOSTILE_SOUL, 250);
        assertTrue(fox.isOverseer(player));
        assertEquals(0.8F, fox.getStability(), 1.0E-6, "each liked the one before");
        assertEquals(34.0, fox.method_45325(class_5134.field_23721), 1.0E-4, "damage 4 x (1 + 0.5 x 15)");
        assertEquals(210.0, fox.method_6063(), 1.0E-3, "health 20 x (1 + 0.5 x 19)");
        assertEquals(0.72, fox.method_45325(class_5134.field_23719), 1.0E-4, "speed 0.36 x (1 + 0.5 x 2)");
        assertEquals(2.8F, fox.getScaleModifier(), 1.0E-4, "1 + 0.375 x 4.8");

        // The fox already holds 250 player souls, so only 250 of the 400 fit under the cap of 500
        // and 150 stay in hand, while player souls after hostile ones cut stability by 0.01 to
        // 0.79.
        feed(fox, Items.PLAYER_SOUL, 400);
        assertEquals(0.79F, fox.getStability(), 1.0E-6, "hostile does not like player souls");
        assertEquals(500, fox.getPlayerSouls(), "capped at max souls");
        assertEquals(150, player.method_6047().method_7947());

        // At the cap no soul is accepted, so the ten souls heal instead: 3.5 missing health costs
        // ceil(3.5) = 4 souls, leaving 6.
        fox.method_6033(fox.method_6063() - 3.5F);
        feed(fox, Items.PLAYER_SOUL, 10);
        assertEquals(fox.method_6063(), fox.method_6032(), 1.0E-3);
        assertEquals(6, player.method_6047().method_7947(), "ceil(3.5) souls spent healing");

        // Using the key lifts the cap, so ten more souls raise the count from 500 to 510.
        TestGame.hold(player, dev.soldevel.siathora.common.item.Items.SIATHORA_KEY, 1);
        player.method_7287(fox, class_1268.field_5808);
        feed(fox, Items.PLAYER_SOUL, 10);
        assertEquals(510, fox.getPlayerSouls(), "unlocked: no cap");
    }

    @Test
    void essenceGrowsEachTickAndTheOverseersGlassBottleTakesAHundred() {
        SiathoraFoxEntity fox = TestGame.spawn(world, Entities.SIATHORA_FOX, 0, 0, 0);
        fox.setOverseer(player);
        // Ninety-nine ticks give 99 essence, one per tick, short of the 100 a bottle takes, so the
        // two-item stack is left whole.
        TestGame.tick(server, 99);
        assertEquals(99, fox.getEssenceAmount());
        TestGame.hold(player, class_1802.field_8469, 2);
        player.method_7287(fox, class_1268.field_5808);
        assertEquals(2, player.method_6047().method_7947(), "not yet 100");

        TestGame.tick(server, 1);
        // The second player joins only after essence reaches 100, so its refusal shows the
        // overseer check rather than the amount.
        class_3222 other = TestGame.join(server, "Bob", -3, 0, 0);
        TestGame.hold(other, class_1802.field_8469, 1);
        other.method_7287(fox, class_1268.field_5808);
        assertEquals(1, other.method_6047().method_7947(), "not the overseer");

        // The overseer's use takes exactly 100, leaving 0 essence, one item of the stack and an
        // essence bottle in the inventory.
        player.method_7287(fox, class_1268.field_5808);
        assertEquals(1, player.method_6047().method_7947());
        assertEquals(0, fox.getEssenceAmount());
        assertTrue(player.method_31548().field_7547.stream().anyMatch(s -> s.method_31574(dev.soldevel.siathora.common.item.Items.SIATHORA_ESSENCE_BOTTLE)));
    }

    @Test
    void deathDropsAnEchoWithTheSoulsAndTheWolfsInventory() {
        SiathoraWolfEntity wolf = TestGame.spawn(world, Entities.SIATHORA_WOLF, 0, 0, 0);
        // The 30 hostile and 7 boss souls reappear as the second and third values of the echo's
        // contents, and the 3-item stack in wolf inventory slot 1 drops beside it.
        feed(wolf, Items.HOSTILE_SOUL, 30);
        feed(wolf, Items.BOSS_SOUL, 7);
        wolf.getInventory().method_5447(1, new class_1799(class_1802.field_8469, 3));
        wolf.method_5643(TestGame.damage(world, class_8111.field_42347, null), 1000.0F);

        List<class_1799> drops = TestGame.drops(world);
        class_1799 echo = drops.stream().filter(s -> s.method_31574(dev.soldevel.siathora.common.item.Items.SIATHORA_ECHO)).findFirst().orElseThrow();
        assertEquals(new SoulBundleContents(0, 30, 7, 0), echo.method_57824(dev.soldevel.riamphur.components.Components.SOUL_CONTENTS));
        assertTrue(drops.stream().anyMatch(s -> s.method_31574(class_1802.field_8469) && s.method_7947() == 3));
    }

    @Test
    void saveAndLoadKeepTheSiathorasState() {
        SiathoraFoxEntity fox = TestGame.spawn(world, Entities.SIATHORA_FOX, 0, 0, 0);
        feed(fox, Items.PASSIVE_SOUL, 300);
        feed(fox, Items.BOSS_SOUL, 40);
        // The talisman gets its TALISMAN_DATA before the use, which is what makes the fox report
        // itself aggressive after reload.
        class_1799 talisman = TestGame.hold(player, dev.soldevel.siathora.common.item.Items.AGGRESSIVE_TALISMAN, 1);
        talisman.method_57379(Components.TALISMAN_DATA, new TalismanData(Talismans.AggressiveTalismanId));
        player.method_7287(fox, class_1268.field_5808);
        fox.applyFluteEffect(FluteMode.FOLLOW_OVERSEER, player);
        fox.setPathfindingMode(PathFindingMode.Territorial);
        // Thirty ticks give 30 essence, which the reloaded fox must match.
        TestGame.tick(server, 30);

        // The saved compound is read into a fresh fox that never joins the world, so each value
        // checked comes from the written data alone.
        SiathoraFoxEntity loaded = Entities.SIATHORA_FOX.method_5883(world);
        loaded.method_5651(fox.method_5647(new class_2487()));
        assertEquals(300, loaded.getPassiveSouls());
        assertEquals(40, loaded.getBossSouls());
        assertEquals(fox.getStability(), loaded.getStability());
        assertEquals(0.79F, loaded.getStability(), 1.0E-6);
        assertEquals(30, loaded.getEssenceAmount());
        assertTrue(loaded.isAggressive());
        assertTrue(loaded.isOverseer(player));
        assertTrue(loaded.isFollowOverseerActive());
        assertFalse(loaded.isStopAttackingActive());
        assertEquals(PathFindingMode.Territorial, loaded.getPathfindingMode());
        assertEquals(fox.getScaleModifier(), loaded.getScaleModifier());
        assertEquals(fox.method_6063(), loaded.method_6063());
    }

    @Test
    void aHurtWolfIsLoadedWithItsHealth() {
        SiathoraWolfEntity wolf = TestGame.spawn(world, Entities.SIATHORA_WOLF, 0, 0, 0);
        // 110 player souls give a maximum of 42; after 4.59 damage, 42 − 4.59 = 37.41 is the
        // health read back, so loading keeps a hurt health rather than filling it.
        feed(wolf, Items.PLAYER_SOUL, 110);
        wolf.method_5643(TestGame.damage(world, class_8111.field_42347, null), 4.59F);
        SiathoraWolfEntity loaded = Entities.SIATHORA_WOLF.method_5883(world);
        loaded.method_5651(wolf.method_5647(new class_2487()));
        assertEquals(List.of(42.0F, 37.41F), List.of(loaded.method_6063(), loaded.method_6032()));
    }
}
