/*
 * Draws one armor slot at a time with a biped model. createArmorModel lays out a biped mesh whose
 * parts all start with no cuboids, and hands the builder the parts to fill, including the extra
 * leggings, legging and foot children. The constructor then looks those children up by the same
 * names. Before drawing, the caller must set slot and can copy the wearer's pose with
 * copyFromDefault. method_2828 then sets each armor child's field_3665 flag from the slot and
 * draws only the top-level parts that slot uses.
 */
package dev.soldevel.siathora.client.armor.model;

import java.util.List;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_572;
import net.minecraft.class_630;

/**
 * Biped armor model base. createArmorModel builds empty biped parts with hooks for the armor pieces
 * (leggings on the body, a legging and a foot on each leg); the slot being drawn decides which pieces
 * show: the head's for the helmet, the body's (but the leggings) and the arms' for the chestplate, the
 * leggings for the leggings, the feet for the boots.
 */
public class LodestoneArmorModel extends class_572<class_1309> {
    /**
     * Read at every method_2828 call and must be non-null there: the comparisons before the switch
     * accept null, but the switch on it throws NullPointerException.
     */
    public class_1304 slot;
    protected final class_630 leggings;
    protected final class_630 rightLegging;
    protected final class_630 leftLegging;
    protected final class_630 rightFoot;
    protected final class_630 leftFoot;

    public LodestoneArmorModel(class_630 root) {
        super(root);
        // These names must match the ones createArmorModel gives. field_3392 must hold
        // right_legging and right_foot, and field_3397 the left ones, as createArmorModel places
        // them under right_leg and left_leg.
        this.leggings = body.method_32086("leggings");
        this.rightLegging = field_3392.method_32086("right_legging");
        this.leftLegging = field_3397.method_32086("left_legging");
        this.rightFoot = field_3392.method_32086("right_foot");
        this.leftFoot = field_3397.method_32086("left_foot");
    }

    /** Takes the pose of the wearer's model. */
    public void copyFromDefault(class_572 model) {
        head.method_17138(model.head);
        field_3394.method_17138(model.field_3394);
        body.method_17138(model.body);
        rightArm.method_17138(model.rightArm);
        leftArm.method_17138(model.leftArm);
        field_3392.method_17138(model.field_3392);
        field_3397.method_17138(model.field_3397);
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
        // Every body child, including any the builder added, shows only for field_6174. This must
        // run before the next step because leggings is itself a body child and gets switched again
        // there.
        body.children().values().forEach(piece -> piece.field_3665 = slot == class_1304.field_6174);
        // With field_6172 the leggings and both leg leggings show, while the feet stay hidden by
        // the next step.
        leggings.field_3665 = rightLegging.field_3665 = leftLegging.field_3665 = slot == class_1304.field_6172;
        rightFoot.field_3665 = leftFoot.field_3665 = slot == class_1304.field_6166;
        // Top-level parts for each slot. field_6172 draws body too so its leggings child appears,
        // since the step above hid every other body child. Any other slot value draws nothing.
        List<class_630> parts = switch (slot) {
            case field_6169 -> List.of(head);
            case field_6174 -> List.of(body, rightArm, leftArm);
            case field_6172 -> List.of(body, field_3392, field_3397);
            case field_6166 -> List.of(field_3392, field_3397);
            default -> List.of();
        };
        parts.forEach(part -> part.method_22699(matrices, vertices, light, overlay, color));
    }

    /**
     * Every part is added with an empty cuboid list, so only the builder adds geometry. Arms pivot
     * at x ±5, y 2 and legs at x ±1.9, y 12; the rest sit at the origin. The armor children take
     * their parent's pivot with zero offset.
     */
    public static class_5607 createArmorModel(ArmorModelBuilder builder) {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        class_5610 head = root.method_32117("head", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, 0.0F));
        // hat is created but not passed to the builder by name; it gets cuboids only if the
        // builder reaches it through root.
        root.method_32117("hat", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, 0.0F));
        class_5610 body = root.method_32117("body", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, 0.0F));
        class_5610 rightArm = root.method_32117("right_arm", class_5606.method_32108(), class_5603.method_32090(-5.0F, 2.0F, 0.0F));
        class_5610 leftArm = root.method_32117("left_arm", class_5606.method_32108(), class_5603.method_32090(5.0F, 2.0F, 0.0F));
        class_5610 rightLeg = root.method_32117("right_leg", class_5606.method_32108(), class_5603.method_32090(-1.9F, 12.0F, 0.0F));
        class_5610 leftLeg = root.method_32117("left_leg", class_5606.method_32108(), class_5603.method_32090(1.9F, 12.0F, 0.0F));
        class_5610 leggings = body.method_32117("leggings", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, 0.0F));
        return builder.build(mesh, root, body, leggings,
                rightLeg.method_32117("right_legging", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, 0.0F)),
                leftLeg.method_32117("left_legging", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, 0.0F)),
                rightLeg.method_32117("right_foot", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, 0.0F)),
                leftLeg.method_32117("left_foot", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, 0.0F)),
                rightArm, leftArm, head);
    }

    /**
     * Receives the mesh, its root and each part the armor pieces hang on, so an implementation can
     * add cuboids under them and return the finished class_5607.
     */
    @FunctionalInterface
    public interface ArmorModelBuilder {
        class_5607 build(class_5609 mesh, class_5610 root, class_5610 body, class_5610 leggings, class_5610 rightLegging,
                class_5610 leftLegging, class_5610 rightFoot, class_5610 leftFoot, class_5610 rightArm, class_5610 leftArm, class_5610 head);
    }
}
