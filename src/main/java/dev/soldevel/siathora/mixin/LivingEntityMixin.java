/*
 * Lets other code cancel one loot drop of a living entity: siathora$skipDeathDrop arms a
 * per-instance flag, and the next dropLoot call is cancelled at its head.
 */
package dev.soldevel.siathora.mixin;

import dev.soldevel.siathora.ducks.ShouldSkipDeathDrop;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public class LivingEntityMixin implements ShouldSkipDeathDrop {
    /**
     * Held only in memory; this class never writes it to NBT.
     */
    private boolean siathora$shouldSkipDrop = false;

    @Override
    public boolean siathora$shouldSkipDeathDrop() {
        return this.siathora$shouldSkipDrop;
    }
    
    @Override
    public void siathora$skipDeathDrop() {
        this.siathora$shouldSkipDrop = true;
    }

    @Inject(at = @At("HEAD"), method = "dropLoot", cancellable = true)
    public void siathora$dropLoot(class_1282 source, boolean causedByPlayer, CallbackInfo ci) {
        if (this.siathora$shouldSkipDrop) {
            // Cleared before cancelling, so each arming skips exactly one dropLoot call.
            this.siathora$shouldSkipDrop = false;
            ci.cancel();
        }
    }
}
