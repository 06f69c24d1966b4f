// Stand-in for Minecraft's world/World (intermediary class_1937): block states and block entities by
// position (air where nothing was set), entities by id, raycasts, collisions, neighbour updates, and
// the sounds and particles played in it (kept for whoever looks).
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1936 {
    public final boolean field_9236;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    private final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    private final class_5819 random = class_5819.method_43047();
    private final class_5455 registryManager;
    private final class_8109 damageSources;
    private final class_8921 tickManager = new class_8921();
    protected long time;
    /** Every sound played here: the sound, and where. */
    public final List<Map.Entry<class_3414, class_243>> playedSounds = new ArrayList<>();

    protected class_1937(boolean isClient, class_5455 registryManager) {
        this.field_9236 = isClient;
        this.registryManager = registryManager;
        this.damageSources = new class_8109(registryManager);
    }

    /**
     * Gives null for every world here, where a Minecraft server world returns the server that runs
     * it.
     */
    public MinecraftServer method_8503() {
        return null;
    }

    @Override
    public boolean method_8608() {
        return field_9236;
    }

    @Override
    public class_5455 method_30349() {
        return registryManager;
    }

    public class_8109 method_48963() {
        return damageSources;
    }

    public class_8921 method_54719() {
        return tickManager;
    }

    public long method_8510() {
        return time;
    }

    @Override
    public class_5819 method_8409() {
        return random;
    }

    @Override
    public class_1266 method_8404(class_2338 pos) {
        // Gives a fixed difficulty of 1.5 whatever pos is, where Minecraft works it out from the
        // world difficulty, the time and how long the chunk was inhabited.
        return new class_1266(2 * 0.75F);
    }

    // Blocks

    @Override
    public class_2680 method_8320(class_2338 pos) {
        // Any unset position reads as air at any height, where Minecraft gives void air outside
        // the build height.
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    @Override
    public class_3610 method_8316(class_2338 pos) {
        return method_8320(pos).method_26227();
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    /** Every block that isn't air, by position. */
    public Map<class_2338, class_2680> getBlockStates() {
        return Map.copyOf(blocks);
    }

    public Collection<class_2586> getBlockEntities() {
        return List.copyOf(blockEntities.values());
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    /**
     * setBlockState: replaces the block entity when the block changes, then updates the six
     * neighbours, each of which may change its own state (to air: it breaks with drops).
     */
    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // Writes at any position and on client worlds too, where Minecraft refuses positions
        // outside the build height.
        pos = pos.method_10062();
        class_2680 old = method_8320(pos);
        if (old == state) {
            return false;
        }
        if (state.method_26215()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        if (old.method_26204() != state.method_26204()) {
            class_2586 oldEntity = blockEntities.remove(pos);
            if (oldEntity != null) {
                oldEntity.method_11012();
            }
            if (state.method_26204() instanceof class_2343 provider) {
                class_2586 blockEntity = provider.method_10123(pos, state);
                if (blockEntity != null) {
                    method_8438(blockEntity);
                }
            }
        } else if (blockEntities.get(pos) != null) {
            blockEntities.get(pos).method_31664(state);
        }
        // Only bit 1 of flags is read here, and it runs the neighbours' state update; Minecraft
        // acts on the other bits too.
        if ((flags & 1) != 0) {
            updateNeighbors(pos, state);
        }
        method_8413(pos, old, state, flags);
        return true;
    }

    private void updateNeighbors(class_2338 pos, class_2680 state) {
        for (class_2350 direction : class_2350.values()) {
            class_2338 neighborPos = pos.method_10093(direction);
            class_2680 neighbor = method_8320(neighborPos);
            if (neighbor.method_26215()) {
                continue;
            }
            class_2680 updated = neighbor.method_26191(direction.method_10153(), state, this, neighborPos, pos);
            if (updated != neighbor) {
                if (updated.method_26215()) {
                    method_22352(neighborPos, true);
                } else {
                    method_8652(neighborPos, updated, 3);
                }
            }
        }
    }

    public void method_8438(class_2586 blockEntity) {
        blockEntity.method_31662(this);
        blockEntities.put(blockEntity.method_11016(), blockEntity);
    }

    public boolean method_8650(class_2338 pos, boolean move) {
        // Ignores move and always leaves air, where Minecraft puts back the block of any fluid
        // still there, so a waterlogged block leaves its water.
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    /** breakBlock: the block's drops (for its block entity too) fall where it stood. */
    public boolean method_22352(class_2338 pos, boolean drop) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) {
            return false;
        }
        if (drop && this instanceof class_3218 world) {
            class_2248.method_9610(state, world, pos, method_8321(pos), null, class_1799.field_8037);
        }
        // Sends no break event, sound or particles, unlike Minecraft's breakBlock.
        return method_8650(pos, false);
    }

    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
    }

    /**
     * Notifies no neighbour, where Minecraft's world updates the blocks around pos.
     */
    public void method_8452(class_2338 pos, class_2248 block) {
    }

    @Override
    public void method_39281(class_2338 pos, class_3611 fluid, int delay) {
    }

    /** Whether the block at pos has any collision box. */
    public boolean hasCollision(class_2338 pos) {
        return !method_8320(pos).method_26194(this, pos, class_3726.method_16194()).method_1110();
    }

    /** The collision boxes of the blocks within box, for entity (in world coordinates). */
    public List<class_238> getBlockCollisions(class_1297 entity, class_238 box) {
        List<class_238> boxes = new ArrayList<>();
        class_3726 context = entity == null ? class_3726.method_16194() : class_3726.method_16195(entity);
        for (int x = (int) Math.floor(box.field_1323) - 1; x <= (int) Math.floor(box.field_1320); x++) {
            for (int y = (int) Math.floor(box.field_1322) - 1; y <= (int) Math.floor(box.field_1325); y++) {
                for (int z = (int) Math.floor(box.field_1321) - 1; z <= (int) Math.floor(box.field_1324); z++) {
                    class_2338 pos = new class_2338(x, y, z);
                    class_2680 state = method_8320(pos);
                    if (state.method_26215()) {
                        continue;
                    }
                    for (class_238 shapeBox : state.method_26194(this, pos, context).method_1090()) {
                        class_238 placed = shapeBox.method_996(pos);
                        if (placed.method_994(box)) {
                            boxes.add(placed);
                        }
                    }
                }
            }
        }
        return boxes;
    }

    @Override
    public boolean method_8587(class_1297 entity, class_238 box) {
        // Only block collisions count here; Minecraft's check also fails on colliding entities and
        // on the world border.
        return getBlockCollisions(entity, box.method_1014(-1.0E-7)).isEmpty();
    }

    @Override
    public class_2338 method_8598(class_2902.class_2903 heightmap, class_2338 pos) {
        // Ignores the heightmap type: any set block with a collision box counts, and an empty
        // column gives y -64.
        int top = Integer.MIN_VALUE;
        for (class_2338 placed : blocks.keySet()) {
            if (placed.method_10263() == pos.method_10263() && placed.method_10260() == pos.method_10260() && hasCollision(placed)) {
                top = Math.max(top, placed.method_10264());
            }
        }
        return new class_2338(pos.method_10263(), top == Integer.MIN_VALUE ? -64 : top + 1, pos.method_10260());
    }

    /** raycast: the first block shape the segment meets, else a miss at its end. */
    @Override
    public class_3965 method_17742(class_3959 context) {
        class_243 start = context.method_17750();
        class_243 end = context.method_17747();
        class_243 delta = end.method_1020(start);
        double length = delta.method_1033();
        int steps = Math.max(1, (int) Math.ceil(length / 0.25));
        class_2338 last = null;
        for (int i = 0; i <= steps; i++) {
            class_2338 pos = class_2338.method_49638(start.method_1019(delta.method_1021((double) i / steps)));
            if (pos.equals(last)) {
                continue;
            }
            last = pos;
            class_2680 state = method_8320(pos);
            if (state.method_26215()) {
                continue;
            }
            double best = Double.MAX_VALUE;
            for (class_238 box : context.method_17748(state, this, pos).method_1090()) {
                double hit = intersect(box.method_996(pos), start, delta);
                best = Math.min(best, hit);
            }
            if (best <= 1.0) {
                class_243 hitPos = start.method_1019(delta.method_1021(best));
                // The hit side is always UP and fluids are never hit, where Minecraft reports the
                // face that was entered and can stop at fluids.
                return new class_3965(hitPos, class_2350.field_11036, pos, false);
            }
        }
        return class_3965.method_17778(end, class_2350.field_11036, class_2338.method_49638(end));
    }

    /** The fraction of delta from start where the segment enters box, or MAX_VALUE. */
    private static double intersect(class_238 box, class_243 start, class_243 delta) {
        double[] min = {box.field_1323, box.field_1322, box.field_1321};
        double[] max = {box.field_1320, box.field_1325, box.field_1324};
        double[] from = {start.field_1352, start.field_1351, start.field_1350};
        double[] d = {delta.field_1352, delta.field_1351, delta.field_1350};
        double enter = 0.0;
        double exit = 1.0;
        for (int axis = 0; axis < 3; axis++) {
            if (Math.abs(d[axis]) < 1.0E-9) {
                if (from[axis] < min[axis] || from[axis] > max[axis]) {
                    return Double.MAX_VALUE;
                }
            } else {
                double t1 = (min[axis] - from[axis]) / d[axis];
                double t2 = (max[axis] - from[axis]) / d[axis];
                enter = Math.max(enter, Math.min(t1, t2));
                exit = Math.min(exit, Math.max(t1, t2));
            }
        }
        return enter <= exit ? enter : Double.MAX_VALUE;
    }

    // Entities

    public boolean method_8649(class_1297 entity) {
        if (entity.method_31481()) {
            return false;
        }
        entity.method_51502(this);
        entities.put(entity.method_5628(), entity);
        return true;
    }

    /** Takes a removed entity out of the world. */
    public void removeEntity(class_1297 entity) {
        entities.remove(entity.method_5628(), entity);
    }

    public class_1297 method_8469(int id) {
        return entities.get(id);
    }

    /** Every entity in the world, in the order they were added. */
    public List<class_1297> getEntities() {
        return List.copyOf(entities.values());
    }

    @Override
    public <T extends class_1297> List<T> method_8390(Class<T> entityClass, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities.values()) {
            if (entityClass.isInstance(entity) && entity.method_5829().method_994(box) && predicate.test(entityClass.cast(entity))) {
                found.add(entityClass.cast(entity));
            }
        }
        return found;
    }

    @Override
    public class_1657 method_18470(UUID uuid) {
        for (class_1297 entity : entities.values()) {
            if (entity instanceof class_1657 player && player.method_5667().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    // Sounds and particles

    public void method_43128(class_1657 source, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        // Keeps only the sound and its position; source, category, volume and pitch are dropped.
        playedSounds.add(Map.entry(sound, new class_243(x, y, z)));
    }

    @Override
    public void method_8396(class_1657 source, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        method_43128(source, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, sound, category, volume, pitch);
    }

    @Override
    public void method_8406(class_2394 effect, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
    }

    public void method_8494(class_2394 effect, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        method_8406(effect, x, y, z, velocityX, velocityY, velocityZ);
    }
}
