/*
 * Renders the soul urn block entity from a baked model of head, body and neck parts hung under an
 * empty root. The base pass picks its texture from the block entity's hasSiathora flag. An
 * optional second pass over the same geometry uses an emissive texture chosen from the block
 * state's ACTIVE property. Both passes share one transform bracket.
 */
package dev.soldevel.siathora.client.block.entity;

import dev.soldevel.siathora.Siathora;
import dev.soldevel.siathora.client.entity.ModelLayers;
import dev.soldevel.siathora.common.block.entity.SoulUrnBlockEntity;
import dev.soldevel.siathora.common.block.factory.SoulUrnBlock;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_5614;
import net.minecraft.class_630;
import net.minecraft.class_7833;
import net.minecraft.class_827;

@Environment(EnvType.CLIENT)
public class SoulUrnBlockEntityRenderer implements class_827<SoulUrnBlockEntity> {
    private static final class_2960 TEXTURE_NORMAL = Siathora.id("textures/block/soul-urn.png");
    private static final class_2960 TEXTURE_ACTIVE = Siathora.id("textures/block/soul-urn-active.png");
    private static final class_2960 TEXTURE_ACTIVE_EMISSIVE = Siathora.id("textures/block/soul-urn-active-emissive.png");
    private final class_630 root;

    public SoulUrnBlockEntityRenderer(class_5614.class_5615 context) {
        this.root = context.method_32140(ModelLayers.SOUL_URN_LAYER);
    }

    public static class_5607 getTexturedModelData() {
        class_5609 modelData = new class_5609();
        class_5610 modelPartData = modelData.method_32111();
        // The root has no cuboids of its own; it only provides the y 7 pivot that the three
        // children are placed relative to.
        class_5610 root = modelPartData.method_32117(
                "root", class_5606.method_32108(), class_5603.method_32090(0.0F, 7.0F, 0.0F)
        );
        root.method_32117(
                "head",
                class_5606.method_32108().method_32101(0, 31).method_32098(-16.5F, -1.0F, -2.5F, 8.0F, 3.0F, 8.0F, new class_5605(0.0F)),
                class_5603.method_32090(12.5F, -2.0F, -1.5F)
        );
        // Each child's cuboid offset cancels its pivot so that it ends up centred on x and z in
        // root space. Body: pivot x 7 plus -14..0 gives -7..7. Head: pivot 12.5 plus -16.5..-8.5
        // gives -4..4. Neck: -3..3.
        root.method_32117(
                "body",
                class_5606.method_32108().method_32101(0, 0).method_32098(-14.0F, -15.0F, 0.0F, 14.0F, 16.0F, 14.0F, new class_5605(0.0F)),
                class_5603.method_32090(7.0F, 16.0F, -7.0F)
        );
        root.method_32117(
                "neck",
                class_5606.method_32108().method_32101(33, 31).method_32098(-3.0F, 0.0F, -3.0F, 6.0F, 1.0F, 6.0F, new class_5605(0.0F)),
                class_5603.method_32090(0.0F, 0.0F, 0.0F)
        );
        return class_5607.method_32110(modelData, 64, 64);
    }

    public class_2960 getTexture(SoulUrnBlockEntity blockEntity) {
        return blockEntity.hasSiathora() ? TEXTURE_ACTIVE : TEXTURE_NORMAL;
    }

    /**
     * Returns null when ACTIVE is false, and render skips the emissive pass on null. The choice
     * rests on block state rather than hasSiathora, so an urn can show the active base texture
     * without the overlay, or the reverse.
     */
    public class_2960 getEmessiveTexture(class_2680 state) {
        return state.method_11654(SoulUrnBlock.ACTIVE) ? TEXTURE_ACTIVE_EMISSIVE : null;
    }

    @Override
    public void method_3569(SoulUrnBlockEntity blockEntity, float tickDelta, class_4587 matrixStack, class_4597 vertexConsumerProvider, int light, int overlay) {
        class_4588 vertexConsumer = vertexConsumerProvider.getBuffer(class_1921.method_23572(this.getTexture(blockEntity)));
        matrixStack.method_22903();
        matrixStack.method_22904(0.5, 1.5, 0.5);
        matrixStack.method_22907(class_7833.field_40714.rotationDegrees(180.0F));
        this.root.method_22698(matrixStack, vertexConsumer, light, overlay);
        class_2960 emissiveTexture = this.getEmessiveTexture(blockEntity.method_11010());
        if(emissiveTexture != null) {
            // The emissive pass redraws the same root with the same light and overlay; only the
            // buffer's render layer and texture differ from the base pass.
            vertexConsumer = vertexConsumerProvider.getBuffer(class_1921.method_42600(emissiveTexture));
            this.root.method_22698(matrixStack, vertexConsumer, light, overlay);
        }
        matrixStack.method_22909();
    }
}
