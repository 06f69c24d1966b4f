/*
 * Renders the fox entity with one fixed texture and poses it through an EntityAnimationWrapper
 * built over the renderer's own model. The constructor attaches the emissive feature and fills the
 * animation table. Each method_4054 call runs initOrUpdate, then the inherited drawing, then
 * resetEntity. That order matters because the single model instance is reused for every fox this
 * renderer draws, so a pose left in place would carry over to the next one.
 */
package dev.soldevel.siathora.client.entity.model;

import dev.soldevel.mathimations.animations.EntityAnimationWrapper;
import dev.soldevel.siathora.Siathora;
import dev.soldevel.siathora.client.entity.ModelLayers;
import dev.soldevel.siathora.client.entity.animations.fox.BreathAttackAnimation;
import dev.soldevel.siathora.client.entity.animations.fox.EmptyAnimation;
import dev.soldevel.siathora.client.entity.animations.fox.FoxFlyDownAnimation;
import dev.soldevel.siathora.client.entity.animations.fox.FoxFlyIdleAnimation;
import dev.soldevel.siathora.client.entity.animations.fox.FoxFlyUpAnimation;
import dev.soldevel.siathora.client.entity.animations.fox.FoxIdleAnimation;
import dev.soldevel.siathora.client.entity.animations.fox.LegAnimation;
import dev.soldevel.siathora.client.entity.animations.fox.SleepingAnimation;
import dev.soldevel.siathora.client.entity.features.SiathoraFoxEmissiveFeatureRenderer;
import dev.soldevel.siathora.common.entity.beast.SiathoraFoxEntity;

import net.minecraft.class_1007;
import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_742;
import net.minecraft.class_7833;
import net.minecraft.class_927;

public class SiathoraFoxRenderer extends class_927<SiathoraFoxEntity, SiathoraFoxModel<SiathoraFoxEntity>> {
    private static final class_2960 PRIMARY_TEXTURE = Siathora.id("textures/entity/fox/siathora-fox.png");
    private static final class_2960 EMISSIVE_TEXTURE = Siathora.id("textures/entity/fox/siathora-fox-emissive.png");
    private final EntityAnimationWrapper<SiathoraFoxEntity, SiathoraFoxModel<SiathoraFoxEntity>> animationWrapper;

    public SiathoraFoxRenderer(class_5617.class_5618 context) {
        super(context, new SiathoraFoxModel<>(context.method_32167(ModelLayers.SIATHORA_FOX_LAYER)), 0.0f);
        // Passing this satisfies the feature's instanceof SiathoraFoxRenderer check; with any
        // other context the emissive layer would draw nothing.
        this.method_4046(new SiathoraFoxEmissiveFeatureRenderer(this));

        // Initialize animations
        SiathoraFoxModel<SiathoraFoxEntity> model = this.method_4038();
        this.animationWrapper = new EntityAnimationWrapper<>((byte) 4, model);

        // Base animations. Override them if required.
        this.animationWrapper.registerGlobalAnimation((byte) 0, (short) 1, new FoxIdleAnimation());
        this.animationWrapper.registerGlobalAnimation((byte) 0, (short) 2, new FoxFlyUpAnimation());
        this.animationWrapper.registerGlobalAnimation((byte) 0, (short) 3, new FoxFlyDownAnimation());
        this.animationWrapper.registerGlobalAnimation((byte) 0, (short) 4, new FoxFlyIdleAnimation());
        this.animationWrapper.registerGlobalAnimation((byte) 0, (short) 5, new FoxIdleAnimation());
        this.animationWrapper.registerGlobalAnimation((byte) 0, (short) 7, new SleepingAnimation());
        // Entries are keyed by a byte group and a short id. Group 0 holds ids 1 to 5 and 7, with
        // ids 1 and 5 both mapped to FoxIdleAnimation. Group 1 holds ids 8 and 9.
        this.animationWrapper.registerGlobalAnimation((byte) 1, (short) 8, new LegAnimation<>(12, 5, LegAnimation.LegAxis.X, model.getLegGroups()));
        this.animationWrapper.registerGlobalAnimation((byte) 1, (short) 9, new EmptyAnimation());

        // Group 2 reuses id 9 with its own EmptyAnimation instance, separate from the one
        // registered in group 1.
        this.animationWrapper.registerGlobalAnimation((byte) 2, (short) 10, new BreathAttackAnimation());
        this.animationWrapper.registerGlobalAnimation((byte) 2, (short) 9, new EmptyAnimation());
    }

    @Override
    public class_2960 method_3931(SiathoraFoxEntity entity) {
        // Every fox gets the same texture; the entity argument is not consulted.
        return PRIMARY_TEXTURE;
    }

    public class_2960 getEmissiveTexture(SiathoraFoxEntity entity) {
        // The same holds for the emissive texture, which SiathoraFoxEmissiveFeatureRenderer
        // fetches on every draw.
        return EMISSIVE_TEXTURE;
    }

    /**
     * Emissive features run inside the inherited call, so they also see the animated pose applied
     * by initOrUpdate before resetEntity restores it.
     */
    @Override
    public void method_4054(SiathoraFoxEntity entity, float yaw, float tickDelta, class_4587 matrixStack, class_4597 vertexConsumerProvider, int light) {
        // Using Mathimations keyframe system for animations. Helper: EntityAnimationWrapper
        this.animationWrapper.initOrUpdate(entity, tickDelta);

        // Render the base model with animations applied
        super.method_4054(entity, yaw, tickDelta, matrixStack, vertexConsumerProvider, light);

        if (entity.method_5782() && entity.isFlying()) {
            class_1297 passenger = entity.method_5685().get(0);
            if (passenger instanceof class_742 player) {
                // The rider is not rendered here; renderRider is not invoked
            }
        }

        // Restore animations to base state
        this.animationWrapper.resetEntity(entity);
    }

    /**
     * Renders the rider rotated by the fox's flight pitch and roll
     */
    private void renderRider(class_742 player, SiathoraFoxEntity entity, float yaw, float tickDelta,
            class_4587 matrixStack, class_4597 vertexConsumerProvider, int light) {
        // Calculate rotation based on entity's flight pitch and roll
        class_4587 ms = new class_4587();

        // Flight pitch is scaled by 0.4 here and by 0.5 again in the rotation, so the rider turns
        // through 0.2 of it; a flight pitch of 30 yields a 6-degree X rotation. Roll ends at 0.3
        // of its value, so 20 gives 6.
        float pitch = entity.getFlightPitch() * 0.4f;
        float roll = entity.getFlightRoll() * 0.6f;

        // Apply rotations to match fox orientation
        ms.method_22907(class_7833.field_40714.rotationDegrees(pitch * 0.5f)); // X-axis (pitch)
        ms.method_22907(class_7833.field_40718.rotationDegrees(roll * 0.5f)); // Z-axis (roll)

        // Render the rider
        class_1007 playerRenderer = (class_1007)this.field_4676.method_3953(player);
        // A null renderer from method_3953 skips the rider draw; the rider keeps its own yaw from
        // method_36454 and uses the rotated stack ms.
        if (playerRenderer != null) {
            playerRenderer.method_4215(player, player.method_36454(), tickDelta,
                    ms, vertexConsumerProvider, light);
        }
    }
}
