/*
 * Defines the geometry for an armor set and how it is shown on a player model.
 * getTexturedModelData hands a lambda to LodestoneArmorModel.createArmorModel. The lambda attaches
 * named cuboid groups under the head, body, arm, leg and foot parts it receives, then packs the
 * tree with a 256 by 256 texture size. The constructor wraps a root part, and copyFromDefault runs
 * the parent copy and then hides one part of the model passed in. LAYER and TEXTURE hold the layer
 * key and texture path that go with this geometry.
 */
package dev.soldevel.siathora.client.armor.model;

import dev.soldevel.siathora.Siathora;

import net.minecraft.class_2960;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5610;
import net.minecraft.class_572;
import net.minecraft.class_630;

public class RefinedScolriteArmorModel extends LodestoneArmorModel {
    /**
     * Pairs the identifier refined_scolrite_armor with the layer name main, so registering the
     * layer and looking it up later must both use this same pair.
     */
    public static final class_5601 LAYER = new class_5601(Siathora.id("refined_scolrite_armor"), "main");
    /**
     * The UV corners in getTexturedModelData index into this image, and some reach past 128
     * pixels, so the image has to match the 256 by 256 size declared at the end of that method.
     */
    public static final class_2960 TEXTURE = Siathora.id("textures/armor/refined_scolrite_armor.png");

    public RefinedScolriteArmorModel(class_630 root) {
        super(root);
        // Runs after the parent constructor, so this false value overrides whatever the parent set
        // for every instance.
        field_3448 = false;
    }

    @Override
    public void copyFromDefault(class_572 model) {
        super.copyFromDefault(model);
        // Set after the super call so that the hat part of the given model stays hidden even if
        // the parent copy made it visible; swapping the two lines would let the copy undo it.
        model.field_3394.field_3665 = false;
    }

    /**
     * Static and reads no instance state, so each call builds a fresh part tree.
     */
    public static class_5607 getTexturedModelData() {
        // Every piece below is added as a child of one of these slot parts and moves with it. Each
        // box takes an origin and then a size, relative to its part's pivot, and uv picks the
        // texture corner its faces are cut from.
        return LodestoneArmorModel.createArmorModel((mesh, root, body, leggings, right_legging, left_legging, right_foot, left_foot, right_arm, left_arm, head) -> {
            // All nine helmet boxes share one part with a zero pivot, so their coordinates are
            // head-relative; the first, for example, spans x -3.5 to 3.5, y -8.5 to -0.5 and z
            // 2.75 to 4.75.
            class_5610 helmet = head.method_32117("helmet", class_5606.method_32108().method_32101(0, 41).method_32098(-3.5F, -8.5F, 2.75F, 7.0F, 8.0F, 2.0F, new class_5605(0.0F))
                    .method_32101(41, 24).method_32098(-2.5F, -0.5F, -0.25F, 5.0F, 1.0F, 5.0F, new class_5605(0.0F))
                    .method_32101(19, 7).method_32098(-2.5F, -8.5F, -4.5F, 5.0F, 3.0F, 8.0F, new class_5605(0.0F))
                    .method_32101(0, 0).method_32098(-1.5F, -10.0F, -5.0F, 3.0F, 4.0F, 10.0F, new class_5605(0.0F))
                    .method_32101(62, 15).method_32098(3.0F, -6.5F, -0.5F, 2.0F, 5.0F, 5.0F, new class_5605(0.0F))
                    .method_32101(25, 32).method_32098(-5.0F, -6.5F, -0.5F, 2.0F, 5.0F, 5.0F, new class_5605(0.0F))
                    .method_32101(36, 39).method_32098(-4.25F, -4.75F, -4.25F, 1.0F, 3.0F, 4.0F, new class_5605(0.0F))
                    .method_32101(43, 43).method_32098(3.25F, -4.75F, -4.25F, 1.0F, 3.0F, 4.0F, new class_5605(0.0F))
                    .method_32101(38, 2).method_32098(-1.5F, -1.25F, -5.0F, 3.0F, 2.0F, 5.0F, new class_5605(0.0F))
                    , class_5603.method_32090(0.0F, 0.0F, 0.0F));

            // Side pieces are separate children so that each can carry its own tilt: topL sits at
            // x 3.25 and leans 0.1309 radians (7.5 degrees) about Z, and topR mirrors it with the
            // negated x and angle.
            helmet.method_32117("topL", class_5606.method_32108().method_32101(0, 15)
                    .method_32098(-1.5F, -2.0F, -4.5F, 3.0F, 4.0F, 9.0F, new class_5605(0.0F)), class_5603.method_32091(3.25F, -6.75F, -0.25F, 0.0F, 0.0F, 0.1309F));

            helmet.method_32117("chiL", class_5606.method_32108().method_32101(0, 29)
                    .method_32098(-1.5F, -0.5F, -5.5F, 3.0F, 2.0F, 9.0F, new class_5605(0.0F)), class_5603.method_32091(2.75F, -1.25F, 0.75F, 0.0F, 0.0F, -0.1745F));

            helmet.method_32117("topR", class_5606.method_32108().method_32101(37, 10)
                    .method_32098(-1.5F, -2.0F, -4.5F, 3.0F, 4.0F, 9.0F, new class_5605(0.0F)), class_5603.method_32091(-3.25F, -6.75F, -0.25F, 0.0F, 0.0F, -0.1309F));

            // tenRT and tenRT2 mirror each other across X: pivot x flips sign, the Y and Z
            // rotations flip sign, and the 0.6109 radian X rotation stays. tenRB and tenRB2 do the
            // same, and their box origins of -1.2781 and -0.7219 make the 2-wide boxes span
            // -1.2781..0.7219 and -0.7219..1.2781.
            helmet.method_32117("tenRT", class_5606.method_32108().method_32101(43, 33)
                    .method_32098(-1.0F, -1.0F, -3.5F, 2.0F, 2.0F, 7.0F, new class_5605(0.0F)), class_5603.method_32091(-5.3281F, -7.9815F, 0.4854F, 0.6109F, -0.5236F, -0.1745F));

            helmet.method_32117("tenRT2", class_5606.method_32108().method_32101(55, 26)
                    .method_32098(-1.0F, -1.0F, -3.5F, 2.0F, 2.0F, 7.0F, new class_5605(0.0F)), class_5603.method_32091(5.3281F, -7.9815F, 0.4854F, 0.6109F, 0.5236F, 0.1745F));

            helmet.method_32117("tenRB", class_5606.method_32108().method_32101(19, 43)
                    .method_32098(-1.2781F, -1.1567F, -3.1151F, 2.0F, 2.0F, 6.0F, new class_5605(0.0F)), class_5603.method_32091(-4.8F, -3.5748F, 0.1006F, 0.3491F, -0.6109F, -0.0524F));

            helmet.method_32117("tenRB2", class_5606.method_32108().method_32101(53, 6)
                    .method_32098(-0.7219F, -1.1567F, -3.1151F, 2.0F, 2.0F, 6.0F, new class_5605(0.0F)), class_5603.method_32091(4.8F, -3.5748F, 0.1006F, 0.3491F, 0.6109F, 0.0524F));

            helmet.method_32117("chiR", class_5606.method_32108().method_32101(16, 20)
                    .method_32098(-1.5F, -1.0F, -4.5F, 3.0F, 2.0F, 9.0F, new class_5605(0.0F)), class_5603.method_32091(-2.8368F, -0.7576F, -0.25F, 0.0F, 0.0F, 0.1745F));

            // Each torso box is added twice with the same origin and size, once with no inflation
            // and once inflated by 0.25, from different UV corners. This draws a slightly larger
            // shell with its own texture region around the inner box, and the other doubled boxes
            // in this method follow the same scheme.
            class_5610 torso = body.method_32117("torso", class_5606.method_32108().method_32101(43, 51)
                    .method_32098(-5.0F, 2.25F, -3.0F, 10.0F, 5.0F, 6.0F, new class_5605(0.0F))
                    .method_32101(0, 77).method_32098(-5.0F, 2.25F, -3.0F, 10.0F, 5.0F, 6.0F, new class_5605(0.25F))
                    .method_32101(0, 62).method_32098(-4.5F, 6.5F, -2.5F, 9.0F, 4.0F, 5.0F, new class_5605(0.0F))
                    .method_32101(0, 52).method_32098(-4.5F, 6.5F, -2.5F, 9.0F, 4.0F, 5.0F, new class_5605(0.25F))
                    , class_5603.method_32090(0.0F, 0.0F, 0.0F));

            // The pivot y of 2.6118 and the box origin y of -3.6118 cancel out, putting the box's
            // top edge at y -1 on the torso; the 0.1745 radian (10 degree) X rotation then tilts
            // it about that pivot.
            class_5610 curtone = torso.method_32117("curtone", class_5606.method_32108().method_32101(1, 90)
                    .method_32098(-6.0F, -3.6118F, -4.5F, 12.0F, 4.0F, 8.0F, new class_5605(0.25F))
                    .method_32101(21, 64).method_32098(-6.0F, -3.6118F, -4.5F, 12.0F, 4.0F, 8.0F, new class_5605(0.0F))
                    , class_5603.method_32091(0.0F, 2.6118F, 0.6989F, 0.1745F, 0.0F, 0.0F));

            // Zero-depth boxes render as flat cards; this pair is turned opposite ways by 0.7854
            // radians (45 degrees) about Y from pivots mirrored in x.
            curtone.method_32117("back_fur_R2", class_5606.method_32108().method_32101(132, 40)
                    .method_32098(-2.0F, -2.5F, -0.25F, 3.0F, 4.0F, 0.0F, new class_5605(0.0F)), class_5603.method_32091(-0.6464F, -0.8618F, 4.4047F, 0.0F, 0.7854F, 0.0F));

            curtone.method_32117("back_fur_L3", class_5606.method_32108().method_32101(125, 40)
                    .method_32098(-1.2929F, -2.5F, 0.0F, 3.0F, 4.0F, 0.0F, new class_5605(0.0F)), class_5603.method_32091(0.6464F, -0.8618F, 4.4047F, 0.0F, -0.7854F, 0.0F));

            torso.method_32117("back_fur_R", class_5606.method_32108().method_32101(132, 51)
                    .method_32098(-1.25F, -0.5F, 0.25F, 3.0F, 3.0F, 0.0F, new class_5605(0.0F))
                    .method_32101(132, 45).method_32098(-1.75F, -5.5F, 0.5F, 3.0F, 5.0F, 0.0F, new class_5605(0.0F))
                    , class_5603.method_32091(-1.0F, 7.75F, 3.5F, 0.0F, 0.7854F, 0.0F));

            // method_32096 turns on mirrored UVs for the next box and method_32106(false) turns
            // them off again, so each of the two boxes is mirrored on its own; back_fur_R above
            // adds its boxes unmirrored.
            torso.method_32117("back_fur_L", class_5606.method_32108().method_32101(125, 51).method_32096()
                    .method_32098(-1.75F, -0.5F, 0.25F, 3.0F, 3.0F, 0.0F, new class_5605(0.0F)).method_32106(false)
                    .method_32101(125, 45).method_32096()
                    .method_32098(-1.25F, -5.5F, 0.5F, 3.0F, 5.0F, 0.0F, new class_5605(0.0F)).method_32106(false)
                    , class_5603.method_32091(1.0F, 7.75F, 3.5F, 0.0F, -0.7854F, 0.0F));

            // The right box spans x -3.5 to 1.5 from the arm pivot and the left one further down
            // spans -1.5 to 3.5, so the two shoulders mirror each other across the body.
            class_5610 right_shoulder2 = right_arm.method_32117("right_shoulder2", class_5606.method_32108().method_32101(79, 23)
                    .method_32098(-3.5F, 0.0F, -2.5F, 5.0F, 6.0F, 5.0F, new class_5605(0.0F))
                    .method_32101(79, 35).method_32098(-3.5F, 0.0F, -2.5F, 5.0F, 6.0F, 5.0F, new class_5605(0.25F))
                    , class_5603.method_32090(0.0F, 0.0F, 0.0F));

            right_shoulder2.method_32117("armDi2", class_5606.method_32108().method_32101(79, 1)
                    .method_32098(-3.0F, -4.0F, -3.0F, 6.0F, 4.0F, 6.0F, new class_5605(0.0F))
                    .method_32101(79, 12).method_32098(-3.0F, -4.0F, -3.0F, 6.0F, 4.0F, 6.0F, new class_5605(0.25F))
                    , class_5603.method_32091(-1.5F, 0.75F, 0.0F, 0.0F, 0.0F, 0.1309F));

            // Gloves use 0.25 and 0.5 inflation, one step above the shoulder layers, so both glove
            // shells are drawn larger than their plain 5 by 2 by 5 size.
            right_shoulder2.method_32117("gloveDi2", class_5606.method_32108().method_32101(79, 47)
                    .method_32098(-1.0F, -1.0F, -3.0F, 5.0F, 2.0F, 5.0F, new class_5605(0.25F))
                    .method_32101(79, 55).method_32098(-1.0F, -1.0F, -3.0F, 5.0F, 2.0F, 5.0F, new class_5605(0.5F))
                    , class_5603.method_32091(-2.5F, 6.75F, 0.5F, 0.0F, 0.0F, -0.1309F));

            class_5610 left_shoulder = left_arm.method_32117("left_shoulder", class_5606.method_32108().method_32101(100, 35)
                    .method_32098(-1.5F, 0.0F, -2.5F, 5.0F, 6.0F, 5.0F, new class_5605(0.25F))
                    .method_32101(100, 23).method_32098(-1.5F, 0.0F, -2.5F, 5.0F, 6.0F, 5.0F, new class_5605(0.0F))
                    , class_5603.method_32090(0.0F, 0.0F, 0.0F));

            left_shoulder.method_32117("armDi", class_5606.method_32108().method_32101(104, 1)
                    .method_32098(-3.0F, -4.0F, -3.0F, 6.0F, 4.0F, 6.0F, new class_5605(0.0F))
                    .method_32101(104, 12).method_32098(-3.0F, -4.0F, -3.0F, 6.0F, 4.0F, 6.0F, new class_5605(0.25F))
                    , class_5603.method_32091(1.5F, 0.75F, 0.0F, 0.0F, 0.0F, -0.1309F));

            left_shoulder.method_32117("gloveDi", class_5606.method_32108().method_32101(100, 47)
                    .method_32098(-4.0F, -1.0F, -3.0F, 5.0F, 2.0F, 5.0F, new class_5605(0.25F))
                    .method_32101(100, 55).method_32098(-4.0F, -1.0F, -3.0F, 5.0F, 2.0F, 5.0F, new class_5605(0.5F))
                    , class_5603.method_32091(2.5F, 6.75F, 0.5F, 0.0F, 0.0F, 0.1309F));

            // The leg boxes are shifted by 0.2 in opposite directions, so the right spans x -2.6
            // to 2.4 and the left -2.4 to 2.6. The boots shift another 0.1, to -3.1..2.9 and
            // -2.9..3.1.
            class_5610 right_leg = right_legging.method_32117("right_leg", class_5606.method_32108().method_32101(63, 63)
                    .method_32098(-2.6F, -1.0F, -2.5F, 5.0F, 9.0F, 5.0F, new class_5605(0.0F))
                    , class_5603.method_32090(0.0F, 0.0F, 0.0F));

            // Knee guards stack 0.05 and 0.3 inflation, pivot at x ±2.167 and y 3.799, and turn
            // 0.5236 radians (30 degrees) about Z in opposite directions on each leg.
            right_leg.method_32117("guard2", class_5606.method_32108().method_32101(57, 96)
                    .method_32098(-1.75F, -0.5F, -2.5F, 6.0F, 3.0F, 5.0F, new class_5605(0.05F))
                    .method_32101(57, 78).method_32098(-2.75F, -3.5F, -2.5F, 6.0F, 3.0F, 5.0F, new class_5605(0.05F))
                    .method_32101(57, 105).method_32098(-1.75F, -0.5F, -2.5F, 6.0F, 3.0F, 5.0F, new class_5605(0.3F))
                    .method_32101(57, 87).method_32098(-2.75F, -3.5F, -2.5F, 6.0F, 3.0F, 5.0F, new class_5605(0.3F))
                    , class_5603.method_32091(-2.167F, 3.799F, 0.0F, 0.0F, 0.0F, 0.5236F));

            class_5610 left_leg = left_legging.method_32117("left_leg", class_5606.method_32108().method_32101(84, 63)
                    .method_32098(-2.4F, -1.0F, -2.5F, 5.0F, 9.0F, 5.0F, new class_5605(0.0F))
                    , class_5603.method_32090(0.0F, 0.0F, 0.0F));

            left_leg.method_32117("guard", class_5606.method_32108().method_32101(80, 96)
                    .method_32098(-4.25F, -0.5F, -2.5F, 6.0F, 3.0F, 5.0F, new class_5605(0.05F))
                    .method_32101(80, 78).method_32098(-3.25F, -3.5F, -2.5F, 6.0F, 3.0F, 5.0F, new class_5605(0.05F))
                    .method_32101(80, 87).method_32098(-3.25F, -3.5F, -2.5F, 6.0F, 3.0F, 5.0F, new class_5605(0.3F))
                    .method_32101(80, 105).method_32098(-4.25F, -0.5F, -2.5F, 6.0F, 3.0F, 5.0F, new class_5605(0.3F))
                    , class_5603.method_32091(2.167F, 3.799F, 0.0F, 0.0F, 0.0F, -0.5236F));

            right_foot.method_32117("right_boot", class_5606.method_32108().method_32101(105, 63)
                    .method_32098(-3.1F, 8.0F, -3.0F, 6.0F, 5.0F, 6.0F, new class_5605(0.0F))
                    .method_32101(105, 75).method_32098(-3.1F, 8.0F, -3.0F, 6.0F, 5.0F, 6.0F, new class_5605(0.25F))
                    , class_5603.method_32090(0.0F, 0.0F, 0.0F));

            left_foot.method_32117("left_boot", class_5606.method_32108().method_32101(105, 99)
                    .method_32098(-2.9F, 8.0F, -3.0F, 6.0F, 5.0F, 6.0F, new class_5605(0.0F))
                    .method_32101(105, 87).method_32098(-2.9F, 8.0F, -3.0F, 6.0F, 5.0F, 6.0F, new class_5605(0.25F))
                    , class_5603.method_32090(0.0F, 0.0F, 0.0F));

            // Hangs off the leggings part rather than a single leg. Pivot x -0.5 recentres the
            // 9-wide box from -4..5 to -4.5..4.5, and pivot y 11.5 moves its first box to y
            // 9.5..11.5.
            leggings.method_32117("center_peice", class_5606.method_32108().method_32101(0, 114)
                    .method_32098(-4.0F, -2.0F, -3.0F, 9.0F, 2.0F, 6.0F, new class_5605(0.0F))
                    .method_32101(31, 104).method_32098(-2.0F, -3.0F, -3.5F, 5.0F, 11.0F, 7.0F, new class_5605(0.0F))
                    .method_32101(0, 105).method_32098(-4.0F, -2.0F, -3.0F, 9.0F, 2.0F, 6.0F, new class_5605(0.25F))
                    , class_5603.method_32090(-0.5F, 11.5F, 0.0F));

            // The 256 by 256 size has to match the texture; corners such as u 132 and v 114 would
            // fall outside a 128-pixel image.
            return class_5607.method_32110(mesh, 256, 256);
        });
    }
}
