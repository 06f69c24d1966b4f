/*
 * Places a Glass of Souls on a scolrite floor and checks how it handles soul items. It takes at
 * most 15 of a type from the held stack. A creative player's stack is left whole. The block's
 * light level follows its contents. When broken, it drops its souls and itself.
 */
package dev.soldevel.siathora.common.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.soldevel.riamphur.enums.SoulType;
import dev.soldevel.riamphur.items.Items;
import dev.soldevel.siathora.TestGame;
import dev.soldevel.siathora.common.block.entity.GlassOfSoulsEntity;
import dev.soldevel.siathora.common.block.factory.GlassOfSouls;

import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** J28: the Glass of Souls takes soul items (15 a type), glows with them and drops them when broken. */
class GlassOfSoulsTest {
    @Test
    void takesSoulsGlowsAndDropsThem() {
        MinecraftServer server = TestGame.server();
        class_3218 world = server.method_30002();
        TestGame.floor(world, Blocks.SCOLRITE, -2, -2, 2, 2, 63);
        class_3222 player = TestGame.join(server, "Keeper", 0.5, 64, 2.5);
        class_2338 pos = new class_2338(0, 64, 0);

        class_1799 glasses = new class_1799(Blocks.GLASS_OF_SOULS, 2);
        // Used against the floor block below, this places the glass at pos. Used again on the
        // glass itself, it places nothing above, so one of the two glasses remains.
        TestGame.use(player, pos.method_10074(), glasses);
        GlassOfSoulsEntity glass = (GlassOfSoulsEntity) world.method_8321(pos);
        TestGame.use(player, pos, glasses);
        assertTrue(world.method_8320(pos.method_10084()).method_26215(), "no support on a glass");
        assertEquals(1, glasses.method_7947());

        class_1799 passive = new class_1799(Items.PASSIVE_SOUL, 20);
        // Twenty passive souls are offered; 15 are taken, which fills that type and leaves 5 in
        // the hand.
        TestGame.use(player, pos, passive);
        assertEquals(15, glass.getSoulCount(SoulType.PASSIVE));
        assertEquals(5, passive.method_7947());
        // A second use once the type is full changes neither count.
        TestGame.use(player, pos, passive);
        assertEquals(15, glass.getSoulCount(SoulType.PASSIVE));
        assertEquals(5, passive.method_7947());

        player.setCreative(true);
        class_1799 hostile = new class_1799(Items.HOSTILE_SOUL, 3);
        // In creative mode the glass gains 3 hostile souls while the held stack keeps all 3.
        TestGame.use(player, pos, hostile);
        assertEquals(3, glass.getSoulCount(SoulType.HOSTILE));
        assertEquals(3, hostile.method_7947());
        assertEquals(5, world.method_8320(pos).method_11654(GlassOfSouls.LIGHT_LEVEL));
        assertEquals(5, world.method_8320(pos).method_26213());
        player.setCreative(false);

        // The survival player breaks the block, and the drops gathered from the world must be the
        // 15 passive souls, the 3 hostile souls and the glass.
        assertTrue(player.field_13974.method_14266(pos));
        Map<String, Integer> drops = TestGame.drops(world).stream().collect(Collectors.toMap(
                stack -> class_7923.field_41178.method_10221(stack.method_7909()).toString(), class_1799::method_7947));
        assertEquals(Map.of("riamphur:passive_soul", 15, "riamphur:hostile_soul", 3, "siathora:glass_of_souls", 1), drops);
    }
}
