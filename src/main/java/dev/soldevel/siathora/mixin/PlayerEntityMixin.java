/*
 * Two hooks on players. isPartVisible reports field_7563 as hidden while the head slot holds a
 * RefinedScolriteArmorItem. dismountVehicle is cancelled when the world's field_9236 is false and
 * the player rides a flying SiathoraFoxEntity.
 */
package dev.soldevel.siathora.mixin;

import dev.soldevel.siathora.common.entity.beast.SiathoraFoxEntity;
import dev.soldevel.siathora.common.item.factory.RefinedScolriteArmorItem;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1664;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public class PlayerEntityMixin {

    // Hides the hat layer while refined scolrite headgear is worn
    @Inject(at = @At("HEAD"), method = "isPartVisible", cancellable = true)
    public void siathora$isPartVisible(class_1664 modelPart, CallbackInfoReturnable<Boolean> cir) {
        // Any other part returns without setting a value, so the normal result stands.
        if (modelPart != class_1664.field_7563) return;

        class_1657 self = (class_1657)(Object)this;
        if (self.method_6084(class_1304.field_6169)) {
            class_1799 headItem = self.method_6118(class_1304.field_6169);
            if (headItem.method_7909() instanceof RefinedScolriteArmorItem) {
                cir.setReturnValue(false);
                cir.cancel();
            }
        }
    }

    @Inject(method = "dismountVehicle", at = @At("HEAD"), cancellable = true)
    private void siathora$dismountEntity(CallbackInfo ci) {
        class_1657 passenger = (class_1657)(Object)this;
        if (!passenger.method_37908().field_9236 && passenger.method_5854() instanceof SiathoraFoxEntity fox && fox.isFlying()) {
            // Cancelling at the head skips the whole dismount, so the player stays on the fox
            // until it is no longer flying.
            ci.cancel();
        }
    }
}
