// Stand-in for Minecraft's server/world/ServerWorld (intermediary class_3218): a tick runs every
// entity's tick (passengers after their vehicle, put in place by it) and every block entity's ticker;
// block entity updates and particles go to the players in the world.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    /** Every particle burst spawned here: the effect and how many. */
    public final List<java.util.Map.Entry<class_2394, Integer>> spawnedParticles = new ArrayList<>();

    public class_3218(MinecraftServer server) {
        super(false, server.method_30611());
        this.server = server;
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 entity : getEntities()) {
            if (entity instanceof class_3222 player) {
                players.add(player);
            }
        }
        return players;
    }

    /** tick: one game tick of this world. */
    public void method_18765() {
        time++;
        for (class_1297 entity : getEntities()) {
            if (!entity.method_31481() && !entity.method_5765()) {
                entity.method_5773();
                tickPassengers(entity);
            }
        }
        for (class_2586 blockEntity : getBlockEntities()) {
            class_2680 state = blockEntity.method_11010();
            if (!blockEntity.method_11015() && state.method_26204() instanceof class_2343 provider) {
                tickBlockEntity(provider, blockEntity, state);
            }
        }
    }

    private void tickPassengers(class_1297 vehicle) {
        for (class_1297 passenger : vehicle.method_5685()) {
            if (!passenger.method_31481() && passenger.method_5854() == vehicle) {
                passenger.method_5842();
                tickPassengers(passenger);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends class_2586> void tickBlockEntity(class_2343 provider, T blockEntity, class_2680 state) {
        class_5558<T> ticker = provider.method_31645(this, state, (class_2591<T>) blockEntity.method_11017());
        if (ticker != null) {
            ticker.tick(this, blockEntity.method_11016(), state, blockEntity);
        }
    }

    /**
     * The update packet goes straight to every player here; Minecraft marks the block for its
     * chunk's next sync.
     */
    @Override
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
        class_2586 blockEntity = method_8321(pos);
        if (blockEntity != null) {
            class_2596<class_2602> packet = blockEntity.method_38235();
            if (packet != null) {
                method_18456().forEach(player -> player.field_13987.method_14364(packet));
            }
        }
    }

    /**
     * Nothing is sent; the burst is only recorded and every player counts, while Minecraft counts
     * only players near enough.
     */
    public <T extends class_2394> int method_14199(T effect, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ,
            double speed) {
        spawnedParticles.add(java.util.Map.entry(effect, count));
        return method_18456().size();
    }
}
