/*
 * Plays one Soul Urn through its cycle on a test server. Once the overseer places it, it takes in
 * only that player's own nearby Siathora and sets ACTIVE while holding it. It releases the
 * creature with its souls and overseer intact, then takes it back in. Broken, it drops one item
 * carrying the creature's data, and placing that item elsewhere gives a filled, active urn again.
 */
package dev.soldevel.siathora.common.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.soldevel.riamphur.enums.SoulType;
import dev.soldevel.siathora.TestGame;
import dev.soldevel.siathora.common.block.entity.SoulUrnBlockEntity;
import dev.soldevel.siathora.common.block.factory.SoulUrnBlock;
import dev.soldevel.siathora.common.components.Components;
import dev.soldevel.siathora.common.entity.Entities;
import dev.soldevel.siathora.common.entity.SiathoraEntity;
import dev.soldevel.siathora.common.entity.beast.SiathoraFoxEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** J27: the Soul Urn takes in the overseer's Siathora, releases it, and keeps it through its item. */
class SoulUrnTest {
    @Test
    void takesInReleasesAndCarriesTheSiathora() {
        MinecraftServer server = TestGame.server();
        class_3218 world = server.method_30002();
        TestGame.floor(world, Blocks.SCOLRITE, -8, -8, 8, 8, 63);
        class_3222 overseer = TestGame.join(server, "Overseer", 0.5, 64, 3.5);
        class_3222 stranger = TestGame.join(server, "Stranger", 0.5, 64, -3.5);
        class_2338 pos = new class_2338(0, 64, 0);

        TestGame.use(overseer, pos.method_10074(), new class_1799(Blocks.SOUL_URN));
        SoulUrnBlockEntity urn = (SoulUrnBlockEntity) world.method_8321(pos);
        assertTrue(overseer.method_6047().method_7960());

        // The foxes stand at z 3.5, 6.5 and 1.5; only the first is both the overseer's and close
        // enough, since the one at 6.5 is too far and the one at 1.5 belongs to the stranger.
        SiathoraEntity near = fox(world, overseer, 3, 30);
        SiathoraEntity far = fox(world, overseer, 6, 5);
        SiathoraEntity notTheirs = fox(world, stranger, 1, 5);
        TestGame.use(overseer, pos, class_1799.field_8037);
        assertTrue(near.method_31481());
        assertFalse(far.method_31481() || notTheirs.method_31481());
        assertTrue(urn.hasSiathora());
        assertTrue(world.method_8320(pos).method_11654(SoulUrnBlock.ACTIVE));

        // An empty-handed use on a filled urn releases its Siathora rather than taking in another.
        TestGame.use(overseer, pos, class_1799.field_8037);
        assertFalse(world.method_8320(pos).method_11654(SoulUrnBlock.ACTIVE));
        // The released fox is the one living fox other than the two left outside, because the
        // taken-in fox was removed.
        SiathoraEntity released = world.getEntities().stream().filter(e -> e instanceof SiathoraFoxEntity && !e.method_31481()
                && e != far && e != notTheirs).map(e -> (SiathoraEntity) e).findFirst().orElseThrow();
        assertEquals(30, released.getSoulCount(SoulType.PASSIVE));
        assertTrue(released.isOverseer(overseer));
        class_2338 out = released.method_24515();
        assertTrue(Math.abs(out.method_10263()) <= 5 && Math.abs(out.method_10260()) <= 5, out.toString());

        // The released fox stands within reach, so this third use takes it back in, and the single
        // drop below therefore carries its data.
        TestGame.use(overseer, pos, class_1799.field_8037);
        assertTrue(overseer.field_13974.method_14266(pos));
        List<class_1799> drops = TestGame.drops(world);
        assertEquals(1, drops.size());
        class_1799 urnItem = drops.get(0);
        assertEquals(Blocks.SOUL_URN.method_8389(), urnItem.method_7909());
        assertFalse(urnItem.method_57824(Components.SIATHORA_DATA).isEmpty());

        List<class_2561> tooltip = new ArrayList<>();
        // A filled urn's item adds exactly one tooltip line, checked only by the start of its
        // text.
        urnItem.method_7909().method_7851(urnItem, class_1792.class_9635.field_51353, tooltip, class_1836.field_41070);
        assertEquals(1, tooltip.size());
        assertTrue(tooltip.get(0).getString().startsWith("tooltip.siathora.soul_urn.contained"));

        class_2338 again = new class_2338(3, 64, -3);
        // A copy of the dropped item is placed three blocks off on both axes, and its stored data
        // refills the new urn.
        TestGame.use(overseer, again.method_10074(), urnItem.method_7972());
        assertTrue(((SoulUrnBlockEntity) world.method_8321(again)).hasSiathora());
        assertTrue(world.method_8320(again).method_11654(SoulUrnBlock.ACTIVE));
    }

    /**
     * Positions the fox at the block centre for offset z and names the overseer in the same call
     * that gives the souls, so it belongs to them, and only then adds it to the world.
     */
    private static SiathoraEntity fox(class_3218 world, class_3222 overseer, double z, int souls) {
        SiathoraEntity fox = Entities.SIATHORA_FOX.method_5883(world);
        fox.method_5808(0.5, 64, z + 0.5, 0, 0);
        fox.AcceptSouls(SoulType.PASSIVE, souls, overseer);
        world.method_8649(fox);
        return fox;
    }
}
