// Stand-in for Minecraft's server/network/ServerPlayerEntity (intermediary class_3222): a player on
// the server, with its network handler and screen handlers (an opened one sends its slots' stacks to the
// client, and the changed ones after each tick). Its interaction manager holds the player's use of items
// and blocks. It declares the members that ServerPlayerEntityMixin targets.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.OptionalInt;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;
    public final class_3244 field_13987;
    public final class_3225 field_13974;
    private int field_13986;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, class_2338.field_10980, 0.0F, profile);
        this.server = server;
        this.field_13987 = new class_3244(this);
        this.field_13974 = new class_3225(this);
    }

    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (field_7512 != null) {
            field_7512.method_7623();
        }
    }

    /** damage: a hit by another player is refused while the server's pvp is off, then the player's own damage. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (source.method_5529() instanceof class_1657 attacker && !method_7256(attacker)) {
            return false;
        }
        return super.method_5643(source, amount);
    }

    /** shouldDamagePlayer: only while the server's pvp is on. */
    @Override
    public boolean method_7256(class_1657 other) {
        return server.method_3852() && super.method_7256(other);
    }

    @Override
    protected void method_5623(double heightDifference, boolean onGround, class_2680 state, class_2338 landedPosition) {
        super.method_5623(heightDifference, onGround, state, landedPosition);
    }

    private void method_14237() {
        this.field_13986 = field_13986 % 100 + 1;
    }

    private void method_14235(class_1703 screenHandler) {
        screenHandler.updateSyncHandler(field_13987);
    }

    /**
     * openHandledScreen: makes the factory's handler under a new sync id and opens it; the client
     * learns of it through the open-screen packet (with the factory's extra data, for Fabric's
     * extended factories).
     */
    @Override
    public OptionalInt method_17355(class_3908 factory) {
        if (factory == null) {
            return OptionalInt.empty();
        }
        method_14237();
        class_1703 handler = factory.createMenu(field_13986, method_31548(), this);
        if (handler == null) {
            return OptionalInt.empty();
        }
        class_9129 data = null;
        if (factory instanceof net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory<?> extended
                && handler.method_17358() instanceof net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType<?, ?> type) {
            data = new class_9129(method_56673());
            type.encodeData(data, extended.getScreenOpeningData(this));
        }
        field_13987.method_14364(new class_3944(handler.field_7763, handler.method_17358(), factory.method_5476(), data));
        method_14235(handler);
        this.field_7512 = handler;
        return OptionalInt.of(field_13986);
    }
}
