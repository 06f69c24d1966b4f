/*
 * Renders the glass of souls block entity as one baked model drawn twice. The first pass uses the
 * fixed base texture. The second uses one of four animation frame textures, with vertex colors
 * replaced by the block entity's soul colors. The model layer is built by getTexturedModelData and
 * fetched in the constructor. Both passes share one transform bracket, so the tinted frame lands
 * exactly over the base geometry.
 */
package dev.soldevel.siathora.client.block.entity;

import dev.soldevel.siathora.Siathora;
import dev.soldevel.siathora.client.entity.ModelLayers;
import dev.soldevel.siathora.client.entity.buffers.ColorModifyingVertexConsumer;
import dev.soldevel.siathora.common.block.entity.GlassOfSoulsEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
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
public class GlassOfSoulsEntityRenderer implements class_827<GlassOfSoulsEntity> {
    private static final class_2960 TEXTURE = Siathora.id("textures/block/glass-of-souls-base.png");
    /**
     * Frames are indexed 0 to 3 and map to glass-of-souls-1.png through glass-of-souls-4.png.
     * getAnimationFrame must therefore stay in 0..3, or getAnimTexture throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final class_2960[] TEXTURE_FRAMES = new class_2960[4];
    static {
        for (int i = 0; i < 4; i++) {
            TEXTURE_FRAMES[i] = Siathora.id("textures/block/glass-of-souls-" + (i + 1) + ".png");
        }
    }
    private final class_630 root;

    public GlassOfSoulsEntityRenderer(class_5614.class_5615 context) {
        this.root = context.method_32140(ModelLayers.GLASS_OF_SOULS_LAYER);
    }

    public static class_5607 getTexturedModelData() {
        class_5609 modelData = new class_5609();
        class_5610 modelPartData = modelData.method_32111();
        class_5610 root = modelPartData.method_32117(
                "root",
                class_5606.method_32108().method_32101(0, 14).method_32098(-3.0F, 0.0F, -3.0F, 6.0F, 1.0F, 6.0F, new class_5605(0.0F))
                        .method_32101(24, 0).method_32098(-4.0F, -9.0F, -4.0F, 8.0F, 10.0F, 1.0F, new class_5605(0.0F))
                        .method_32101(28, 11).method_32098(-4.0F, -9.0F, 3.0F, 8.0F, 10.0F, 1.0F, new class_5605(0.0F))
                        .method_32101(0, 21).method_32098(-4.0F, -9.0F, -3.0F, 1.0F, 10.0F, 6.0F, new class_5605(0.0F))
                        .method_32101(14, 21).method_32098(3.0F, -9.0F, -3.0F, 1.0F, 10.0F, 6.0F, new class_5605(0.0F))
                        .method_32101(28, 22).method_32098(1.0F, -9.0F, -3.0F, 2.0F, 1.0F, 6.0F, new class_5605(0.0F))
                        .method_32101(28, 29).method_32098(-3.0F, -9.0F, -3.0F, 2.0F, 1.0F, 6.0F, new class_5605(0.0F))
                        .method_32101(12, 37).method_32098(-1.0F, -9.0F, -3.0F, 2.0F, 1.0F, 2.0F, new class_5605(0.0F))
                        .method_32101(20, 37).method_32098(-1.0F, -9.0F, 1.0F, 2.0F, 1.0F, 2.0F, new class_5605(0.0F))
                        .method_32101(28, 36).method_32098(-2.0F, -12.0F, -2.0F, 4.0F, 2.0F, 4.0F, new class_5605(0.0F))
                        .method_32101(0, 37).method_32098(-1.5F, -10.0F, -1.5F, 3.0F, 1.0F, 3.0F, new class_5605(0.0F)),
                class_5603.method_32090(0.0F, 23.0F, 0.0F)
        );
        // The light child is a 6 by 8 by 6 cuboid spanning x and z from -3 to 3, which fits
        // between the root's side cuboids at -4..-3 and 3..4. Because it hangs from root, it is
        // drawn in both passes.
        root.method_32117(
                "light",
                class_5606.method_32108().method_32101(0, 0).method_32098(-3.0F, -8.0F, -3.0F, 6.0F, 8.0F, 6.0F, new class_5605(0.0F)),
                class_5603.method_32090(0.0F, 0.0F, 0.0F)
        );
        return class_5607.method_32110(modelData, 64, 64);
    }

    /**
     * Ignores its argument and always returns the base texture.
     */
    public class_2960 getTexture(GlassOfSoulsEntity blockEntity) {
        return TEXTURE;
    }

    public class_2960 getAnimTexture(GlassOfSoulsEntity blockEntity) {
        return GlassOfSoulsEntityRenderer.TEXTURE_FRAMES[blockEntity.getAnimationFrame()];
    }

    @Override
    public void method_3569(GlassOfSoulsEntity blockEntity, float tickDelta, class_4587 matrixStack, class_4597 vertexConsumerProvider, int light, int overlay) {
        class_4588 vertexConsumer = vertexConsumerProvider.getBuffer(class_1921.method_23580(this.getTexture(blockEntity)));
        matrixStack.method_22903();
        // Both passes draw under this one push, so the offset and the 180 degree rotation apply to
        // the base and the tinted frame alike, and the pop at the end undoes them.
        matrixStack.method_22904(0.5, 1.505, 0.5);
        matrixStack.method_22907(class_7833.field_40714.rotationDegrees(180.0F));
        this.root.method_22698(matrixStack, vertexConsumer, light, overlay);
        // getSoulColors must supply at least four components. Each is scaled by 255 and truncated,
        // so 1.0 gives 255 and 0.5 gives 127.
        float[] color = blockEntity.getSoulColors();
        vertexConsumer = vertexConsumerProvider.getBuffer(class_1921.method_42600(this.getAnimTexture(blockEntity)));
        // Only this wrapper carries the soul color, so only the frame pass is tinted; the base
        // pass above used the untouched consumer.
        ColorModifyingVertexConsumer colorConsumer = new ColorModifyingVertexConsumer(
                vertexConsumer,
                (int) (color[0] * 255.0f),
                (int) (color[1] * 255.0f),
                (int) (color[2] * 255.0f),
                (int) (color[3] * 255.0f)
        );
        this.root.method_22698(matrixStack, colorConsumer, light, overlay);
        matrixStack.method_22909();
    }
}
