/*
 * Checks the two ways an ordinary beast becomes a Siathora, on a live server. A plain fox takes
 * one echo and is refused a second. It still exists after 399 ticks and is gone after the 400th,
 * with one Siathora fox, slightly raised and overseen by the player, in its place. A tamed wolf
 * takes souls only from its owner, at most ten, and keeps its soul count and remaining conversion
 * time in its saved data. Once that time runs out, a Siathora wolf overseen by the owner replaces
 * it.
 */
package dev.soldevel.siathora.common.entity.beast;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.soldevel.riamphur.items.Items;
import dev.soldevel.siathora.TestGame;
import dev.soldevel.siathora.ducks.SiathoraConversionDuck;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1493;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4019;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** J8 and J9: a fox given an echo and a tamed wolf fed ten souls become Siathoras (Fox/WolfEntityMixin). */
class ConversionTest {
    @Test
    void foxGivenAnEchoBecomesASiathoraFoxOverseenByThePlayer() {
        MinecraftServer server = TestGame.server();
        class_3218 world = server.method_30002();
        // The floor sits at y -1, so entities spawned at y 0 stand on it.
        TestGame.floor(world, TestGame.stone(), -3, -3, 3, 3, -1);
        class_3222 player = TestGame.join(server, "Ada", 2, 0, 0);
        class_4019 fox = TestGame.spawn(world, class_1299.field_17943, 0, 0, 0);
        TestGame.hold(player, dev.soldevel.siathora.common.item.Items.SIATHORA_ECHO, 2);

        // Two echoes are held. The first use succeeds and consumes exactly one.
        assertEquals(class_1269.field_5812, player.method_7287(fox, class_1268.field_5808));
        assertEquals(1, player.method_6047().method_7947());
        assertEquals(class_1269.field_5811, player.method_7287(fox, class_1268.field_5808), "a second echo is refused");
        assertEquals(1, player.method_6047().method_7947(), "and kept");

        // The fox is checked after 399 ticks and again after 1 more, which pins the replacement to
        // the 400th tick.
        TestGame.tick(server, 399);
        assertTrue(world.getEntities().contains(fox));
        // The height is read before the last tick, so it can be compared with where the new fox
        // appears.
        double y = fox.method_23318();
        TestGame.tick(server, 1);
        assertFalse(world.getEntities().contains(fox));
        // The removed fox's box, grown by 2, is the search area, and exactly one Siathora fox must
        // be found in it.
        List<SiathoraFoxEntity> foxes = world.method_8390(SiathoraFoxEntity.class, fox.method_5829().method_1014(2), e -> true);
        assertEquals(1, foxes.size());
        // The replacement spawns 0.15 above the old fox's last height.
        assertEquals(y + 0.15, foxes.get(0).method_23318(), 1.0E-6);
        assertTrue(foxes.get(0).isOverseer(player));
    }

    @Test
    void tamedWolfFedTenSoulsByItsOwnerBecomesASiathoraWolf() {
        MinecraftServer server = TestGame.server();
        class_3218 world = server.method_30002();
        TestGame.floor(world, TestGame.stone(), -3, -3, 3, 3, -1);
        class_3222 owner = TestGame.join(server, "Ada", 2, 0, 0);
        // A second player who does not own the wolf.
        class_3222 other = TestGame.join(server, "Bob", -2, 0, 0);
        class_1493 wolf = TestGame.spawn(world, class_1299.field_6055, 0, 0, 0);
        wolf.method_6170(owner);
        SiathoraConversionDuck duck = (SiathoraConversionDuck) wolf;

        // A non-owner's hostile souls get the same result value as the refused second echo above.
        // The wolf's count stays 0 and all 5 souls stay in the hand.
        TestGame.hold(other, Items.HOSTILE_SOUL, 5);
        assertEquals(class_1269.field_5811, other.method_7287(wolf, class_1268.field_5808));
        assertEquals(0, duck.siathora$getSouls(), "not the owner: vanilla handling");
        assertEquals(5, other.method_6047().method_7947());

        // The owner feeds 7 and then another 7, but only 3 of the second stack fit: 7 + 3 = 10
        // souls, leaving 7 − 3 = 4 in the hand.
        TestGame.hold(owner, Items.PASSIVE_SOUL, 7);
        assertEquals(class_1269.field_5812, owner.method_7287(wolf, class_1268.field_5808));
        TestGame.hold(owner, Items.PASSIVE_SOUL, 7);
        owner.method_7287(wolf, class_1268.field_5808);
        assertEquals(10, duck.siathora$getSouls());
        assertEquals(4, owner.method_6047().method_7947(), "ten at most");
        // A third use while the wolf converts takes nothing, and the hand keeps 4.
        owner.method_7287(wolf, class_1268.field_5808);
        assertEquals(4, owner.method_6047().method_7947(), "none taken while converting");

        // After 100 ticks the wolf is saved and its data loaded into a fresh, unspawned wolf. That
        // copy reports 10 souls and 300 remaining ticks.
        TestGame.tick(server, 100);
        class_2487 nbt = wolf.method_5647(new class_2487());
        class_1493 loaded = class_1299.field_6055.method_5883(world);
        loaded.method_5651(nbt);
        assertEquals(10, ((SiathoraConversionDuck) loaded).siathora$getSouls());
        assertEquals(300, ((SiathoraConversionDuck) loaded).siathora$getConversionTime());

        // 300 more ticks finish the conversion, 400 in all, and only the original wolf is
        // replaced. The loaded copy was never added to the world.
        TestGame.tick(server, 300);
        assertFalse(world.getEntities().contains(wolf));
        SiathoraWolfEntity siathora = world.method_8390(SiathoraWolfEntity.class, wolf.method_5829().method_1014(2), e -> true).get(0);
        assertTrue(siathora.isOverseer(owner));
    }
}
