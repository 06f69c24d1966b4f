/*
 * Replaces the first moveBy call in the camera's update with one whose distance, passed through
 * method_19318, grows while the local player rides a SiathoraEntity.
 */
package dev.soldevel.siathora.mixin;

import dev.soldevel.siathora.common.entity.SiathoraEntity;

import net.minecraft.class_310;
import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_4184.class)
public abstract class CameraMixin {
    // Pushes the third-person camera further back while riding a Siathora entity
    @Redirect(method = "update", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/render/Camera;moveBy(FFF)V", ordinal = 0))
    private void move(class_4184 camera, float x, float y, float z) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null && client.field_1724.method_5765() && client.field_1724.method_5854() instanceof SiathoraEntity siathoraEntity) {
            // Both branches pass a negated x with zero y and z; only the distance given to
            // method_19318 differs, here 4 plus method_55693 of the ridden entity.
            this.method_19324(-method_19318(4.0F + siathoraEntity.method_55693()), 0.0F, 0.0F);
        } else {
            this.method_19324(-method_19318(4.0F), 0.0F, 0.0F);
        }
    }

    @Shadow
    protected abstract void method_19324(float x, float y, float z);

    @Shadow
    private float method_19318(float distance) {
        return 0;
    }
}
