/*
 * Runs one altar through a full crafting round on a live test server: the player fills its slots
 * with a talisman and four souls, pours essence bottles, and the server ticks until the crafted
 * talisman drops. The same scene then checks the sync packet sent during the craft, how many
 * bottles the tank holds, and what breaking the altar yields. Each step relies on the state the
 * one before left, so the order of uses matters.
 */
package dev.soldevel.siathora.common.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static dev.soldevel.riamphur.items.Items.PASSIVE_SOUL;

import dev.soldevel.siathora.TestGame;
import dev.soldevel.siathora.common.block.entity.SiathoraAltarBlockEntity;
import dev.soldevel.siathora.common.item.Items;
import dev.soldevel.siathora.common.network.packet.s2c.play.SiathoraAltarSync;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** J29: the altar takes items and essence, crafts a shipped recipe in 60 ticks, syncs, drops itself and its items. */
class SiathoraAltarTest {
    @Test
    void craftsAShippedRecipeWithEssence() {
        MinecraftServer server = TestGame.server();
        class_3218 world = server.method_30002();
        TestGame.floor(world, Blocks.SCOLRITE, -2, -2, 2, 2, 63);
        class_3222 player = TestGame.join(server, "Crafter", 0.5, 64, 2.5);
        class_2338 pos = new class_2338(0, 64, 0);
        TestGame.use(player, pos.method_10074(), new class_1799(Blocks.SIATHORA_ALTAR));
        SiathoraAltarBlockEntity altar = (SiathoraAltarBlockEntity) world.method_8321(pos);

        TestGame.use(player, pos, new class_1799(Items.EMPTY_TALISMAN));
        class_1799 souls = new class_1799(PASSIVE_SOUL, 4);
        // The same four-soul stack is used four times, one soul per use, which leaves it empty and
        // the altar's slot 4 filled.
        for (int i = 0; i < 4; i++) {
            TestGame.use(player, pos, souls);
        }
        assertTrue(souls.method_7960());
        // An empty-handed use takes the last filled slot back out, so slot 4 empties and the soul
        // becomes what the player holds, which the next use puts back.
        TestGame.use(player, pos, class_1799.field_8037);
        assertTrue(altar.getInventory().method_5438(4).method_7960());
        assertTrue(player.method_6047().method_31574(PASSIVE_SOUL));
        TestGame.use(player, pos, player.method_6047());

        class_1799 bottles = new class_1799(Items.SIATHORA_ESSENCE_BOTTLE, 3);
        // One use pours a single bottle, 27000 units, from the stack of three; 80 ticks with only
        // that much crafts nothing.
        TestGame.use(player, pos, bottles);
        assertEquals(27000, altar.getFluidStorage().getAmount());
        TestGame.tick(server, 80);
        assertTrue(TestGame.drops(world).isEmpty(), "one bottle is not a cost of 1000");

        TestGame.use(player, pos, bottles);
        TestGame.use(player, pos, bottles);
        // Three bottles make 81000, and the craft takes exactly 60 ticks, so nothing has dropped
        // after 59 and the talisman appears on the 60th.
        TestGame.tick(server, 59);
        assertTrue(TestGame.drops(world).isEmpty());
        TestGame.tick(server, 1);
        List<class_1799> drops = TestGame.drops(world);
        assertEquals(1, drops.size());
        assertEquals(Items.PASSIVE_TALISMAN, drops.get(0).method_7909());
        assertEquals(0, altar.getFluidStorage().getAmount());
        for (int i = 0; i < 5; i++) {
            assertTrue(altar.getInventory().method_5438(i).method_7960());
        }
        // A sync sent just before completion still reports 81000 of a 243000 tank, so progress is
        // above 0.9 and the fluid fraction is exactly one third.
        assertTrue(player.field_13987.sentPackets.stream().anyMatch(packet -> packet instanceof ServerPlayNetworking.CustomPayloadPacket custom
                && custom.payload() instanceof SiathoraAltarSync.SiathoraAltarSyncPacket sync && sync.pos().equals(pos)
                && sync.craftingProgress() > 0.9F && sync.fluidPercentage() == 1.0F / 3.0F));

        // Nine bottles fill the tank; the tenth is kept.
        class_1799 more = new class_1799(Items.SIATHORA_ESSENCE_BOTTLE, 10);
        // The tank is empty after the craft, and 9 × 27000 = 243000 fills it, so the tenth use is
        // refused and one bottle stays in the stack.
        for (int i = 0; i < 10; i++) {
            TestGame.use(player, pos, more);
        }
        assertEquals(altar.getFluidStorage().getCapacity(), altar.getFluidStorage().getAmount());
        assertEquals(1, more.method_7947());

        TestGame.use(player, pos, new class_1799(Items.EMPTY_TALISMAN));
        TestGame.use(player, pos, new class_1799(Items.SIATHORA_KEY));
        // Every class_1542 entity is discarded first, so the list read afterwards holds only what
        // breaking drops, in order: the altar item, then its slot contents.
        world.getEntities().stream().filter(entity -> entity instanceof class_1542).forEach(class_1297::method_31472);
        assertTrue(player.field_13974.method_14266(pos));
        assertEquals(List.of(Blocks.SIATHORA_ALTAR.method_8389(), Items.EMPTY_TALISMAN, Items.SIATHORA_KEY), TestGame.drops(world).stream().map(class_1799::method_7909).toList());
    }
}
