/*
 * Extends class_922 with matching type parameters so the super call resolves, and overrides
 * method_55831 on class_1007 to delegate to the superclass's method_55832 with the entity cast to
 * class_1309.
 */
package dev.soldevel.siathora.mixin;

import dev.soldevel.siathora.common.entity.beast.SiathoraFoxEntity;

import net.minecraft.class_1007;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_583;
import net.minecraft.class_742;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1007.class)
public abstract class PlayerEntityRenderMixin<T extends class_1309, M extends class_583<T>> extends class_922<T, M> {

    public PlayerEntityRenderMixin(class_5617.class_5618 ctx, M model, float shadowRadius) {
        super(ctx, model, shadowRadius);
    }

    public void render(class_742 abstractClientPlayerEntity, float yaw, float tickDelta, class_4587 matrixStack, class_4597 vertexConsumerProvider, int light, CallbackInfo ci) {

        if(abstractClientPlayerEntity.method_5854() instanceof SiathoraFoxEntity siathoraFoxEntity && siathoraFoxEntity.isFlying()) {

        }
    }

    @Override
    protected float method_55831(class_1297 entity) {
        // The cast expects every entity passed in to be a class_1309; any other type throws
        // ClassCastException before the super call.
        return super.method_55832((class_1309) entity);
    }
}
