// Stand-in for Minecraft's entity/Entity (intermediary class_1297): position, velocity, rotation, a
// bounding box that collides with blocks' collision shapes, tracked data, a custom name, passengers and
// vehicle, NBT, removal. The world ticks it through method_5773 (tick), which the mixins target.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.server.MinecraftServer;

/**
 * Only the custom name is tracked data here: sneaking, sprinting and no-gravity are plain fields
 * that clients never hear of, and name visibility is always false, where Minecraft keeps all four
 * in tracked data.
 */
public abstract class class_1297 implements class_9221, class_1275 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final class_2940<Optional<class_2561>> CUSTOM_NAME = class_2945.method_12791(class_1297.class,
            new class_2941<>("optional_text_component", v -> v));

    private final class_1299<?> type;
    private class_1937 world;
    private int id = NEXT_ID.getAndIncrement();
    private UUID uuid = UUID.randomUUID();
    private class_243 pos = class_243.field_1353;
    private class_243 velocity = class_243.field_1353;
    private float yaw;
    private float pitch;
    private class_238 boundingBox;
    private class_4048 dimensions;
    private boolean onGround;
    private boolean sneaking;
    private boolean sprinting;
    private boolean noGravity;
    private class_5529 removalReason;
    private class_1297 vehicle;
    private final List<class_1297> passengers = new ArrayList<>();
    protected final class_5819 field_5974 = class_5819.method_43047();

    public double field_6014;
    public double field_6036;
    public double field_5969;
    public float field_5982;
    public float field_6004;
    public int field_6012;
    public float field_6017;
    public boolean field_6007;
    public boolean field_6037;
    public float field_6039;
    public float field_5973;
    protected final class_2945 field_6011;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.dimensions = type.method_18386();
        this.boundingBox = dimensions.method_30757(pos);
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        builder.method_56912(CUSTOM_NAME, Optional.empty());
        this.method_5693(builder);
        this.field_6011 = builder.method_56911();
    }

    protected abstract void method_5693(class_2945.class_9222 builder);

    protected abstract void method_5749(class_2487 nbt);

    protected abstract void method_5652(class_2487 nbt);

    @Override
    public void method_5674(class_2940<?> data) {
    }

    public class_2945 method_5841() {
        return field_6011;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_37908() {
        return world;
    }

    public void method_51502(class_1937 world) {
        this.world = world;
    }

    public MinecraftServer method_5682() {
        return world == null ? null : world.method_8503();
    }

    public class_5455 method_56673() {
        return world.method_30349();
    }

    public class_5819 method_59922() {
        return field_5974;
    }

    public int method_5628() {
        return id;
    }

    public void method_5838(int id) {
        this.id = id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public void method_5826(UUID uuid) {
        this.uuid = uuid;
    }

    public String method_5845() {
        return uuid.toString();
    }

    @Override
    /** getName: the custom name, else the type's. */
    public class_2561 method_5477() {
        return field_6011.method_12789(CUSTOM_NAME).orElse(type.method_5897());
    }

    /** setCustomName (a tracked value, so clients see it). */
    public void method_5665(class_2561 name) {
        field_6011.method_12778(CUSTOM_NAME, Optional.ofNullable(name));
    }

    @Override
    public boolean method_16914() {
        return field_6011.method_12789(CUSTOM_NAME).isPresent();
    }

    public boolean method_5733() {
        return false;
    }

    // Position and movement

    public class_243 method_19538() {
        return pos;
    }

    public double method_23317() {
        return pos.field_1352;
    }

    public double method_23318() {
        return pos.field_1351;
    }

    public double method_23321() {
        return pos.field_1350;
    }

    public double method_23320() {
        return pos.field_1351 + method_5751();
    }

    public float method_5751() {
        return dimensions.comp_2187();
    }

    public class_2338 method_24515() {
        return class_2338.method_49638(pos);
    }

    public void method_23327(double x, double y, double z) {
        this.pos = new class_243(x, y, z);
        this.boundingBox = dimensions.method_30757(pos);
    }

    /** setPosition. */
    public void method_5814(double x, double y, double z) {
        method_23327(x, y, z);
    }

    public void method_24203(double x, double y, double z) {
        // Moves only this entity, on either side; Minecraft's requestTeleport acts only in a
        // server world and carries the passengers along.
        method_5808(x, y, z, yaw, pitch);
    }

    public void method_29495(class_243 pos) {
        method_24203(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    /** updateTrackedPositionAndAngles: where the server says the entity is, on a client. */
    public void updateTrackedPositionAndAngles(double x, double y, double z, float yaw, float pitch) {
        method_23327(x, y, z);
        method_5710(yaw, pitch);
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_23327(x, y, z);
        this.field_6014 = x;
        this.field_6036 = y;
        this.field_5969 = z;
        method_5710(yaw, pitch);
    }

    public class_238 method_5829() {
        return boundingBox;
    }

    public float method_17682() {
        return dimensions.comp_2186();
    }

    public class_4048 method_18377(class_4050 pose) {
        return type.method_18386();
    }

    public void method_18382() {
        // Always passes one fixed pose, so an override of method_18377 never sees the entity's
        // current pose, as it would in Minecraft.
        this.dimensions = method_18377(class_4050.field_18076);
        this.boundingBox = dimensions.method_30757(pos);
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        method_18799(new class_243(x, y, z));
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = Math.max(-90.0F, Math.min(90.0F, pitch));
    }

    public void method_5710(float yaw, float pitch) {
        method_36456(yaw % 360.0F);
        method_36457(pitch % 360.0F);
    }

    public boolean method_24828() {
        return onGround;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public void method_5660(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean method_5624() {
        return sprinting;
    }

    public void method_5728(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean method_5740() {
        return noGravity;
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    protected float method_23313() {
        return 1.0F;
    }

    public float method_49476() {
        return 0.0F;
    }

    public boolean method_5696() {
        return false;
    }

    public boolean method_5753() {
        return false;
    }

    public boolean method_7325() {
        return false;
    }

    public boolean method_5787() {
        return !world.field_9236;
    }

    public double method_5649(double x, double y, double z) {
        double dx = pos.field_1352 - x;
        double dy = pos.field_1351 - y;
        double dz = pos.field_1350 - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_5707(class_243 other) {
        return method_5649(other.field_1352, other.field_1351, other.field_1350);
    }

    public double method_5858(class_1297 other) {
        return method_5707(other.pos);
    }

    public float method_5739(class_1297 other) {
        return (float) Math.sqrt(method_5858(other));
    }

    /**
     * Moves by the given offset, stopped by the collision shapes of the blocks in the way, axis by
     * axis (y, then x, then z); steps up a block edge no higher than the step height when on ground.
     */
    public void method_5784(class_1313 movementType, class_243 movement) {
        class_243 allowed = collide(boundingBox, movement);
        if (onGround && method_49476() > 0 && (allowed.field_1352 != movement.field_1352 || allowed.field_1350 != movement.field_1350)) {
            class_243 up = collide(boundingBox, new class_243(0, method_49476(), 0));
            class_243 stepped = collide(boundingBox.method_989(0, up.field_1351, 0), new class_243(movement.field_1352, 0, movement.field_1350));
            if (stepped.method_37268() > allowed.method_37268()) {
                class_243 down = collide(boundingBox.method_989(stepped.field_1352, up.field_1351, stepped.field_1350), new class_243(0, -up.field_1351, 0));
                allowed = new class_243(stepped.field_1352, up.field_1351 + down.field_1351, stepped.field_1350);
            }
        }
        method_23327(pos.field_1352 + allowed.field_1352, pos.field_1351 + allowed.field_1351, pos.field_1350 + allowed.field_1350);
        boolean hitBelow = movement.field_1351 < 0 && allowed.field_1351 != movement.field_1351;
        boolean hitY = allowed.field_1351 != movement.field_1351;
        this.onGround = hitBelow;
        class_2338 landing = method_24515().method_10074();
        method_5623(allowed.field_1351, hitBelow, world.method_8320(landing), landing);
        if (allowed.field_1352 != movement.field_1352 || allowed.field_1350 != movement.field_1350 || hitY) {
            method_18800(allowed.field_1352 != movement.field_1352 ? 0 : velocity.field_1352,
                    hitY ? 0 : velocity.field_1351, allowed.field_1350 != movement.field_1350 ? 0 : velocity.field_1350);
        }
    }

    /**
     * Resolves y, then always x before z; Minecraft resolves z first whenever |z| exceeds |x|, and
     * it also collides with entity shapes and the world border, not only block shapes.
     */
    private class_243 collide(class_238 box, class_243 movement) {
        List<class_238> shapes = world.getBlockCollisions(this, box.method_1009(Math.abs(movement.field_1352), Math.abs(movement.field_1351), Math.abs(movement.field_1350)));
        double dy = movement.field_1351;
        for (class_238 shape : shapes) {
            dy = clip(shape, box, dy, 1);
        }
        box = box.method_989(0, dy, 0);
        double dx = movement.field_1352;
        for (class_238 shape : shapes) {
            dx = clip(shape, box, dx, 0);
        }
        box = box.method_989(dx, 0, 0);
        double dz = movement.field_1350;
        for (class_238 shape : shapes) {
            dz = clip(shape, box, dz, 2);
        }
        return new class_243(dx, dy, dz);
    }

    /** How far box may move along the axis (0 x, 1 y, 2 z) before it touches shape. */
    private static double clip(class_238 shape, class_238 box, double offset, int axis) {
        double[] s = {shape.field_1323, shape.field_1322, shape.field_1321, shape.field_1320, shape.field_1325, shape.field_1324};
        double[] b = {box.field_1323, box.field_1322, box.field_1321, box.field_1320, box.field_1325, box.field_1324};
        for (int other = 0; other < 3; other++) {
            if (other != axis && (b[other + 3] <= s[other] + 1.0E-7 || b[other] >= s[other + 3] - 1.0E-7)) {
                return offset;
            }
        }
        if (offset > 0 && b[axis + 3] <= s[axis] + 1.0E-7) {
            return Math.min(offset, s[axis] - b[axis + 3]);
        }
        if (offset < 0 && b[axis] >= s[axis + 3] - 1.0E-7) {
            return Math.max(offset, s[axis + 3] - b[axis]);
        }
        return offset;
    }

    protected void method_5623(double heightDifference, boolean onGround, class_2680 state, class_2338 landedPosition) {
        if (onGround) {
            if (field_6017 > 0.0F) {
                // The fall goes straight to method_5747 with multiplier 1; Minecraft first hands
                // it to the block landed on, so hay, slime or beds can change or cancel the
                // damage.
                method_5747(field_6017, 1.0F, world.method_48963().method_48827());
            }
            this.field_6017 = 0.0F;
        } else if (heightDifference < 0.0) {
            this.field_6017 -= (float) heightDifference;
        }
    }

    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        return false;
    }

    // Ticking

    public void method_5773() {
        method_5670();
    }

    /** baseTick. */
    public void method_5670() {
        // Here the tick itself records the previous position and counts field_6012; in Minecraft
        // the world does both before tick, and baseTick also handles fire, fluids, portals and the
        // void.
        this.field_6014 = pos.field_1352;
        this.field_6036 = pos.field_1351;
        this.field_5969 = pos.field_1350;
        this.field_5982 = yaw;
        this.field_6004 = pitch;
        this.field_6039 = field_5973;
        this.field_6012++;
    }

    // Damage and removal

    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    public boolean method_5805() {
        return !method_31481();
    }

    public boolean method_5874(class_3218 world, class_1309 other) {
        return true;
    }

    public void method_5650(class_5529 reason) {
        // The entity leaves its vehicle for every reason; Minecraft does so only for reasons that
        // destroy it, such as killed or discarded, not for unloading.
        if (removalReason == null) {
            this.removalReason = reason;
            passengers.forEach(passenger -> passenger.vehicle = null);
            passengers.clear();
            method_5848();
            world.removeEntity(this);
        }
    }

    public void method_31472() {
        method_5650(class_5529.field_26999);
    }

    public boolean method_31481() {
        return removalReason != null;
    }

    public class_1542 method_5775(class_1799 stack) {
        if (stack.method_7960() || world.field_9236) {
            return null;
        }
        class_1542 item = new class_1542(world, pos.field_1352, pos.field_1351, pos.field_1350, stack);
        item.method_6988();
        world.method_8649(item);
        return item;
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, sound, class_3419.field_15254, volume, pitch);
    }

    /** interact: a player's use of an entity. */
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    // Riding

    public boolean method_5804(class_1297 vehicle) {
        // Refuses when already riding; Minecraft dismounts the old vehicle first, and it also
        // refuses a vehicle that rides this entity, a check this stub lacks.
        if (vehicle == this || this.vehicle != null || vehicle.method_31481()) {
            return false;
        }
        this.vehicle = vehicle;
        vehicle.method_5627(this);
        return true;
    }

    protected void method_5627(class_1297 passenger) {
        passengers.add(passenger);
    }

    protected void method_5793(class_1297 passenger) {
        passengers.remove(passenger);
    }

    public void method_5848() {
        if (vehicle != null) {
            method_29239();
        }
    }

    /** dismountVehicle. */
    public void method_29239() {
        if (vehicle != null) {
            class_1297 old = vehicle;
            this.vehicle = null;
            old.method_5793(this);
        }
    }

    public class_1297 method_5854() {
        return vehicle;
    }

    public boolean method_5765() {
        return vehicle != null;
    }

    public List<class_1297> method_5685() {
        return List.copyOf(passengers);
    }

    public boolean method_5782() {
        return !passengers.isEmpty();
    }

    public class_1309 method_5642() {
        return null;
    }

    public boolean method_42148() {
        return method_5642() != null;
    }

    public class_1297 method_49694() {
        return vehicle != null && vehicle.method_5642() == this ? vehicle : null;
    }

    public boolean method_48155() {
        return false;
    }

    /** tickRiding: a passenger is ticked by the world, then put in place by its vehicle. */
    public void method_5842() {
        method_18799(class_243.field_1353);
        method_5773();
        if (vehicle != null) {
            vehicle.updatePassengerPosition(this);
        }
    }

    public void updatePassengerPosition(class_1297 passenger) {
        method_5865(passenger, class_1297::method_5814);
    }

    protected void method_5865(class_1297 passenger, class_4738 positionUpdater) {
        // Sets the passenger on top of the vehicle's box, 1.8 above its feet for a 1.8-high
        // vehicle; Minecraft uses the vehicle's passenger attachment point minus the passenger's
        // own attachment offset.
        positionUpdater.accept(passenger, pos.field_1352, pos.field_1351 + method_17682(), pos.field_1350);
    }

    // Saving

    /** writeNbt. */
    public class_2487 method_5647(class_2487 nbt) {
        // Minecraft's writeNbt leaves the id to the methods that save a whole entity, stores
        // rotation in one Rotation list rather than Yaw and Pitch tags, and also saves the custom
        // name, so these tags don't match its entity data.
        nbt.method_10582("id", class_1299.method_5890(type).toString());
        nbt.method_10566("Pos", doubles(pos.field_1352, pos.field_1351, pos.field_1350));
        nbt.method_10566("Motion", doubles(velocity.field_1352, velocity.field_1351, velocity.field_1350));
        nbt.method_10548("Yaw", yaw);
        nbt.method_10548("Pitch", pitch);
        nbt.method_10548("FallDistance", field_6017);
        nbt.method_10556("OnGround", onGround);
        nbt.method_25927("UUID", uuid);
        method_5652(nbt);
        return nbt;
    }

    private static class_2499 doubles(double... values) {
        class_2499 list = new class_2499();
        for (double value : values) {
            list.add(class_2514.of(value));
        }
        return list;
    }

    private static double at(class_2499 list, int index) {
        return list.size() > index ? ((class_2514) list.get(index)).value().doubleValue() : 0;
    }

    /** readNbt. */
    public void method_5651(class_2487 nbt) {
        class_2499 position = nbt.method_10554("Pos", class_2520.DOUBLE_TYPE);
        class_2499 motion = nbt.method_10554("Motion", class_2520.DOUBLE_TYPE);
        method_5808(at(position, 0), at(position, 1), at(position, 2), nbt.method_10583("Yaw"), nbt.method_10583("Pitch"));
        method_18800(at(motion, 0), at(motion, 1), at(motion, 2));
        this.field_6017 = nbt.method_10583("FallDistance");
        this.onGround = nbt.method_10577("OnGround");
        if (nbt.method_25928("UUID")) {
            this.uuid = nbt.method_25926("UUID");
        }
        method_5749(nbt);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + id + " at " + pos + "]";
    }

    @FunctionalInterface
    public interface class_4738 {
        void accept(class_1297 entity, double x, double y, double z);
    }

    public enum class_5529 {
        field_26998,
        field_26999,
        field_27002
    }
}
