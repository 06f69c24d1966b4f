package dev.soldevel.siathora.common.entity.ai;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.soldevel.siathora.TestGame;
import dev.soldevel.siathora.common.block.Blocks;
import dev.soldevel.siathora.common.block.entity.SiathoraAltarBlockEntity;
import dev.soldevel.siathora.common.entity.Entities;
import dev.soldevel.siathora.common.entity.beast.SiathoraFoxEntity;

import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** J21: a Siathora pours the essence it grows into a nearby altar that misses fluid, from server ticks. */
class OfferEssenceToAltarGoalTest {
    private static final int PER_ESSENCE = 270;

    @Test
    void siathoraPoursItsEssenceIntoANearbyAltarUntilItIsFull() {
        MinecraftServer server = TestGame.server();
        class_3218 world = server.method_30002();
        TestGame.floor(world, Blocks.SCOLRITE, -8, -8, 8, 8, 63);
        class_3222 overseer = TestGame.join(server, "Overseer", 0, 64, -4);
        SiathoraFoxEntity fox = TestGame.siathora(world, Entities.SIATHORA_FOX, 0, 64, 0, overseer, 10);
        TestGame.tick(server, 60);
        assertEquals(60, fox.getEssenceAmount(), "no altar near: it keeps what it grows, one a tick");

        // An altar ten essence short of full takes those ten, and the fox keeps the rest.
        world.method_8501(new class_2338(1, 64, 1), Blocks.SIATHORA_ALTAR.method_9564());
        SiathoraAltarBlockEntity altar = (SiathoraAltarBlockEntity) world.method_8321(new class_2338(1, 64, 1));
        altar.getFluidStorage().setAmount(altar.getFluidStorage().getCapacity() - 10 * PER_ESSENCE);
        TestGame.tick(server, 40);
        assertEquals(0, altar.getMissingFluid());
        assertEquals(60 + 40 - 10, fox.getEssenceAmount());

        // Emptied, it takes what the fox grows, as it grows.
        altar.getFluidStorage().setAmount(0);
        TestGame.tick(server, 100);
        long poured = altar.getFluidStorage().getAmount();
        assertEquals(0, poured % PER_ESSENCE);
        assertEquals(190, poured / PER_ESSENCE + fox.getEssenceAmount(), "every essence grown is in the fox or in the altar");
        assertTrue(fox.getEssenceAmount() < 5);

        // Broken while the fox pours, the altar takes no more.
        altar.getFluidStorage().setAmount(altar.getFluidStorage().getCapacity());
        TestGame.tick(server, 80);
        altar.getFluidStorage().setAmount(0);
        for (int i = 0; i < 40 && altar.getFluidStorage().getAmount() == 0; i++) {
            server.tick();
        }
        world.method_8650(new class_2338(1, 64, 1), false);
        int essence = fox.getEssenceAmount();
        TestGame.tick(server, 5);
        assertEquals(essence + 5, fox.getEssenceAmount());
    }
}
