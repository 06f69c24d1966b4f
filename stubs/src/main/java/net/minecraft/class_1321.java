// Stand-in for Minecraft's entity/passive/TameableEntity (intermediary class_1321): an owner by UUID.
package net.minecraft;

import java.util.Optional;
import java.util.UUID;

public abstract class class_1321 extends class_1429 {
    private static final class_2940<Optional<UUID>> OWNER_UUID = class_2945.method_12791(class_1321.class, class_2943.field_13313);

    protected class_1321(class_1299<? extends class_1321> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(OWNER_UUID, Optional.empty());
    }

    public boolean method_6181() {
        // Tamed here just means an owner UUID is set, unlike Minecraft, which keeps a separate
        // tamed flag.
        return method_6139() != null;
    }

    public UUID method_6139() {
        return field_6011.method_12789(OWNER_UUID).orElse(null);
    }

    public void method_6174(UUID owner) {
        field_6011.method_12778(OWNER_UUID, Optional.ofNullable(owner));
    }

    /** setOwner: tames it to the player. */
    public void method_6170(class_1657 player) {
        method_6174(player.method_5667());
    }

    public class_1309 method_35057() {
        UUID owner = method_6139();
        return owner == null ? null : method_37908().method_18470(owner);
    }

    public boolean method_6171(class_1309 entity) {
        return entity == method_35057();
    }

    /** Tameable's getWorld. */
    public class_1924 method_48926() {
        return method_37908();
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        if (method_6139() != null) {
            nbt.method_25927("Owner", method_6139());
        }
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        method_6174(nbt.method_25928("Owner") ? nbt.method_25926("Owner") : null);
    }
}
