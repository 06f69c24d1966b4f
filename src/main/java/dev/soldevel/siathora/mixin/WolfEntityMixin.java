/*
 * Adds a soul-feeding path to the wolf class class_1493 that ends with the wolf replaced by a
 * SiathoraWolfEntity. A server player using a SoulItem goes through interactMob into
 * CanAcceptSouls and AcceptSouls, which keep the count in a tracked data entry. Reaching MAX_SOULS
 * sets a second tracked entry, the conversion timer. The tick hook counts it down and, on a
 * class_3218 world, spawns the new entity and removes the wolf. Both entries are saved to NBT as
 * "Souls" and "ConvertProgress" and loaded back.
 */
package dev.soldevel.siathora.mixin;

import dev.soldevel.riamphur.enums.SoulType;
import dev.soldevel.riamphur.interfaces.EntitySoulAcceptor;
import dev.soldevel.riamphur.items.SoulItem;
import dev.soldevel.siathora.common.entity.Entities;
import dev.soldevel.siathora.common.entity.beast.SiathoraWolfEntity;
import dev.soldevel.siathora.ducks.SiathoraConversionDuck;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1321;
import net.minecraft.class_1493;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1924;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1493.class)
public abstract class WolfEntityMixin extends class_1321 implements EntitySoulAcceptor, SiathoraConversionDuck {
    public class_1924 method_48926() {
        return super.method_37908();
    }

    @Unique
    private static final int MAX_SOULS = 10;
    @Unique
    private static final class_2940<Integer> SIATHORA$SOULS = class_2945.method_12791(class_1493.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> SIATHORA$CONVERSION_TIME = class_2945.method_12791(class_1493.class, class_2943.field_13327);
    @Unique
    private static final int CONVERSION_TIME = 1 * 20 * 20;

    protected WolfEntityMixin(class_1299<? extends class_1321> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override @Unique
    public boolean siathora$isConverting() {
        // Any positive timer means converting; zero covers both not started and finished.
        return this.method_5841().method_12789(SIATHORA$CONVERSION_TIME) > 0;
    }

    @Override @Unique
    public int siathora$getConversionTime() {
        return this.method_5841().method_12789(SIATHORA$CONVERSION_TIME);
    }

    @Override @Unique // get soul amount
    public int siathora$getSouls() {
        return this.method_5841().method_12789(SIATHORA$SOULS);
    }

    @Override @Unique
    public void siathora$setConvertionTime(int time) {
        this.method_5841().method_12778(SIATHORA$CONVERSION_TIME, time);
    }

    @Override @Unique // set soul amount
    public void siathora$setSouls(int souls) {
        this.method_5841().method_12778(SIATHORA$SOULS, souls);
    }

    @Inject(at = @At("RETURN"), method = "initDataTracker")
    public void siathora$initDataTracker(class_2945.class_9222 builder, CallbackInfo ci) {
        builder.method_56912(SIATHORA$SOULS, 0);
        builder.method_56912(SIATHORA$CONVERSION_TIME, 0);
    }
    @Inject(at = @At("RETURN"), method = "readCustomDataFromNbt")
    public void siathora$readCustomDataFromNbt(class_2487 nbt, CallbackInfo ci) {
        siathora$setConvertionTime(nbt.method_10550("ConvertProgress"));
        siathora$setSouls(nbt.method_10550("Souls"));
    }
    @Inject(at = @At("RETURN"), method = "writeCustomDataToNbt")
    public void siathora$writeCustomDataToNbt(class_2487 nbt, CallbackInfo ci) {
        // Same keys as readCustomDataFromNbt, so a wolf saved mid-conversion resumes with the same
        // remaining ticks and souls.
        nbt.method_10569("ConvertProgress", siathora$getConversionTime());
        nbt.method_10569("Souls", siathora$getSouls());
    }

    @Inject(at = @At("HEAD"), method = "tick")
    public void siathora$tick(CallbackInfo ci) {
        //// Siathora Wolf Conversion
        if (siathora$isConverting() && method_5805()) {
            // Runs each tick while the timer is positive and method_5805 holds; outside a
            // class_3218 world it still counts down but never spawns the replacement.
            siathora$setConvertionTime(siathora$getConversionTime() - 1);

            // finished conversion
            if (this.method_37908() instanceof class_3218 && siathora$getConversionTime() <= 0) {
                // Zeroing makes siathora$isConverting false, so the replacement is spawned only
                // once.
                siathora$setConvertionTime(0);
                // transform
                var siathora = new SiathoraWolfEntity(Entities.SIATHORA_WOLF, this.method_37908());
                class_243 pos = this.method_19538();
                siathora.method_23327(pos.field_1352, pos.field_1351 + 0.15, pos.field_1350);
                // The overseer is set only when method_6181 holds and method_35057 returns a
                // class_3222; otherwise the replacement has none.
                if (this.method_6181() && this.method_35057() != null && this.method_35057() instanceof class_3222 owner) {
                    siathora.setOverseer(owner);
                }
                this.method_37908().method_8649(siathora);
                this.method_5650(class_1297.class_5529.field_26999);
            }
        }
    }

    @Inject(at = @At("HEAD"), method = "interactMob", cancellable = true)
    public void siathora$interactMob(class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        // Client-side players, and a wolf failing method_5805, leave the vanilla interaction
        // untouched.
        if (!this.method_5805() || !(player instanceof class_3222 serverPlayerEntity))
            return;

        class_1799 stack = serverPlayerEntity.method_5998(hand);
        //// siathora / soul handling
        if (stack.method_7909() instanceof SoulItem soulItem) {
            SoulType soulType = soulItem.getSoulType();
            // Feeds at most the remaining capacity, e.g. a wolf with 7 souls and a stack of 5
            // takes 3, reaching 10 and starting conversion.
            int amount = Math.min(CanAcceptSouls(soulType, serverPlayerEntity), stack.method_7947());
            if (amount > 0) {
                this.AcceptSouls(soulType, amount, serverPlayerEntity);
                if (!serverPlayerEntity.method_7337())
                    stack.method_7934(amount);
                // Only an accepted feed cancels vanilla handling; with zero capacity the original
                // interactMob runs.
                cir.setReturnValue(class_1269.field_5812);
                cir.cancel();
            }
        }
    }

    @Override
    public int CanAcceptSouls(SoulType type, class_3222 owner) {
        // The soul type is ignored; a count above MAX_SOULS gives a negative result, which fails
        // the caller's amount > 0 test.
        if (!this.method_6171(owner))
            return 0;
        if (siathora$isConverting())
            return 0;
        return MAX_SOULS - siathora$getSouls();
    }

    @Override
    public void AcceptSouls(SoulType type, int amount, class_3222 owner) {
        // No cap of its own: callers must respect CanAcceptSouls, and the timer starts once the
        // total reaches or passes MAX_SOULS.
        siathora$setSouls(siathora$getSouls() + amount);
        if (siathora$getSouls() >= MAX_SOULS) // start conversion
            siathora$setConvertionTime(CONVERSION_TIME);
    }
}
