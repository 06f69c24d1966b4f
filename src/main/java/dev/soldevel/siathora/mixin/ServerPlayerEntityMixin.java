/*
 * Extends the server player class_3222 with three separate additions: opening a Siathora inventory
 * screen for an entity, cutting damage while method_5854 returns a rider-protecting mount, and
 * holding the latest flight inputs. The screen is opened by passing method_17355 a Fabric extended
 * factory. Both the factory's packet and its menu depend on whether the entity is a
 * SiathoraWolfEntity. The damage hook runs at the head of damage, swaps in a reduced amount and
 * re-issues the hit through method_5643 under a re-entry flag.
 */
package dev.soldevel.siathora.mixin;

import com.mojang.authlib.GameProfile;

import dev.soldevel.siathora.client.ui.screen.SiathoraInventoryScreenHandler;
import dev.soldevel.siathora.common.entity.SiathoraEntity;
import dev.soldevel.siathora.common.entity.beast.SiathoraWolfEntity;
import dev.soldevel.siathora.common.entity.features.controller.FlightControls;
import dev.soldevel.siathora.common.network.packet.s2c.play.SiathoraInventoryOpen;
import dev.soldevel.siathora.ducks.FlightControlsDuck;
import dev.soldevel.siathora.ducks.MountProtectRiderModifier;
import dev.soldevel.siathora.ducks.SiathoraInventoryDuck;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1282;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3222.class)
public abstract class ServerPlayerEntityMixin extends class_1657 implements SiathoraInventoryDuck, FlightControlsDuck {
    public ServerPlayerEntityMixin(class_1937 world, class_2338 pos, float yaw, GameProfile gameProfile) {
        super(world, pos, yaw, gameProfile);
    }

    @Unique
    private FlightControls flightControls = new FlightControls(0,0,0,0,0);

    @Unique
    private boolean siathora$protectedHit;

    @Shadow
    private int field_13986;

    @Shadow protected abstract void method_14235(class_1703 screenHandler);

    @Shadow protected abstract void method_5623(double heightDifference, boolean onGround, class_2680 state, class_2338 landedPosition);

    @Shadow protected abstract void method_14237();

    @Override @Unique
    public void siathora_mod$openSiathoraScreen(SiathoraEntity entity, class_1263 inventory) {
        class_3222 player = (class_3222)(Object)this;
        player.method_17355(new ExtendedScreenHandlerFactory<>() {
            @Override
            public SiathoraInventoryOpen.SiathoraInventoryOpenPacket getScreenOpeningData(class_3222 player) {
                if (entity instanceof SiathoraWolfEntity wolfEntity)
                    return new SiathoraInventoryOpen.SiathoraInventoryOpenPacket(wolfEntity.getInventoryColumns() * 3, wolfEntity.method_5628());
                return new SiathoraInventoryOpen.SiathoraInventoryOpenPacket(0, entity.method_5628());
            }

            @Override
            public class_2561 method_5476() {
                return entity.method_5476();
            }

            @Override
            public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
                if (entity instanceof SiathoraWolfEntity wolfEntity)
                    return new SiathoraInventoryScreenHandler(
                            syncId,
                            playerInventory,
                            wolfEntity.getInventory(),
                            wolfEntity);
                return new SiathoraInventoryScreenHandler(
                        syncId,
                        playerInventory,
                        new class_1277(0),
                        entity);
            }
        });
    }

    @Inject(at = @At("HEAD"), method = "damage", cancellable = true)
    public void siathora_mod$damage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        var player = ((class_3222)(Object)this);

        // Protection applies only outside the nested re-issue, when method_5765 holds and
        // method_5854 returns a MountProtectRiderModifier whose canProtectRider accepts this
        // player and source; otherwise damage proceeds untouched.
        if (!siathora$protectedHit && player.method_5765() &&
            player.method_5854() instanceof MountProtectRiderModifier ride &&
            ride.canProtectRider(player, source))
        {
            amount = ride.modifyPlayerDamageAmount(player, source, amount);
            // A reduced amount of 0.05 or less counts as no hit: the call returns false and is
            // cancelled, e.g. 4 reduced to 0.04.
            if (amount <= 0.05f) {
                cir.setReturnValue(false);
                cir.cancel();
                return;
            }
            // The reduced hit goes through the server player's own method_5643, with its checks
            // (pvp, invulnerability), and is not reduced again there; the original call is
            // cancelled.
            siathora$protectedHit = true;
            cir.setReturnValue(player.method_5643(source, amount));
            // Cleared right after, so the next incoming hit is checked again.
            siathora$protectedHit = false;
            cir.cancel();
        }
    }

    @Override
    public FlightControls siathora$getFlightControls() {
        return flightControls;
    }

    @Override
    public void siathora$setFlightControls(int forward, int backward, int up, int down, int boost) {
        // Each update assigns a new FlightControls, so an object a caller got from the getter
        // keeps its old values.
        flightControls = new FlightControls(forward, backward, up, down, boost);
    }
}
