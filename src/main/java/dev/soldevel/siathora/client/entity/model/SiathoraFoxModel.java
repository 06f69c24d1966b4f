/*
 * Defines the geometry and per-frame pose of a winged fox model, and tells an outside animation
 * library how its parts are arranged. getTexturedModelData builds the part tree once, with boxes,
 * texture offsets and pivots. The constructor then looks up parts in a tree built from that data
 * by the same names, following the same parent chain. Each frame, method_2819 shows or hides the
 * tail and wing groups from the entity's flags and turns the head toward where it looks;
 * method_2828 draws everything from the root down. getLegGroups and getRootAndChildren feed part
 * paths and the part hierarchy to the IModelPartProvider side.
 */
package dev.soldevel.siathora.client.entity.model;

import dev.soldevel.mathimations.interfaces.IModelPartProvider;
import dev.soldevel.mathimations.model.ModelInfo;
import dev.soldevel.siathora.common.entity.beast.SiathoraFoxEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_583;
import net.minecraft.class_630;

/**
 * The generic bound lets method_2819 call fox-specific queries such as renderTail, canFly and
 * isFoxSleeping without a cast.
 */
public class SiathoraFoxModel<T extends SiathoraFoxEntity> extends class_583<T> implements IModelPartProvider<T> {
	/**
	 * The "root" child of the tree passed to the constructor, not that tree itself; every other
	 * field hangs somewhere beneath it.
	 */
	private final class_630 root;
	private final class_630 body;
	private final class_630 head;
	private final class_630 head_side_fur;
	private final class_630 right_ear;
	private final class_630 left_ear;
	private final class_630 top_jaw;
	private final class_630 bottom_jaw;
	private final class_630 front_left_leg;
	private final class_630 fl_claws;
	private final class_630 front_right_leg;
	private final class_630 fr_claws;
	private final class_630 wings;
	private final class_630 left_wing_1;
	private final class_630 left_wing_2;
	private final class_630 right_wing_1;
	private final class_630 right_wing_2;
	private final class_630 back_fur;
	private final class_630 side_fur;
	private final class_630 tail;
	/**
	 * First of five chained segments; each later segment is a child of the one before, so turning
	 * an earlier segment carries every segment after it.
	 */
	private final class_630 large_tail;
	private final class_630 large_tail_2;
	private final class_630 large_tail_3;
	private final class_630 large_tail_4;
	private final class_630 large_tail_5;
	/**
	 * The back legs are children of root rather than body, unlike the front legs, so moving body
	 * does not move them.
	 */
	private final class_630 back_left_leg;
	private final class_630 bl_claws;
	private final class_630 back_right_leg;
	private final class_630 br_claws;

	/**
	 * Each lookup string must equal a name added in getTexturedModelData, and each lookup must be
	 * made on that part's actual parent. For example, back_left_leg is read from this.root because
	 * it was added to root, while front_left_leg is read from body.
	 */
	public SiathoraFoxModel(class_630 root) {
		this.root = root.method_32086("root");
		this.body = this.root.method_32086("body");
		this.back_fur = body.method_32086("back_fur");
		this.side_fur = body.method_32086("side_fur");
		this.head = body.method_32086("head");
		this.head_side_fur = head.method_32086("head_side_fur");
		this.right_ear = head.method_32086("right_ear");
		this.left_ear = head.method_32086("left_ear");
		this.top_jaw = head.method_32086("top_jaw");
		this.bottom_jaw = head.method_32086("bottom_jaw");
		this.front_left_leg = body.method_32086("front_left_leg");
		this.fl_claws = front_left_leg.method_32086("fl_claws");
		this.front_right_leg = body.method_32086("front_right_leg");
		this.fr_claws = front_right_leg.method_32086("fr_claws");
		this.wings = body.method_32086("wings");
		this.left_wing_1 = wings.method_32086("left_wing_1");
		this.left_wing_2 = left_wing_1.method_32086("left_wing_2");
		this.right_wing_1 = wings.method_32086("right_wing_1");
		this.right_wing_2 = right_wing_1.method_32086("right_wing_2");
		this.tail = body.method_32086("tail");
		this.large_tail = body.method_32086("large_tail");
		this.large_tail_2 = large_tail.method_32086("large_tail_2");
		this.large_tail_3 = large_tail_2.method_32086("large_tail_3");
		this.large_tail_4 = large_tail_3.method_32086("large_tail_4");
		this.large_tail_5 = large_tail_4.method_32086("large_tail_5");
		// Switches from body back to this.root, matching where the back legs were attached.
		this.back_left_leg = this.root.method_32086("back_left_leg");
		this.bl_claws = back_left_leg.method_32086("bl_claws");
		this.back_right_leg = this.root.method_32086("back_right_leg");
		this.br_claws = back_right_leg.method_32086("br_claws");
	}

	/**
	 * Builds the part tree consumed by the constructor. method_32101 sets the texture offset (u,
	 * v) for the cuboids that follow it. method_32098 adds a box from a corner (x, y, z) with
	 * sizes (dx, dy, dz). method_32090 places a pivot, and method_32091 adds pitch, yaw and roll
	 * in radians. Boxes with a zero size on one axis are flat planes, used for fur, claws and wing
	 * skin.
	 */
	public static class_5607 getTexturedModelData() {
		class_5609 modelData = new class_5609();
		class_5610 modelPartData = modelData.method_32111();
		// Root pivot y = 24 puts the model's origin at the bottom of the render space. Body at y
		// -12 relative to root therefore sits 12 units up.
		class_5610 root = modelPartData.method_32117("root", class_5606.method_32108(), class_5603.method_32090(0.0F, 24.0F, 0.0F));
		// Pivots nest, so a child's pivot is relative to its parent. For example, head at (0,
		// -1.5, -13.5) under body at (0, -12, 5.5) ends up at (0, -13.5, -8) in root space.
		class_5610 body = root.method_32117("body", class_5606.method_32108().method_32101(86, 0).method_32098(-1.5F, -3.25F, -14.5F, 3.0F, 4.0F, 1.0F, new class_5605(0.0F))
									.method_32101(45, 26).method_32098(-3.0F, -3.0F, -13.5F, 6.0F, 6.0F, 6.0F, new class_5605(0.0F))
									.method_32101(0, 46).method_32098(-3.0F, -2.75F, -2.5F, 6.0F, 6.0F, 5.0F, new class_5605(0.0F))
									.method_32101(0, 58).method_32098(-2.5F, -2.5F, -7.5F, 5.0F, 5.0F, 5.0F, new class_5605(0.0F)),
									class_5603.method_32090(0.0F, -12.0F, 5.5F));
		// The head box spans z -4 to 0 from its pivot, so the jaws attached at z -4 start at its
		// front face.
		class_5610 head = body.method_32117("head", class_5606.method_32108().method_32101(21, 61).method_32098(-2.0F, -3.0F, -4.0F, 4.0F, 4.0F, 4.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, -1.5F, -13.5F));
		// An empty group holding rotated plane children. A part carries one rotation, so planes
		// tilted differently, here by 0.3491 or -0.3491 rad (20 degrees), each get their own child
		// part.
		class_5610 head_side_fur = head.method_32117("head_side_fur", class_5606.method_32108(), class_5603.method_32090(2.0F, 0.0F, -3.5F));
		head_side_fur.method_32117("V-FOX-CUBE_r1", class_5606.method_32108().method_32101(23, 46).method_32098(-1.5F, 0.0F, 0.0F, 3.0F, 0.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32091(-2.0F, -3.0F, 0.0F, 0.3491F, 0.0F, 0.0F));
		head_side_fur.method_32117("V-FOX-CUBE_r2", class_5606.method_32108().method_32101(60, 72).method_32098(0.0F, -1.0F, 0.0F, 0.0F, 2.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.0F, 0.3491F, 0.0F));
		head_side_fur.method_32117("V-FOX-CUBE_r3", class_5606.method_32108().method_32101(91, 6).method_32098(0.0F, -1.0F, 0.0F, 0.0F, 2.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32091(-4.0F, 0.0F, 0.0F, 0.0F, -0.3491F, 0.0F));
		class_5610 right_ear = head.method_32117("right_ear", class_5606.method_32108(), class_5603.method_32090(-2.0F, -3.0F, 0.25F));
		right_ear.method_32117("V-FOX-CUBE_r4", class_5606.method_32108().method_32101(85, 65).method_32098(-0.5F, -1.0F, -1.0F, 1.0F, 2.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, 0.0F, 0.0F, -0.7854F, -0.3927F, 0.0F));
		class_5610 left_ear = head.method_32117("left_ear", class_5606.method_32108(), class_5603.method_32090(2.0F, -3.0F, 0.25F));
		left_ear.method_32117("V-FOX-CUBE_r5", class_5606.method_32108().method_32101(36, 46).method_32098(-0.5F, -1.0F, -1.0F, 1.0F, 2.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, 0.0F, 0.0F, -0.7854F, 0.3927F, 0.0F));
		head.method_32117("top_jaw", class_5606.method_32108().method_32101(34, 72).method_32098(-1.5F, -2.0F, -4.0F, 3.0F, 2.0F, 4.0F, new class_5605(0.0F))
						   .method_32101(86, 88).method_32098(1.0F, 0.0F, -3.5F, 0.0F, 1.0F, 4.0F, new class_5605(0.0F))
						   .method_32101(24, 89).method_32098(-1.0F, 0.0F, -3.5F, 0.0F, 1.0F, 4.0F, new class_5605(0.0F))
						   .method_32101(76, 47).method_32098(-1.0F, 0.0F, -3.5F, 2.0F, 1.0F, 0.0F, new class_5605(0.0F)),
						   class_5603.method_32090(0.0F, 0.0F, -4.0F));
		// bottom_jaw is pitched -0.7854 rad while both of its children are pitched +0.7854. Both
		// turns are about the x axis, so they cancel at rest and the lower jaw lines up with the
		// head. Pitching bottom_jaw then swings the whole lower jaw together.
		class_5610 bottom_jaw = head.method_32117("bottom_jaw", class_5606.method_32108(), class_5603.method_32091(0.0F, 0.0F, -4.0F, -0.7854F, 0.0F, 0.0F));
		bottom_jaw.method_32117("V-FOX-CUBE_r6", class_5606.method_32108().method_32101(70, 36).method_32098(0.5F, 0.0F, -4.0F, 2.0F, 1.0F, 0.0F, new class_5605(0.0F))
						   .method_32101(77, 88).method_32098(0.5F, 0.0F, -4.0F, 0.0F, 1.0F, 4.0F, new class_5605(0.0F))
						   .method_32101(68, 88).method_32098(2.5F, 0.0F, -4.0F, 0.0F, 1.0F, 4.0F, new class_5605(0.0F)),
						   class_5603.method_32091(-1.5F, -1.0F, -0.25F, 0.7854F, 0.0F, 0.0F));
		bottom_jaw.method_32117("V-FOX-CUBE_r7", class_5606.method_32108().method_32101(13, 79).method_32098(-1.5F, 0.0F, -4.0F, 3.0F, 1.0F, 4.0F, new class_5605(0.0F)),
							 class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.7854F, 0.0F, 0.0F));
		// The upper box spans y -1.5 to 4.5 and the lower box 4.5 to 10.5, so the two stack with
		// no gap. The claws' pivot at y 10.5 is the bottom of the lower box.
		class_5610 front_left_leg = body.method_32117("front_left_leg", class_5606.method_32108().method_32101(60, 78).method_32098(-1.0F, -1.5F, -1.5F, 2.0F, 6.0F, 3.0F, new class_5605(0.0F))
								  .method_32101(50, 83).method_32098(-1.0F, 4.5F, -0.5F, 2.0F, 6.0F, 2.0F, new class_5605(0.0F)),
								  class_5603.method_32090(3.0F, 1.5F, -10.5F));
		// Three flat claw planes spaced at x -0.75, 0 and 0.75. Each spans y -2 to 0, so they sit
		// within the bottom two units of the leg.
		front_left_leg.method_32117("fl_claws", class_5606.method_32108().method_32101(91, 17).method_32098(0.75F, -2.0F, -2.0F, 0.0F, 2.0F, 2.0F, new class_5605(0.0F))
						   				   .method_32101(33, 89).method_32098(-0.75F, -2.0F, -2.0F, 0.0F, 2.0F, 2.0F, new class_5605(0.0F))
						   				   .method_32101(91, 12).method_32098(0.0F, -2.0F, -2.0F, 0.0F, 2.0F, 2.0F, new class_5605(0.0F)),
						   				   class_5603.method_32090(0.0F, 10.5F, -0.5F));
		class_5610 front_right_leg = body.method_32117("front_right_leg", class_5606.method_32108().method_32101(71, 78).method_32098(-1.0F, -1.5F, -1.5F, 2.0F, 6.0F, 3.0F, new class_5605(0.0F))
									.method_32101(59, 88).method_32098(-1.0F, 4.5F, -0.5F, 2.0F, 6.0F, 2.0F, new class_5605(0.0F)),
									class_5603.method_32090(-3.0F, 1.5F, -10.5F));
		front_right_leg.method_32117("fr_claws", class_5606.method_32108().method_32101(92, 47).method_32098(0.75F, -2.0F, -2.0F, 0.0F, 2.0F, 2.0F, new class_5605(0.0F))
						   	    					.method_32101(50, 92).method_32098(-0.75F, -2.0F, -2.0F, 0.0F, 2.0F, 2.0F, new class_5605(0.0F))
						   	    					.method_32101(92, 52).method_32098(0.0F, -2.0F, -2.0F, 0.0F, 2.0F, 2.0F, new class_5605(0.0F)),
						  					 		class_5603.method_32090(0.0F, 10.5F, -0.5F));
		// Empty group for both wings, so method_2819 can show or hide them with one visibility
		// flag.
		class_5610 wings = body.method_32117("wings", class_5606.method_32108(), class_5603.method_32090(0.0F, -1.0F, -10.75F));
		// The left wing is at x +3 and the right at x -3, with yaw and roll of opposite sign
		// (±0.1745, ∓0.48). Their boxes are mirrored too: the left bar spans x 0.097 to 12.097,
		// the right -12.0969 to -0.0969.
		class_5610 left_wing_1 = wings.method_32117("left_wing_1", class_5606.method_32108().method_32101(45, 39).method_32098(0.097F, -0.9215F, -1.2342F, 12.0F, 2.0F, 3.0F, new class_5605(0.0F))
							   					.method_32101(0, 26).method_32098(-1.0F, 0.0F, 1.0F, 13.0F, 0.0F, 9.0F, new class_5605(0.0F))
							   					.method_32101(27, 101).method_32098(-1.0F, 0.25F, 1.0F, 13.0F, 0.0F, 9.0F, new class_5605(0.0F)),
							   					class_5603.method_32091(3.0F, 0.0F, 0.0F, 0.0F, 0.1745F, -0.48F));
		left_wing_1.method_32117("V-FOX-CUBE_r8", class_5606.method_32108().method_32101(59, 0).method_32098(-1.0F, -1.0F, -1.0F, 12.0F, 1.0F, 1.0F, new class_5605(0.0F)),
							 class_5603.method_32091(11.5F, -0.5F, 0.0F, 0.0F, -1.5708F, 1.5708F));
		// The outer wing pivots at x 12.75, just past the end of the inner wing's 12-long bar, and
		// is rolled a further 0.9599 rad (55 degrees). Rolling left_wing_1 therefore folds the
		// whole wing.
		class_5610 left_wing_2 = left_wing_1.method_32117("left_wing_2", class_5606.method_32108().method_32101(23, 56).method_32098(-0.75F, -0.75F, -1.75F, 12.0F, 2.0F, 2.0F, new class_5605(0.0F))
							   .method_32101(0, 0).method_32098(-0.25F, 0.25F, -1.0F, 17.0F, 0.0F, 12.0F, new class_5605(0.0F))
							   .method_32101(-12, 98).method_32098(-0.25F, 0.5F, -1.0F, 17.0F, 0.0F, 12.0F, new class_5605(0.0F)),
							   class_5603.method_32091(12.75F, -0.25F, 1.0F, 0.0F, 0.0F, 0.9599F));
		left_wing_2.method_32117("V-FOX-CUBE_r9", class_5606.method_32108().method_32101(23, 51).method_32098(-0.5378F, -1.0F, -0.8254F, 12.0F, 2.0F, 2.0F, new class_5605(0.0F)),
							 class_5603.method_32091(11.25F, 0.25F, -0.75F, 0.0F, -1.0472F, 0.0F));
		// Mirror of left_wing_1: the pivot x, the box x ranges and the yaw and roll signs are
		// negated. A change to one wing needs the matching change here.
		class_5610 right_wing_1 = wings.method_32117("right_wing_1", class_5606.method_32108().method_32101(45, 45).method_32098(-12.0969F, -0.9215F, -1.2342F, 12.0F, 2.0F, 3.0F, new class_5605(0.0F))
								.method_32101(0, 36).method_32098(-12.0F, 0.0F, 1.0F, 13.0F, 0.0F, 9.0F, new class_5605(0.0F))
								.method_32101(27, 112).method_32098(-12.0F, 0.25F, 1.0F, 13.0F, 0.0F, 9.0F, new class_5605(0.0F)),
								class_5603.method_32091(-3.0F, 0.0F, 0.0F, 0.0F, -0.1745F, 0.48F));
		right_wing_1.method_32117("V-FOX-CUBE_r10", class_5606.method_32108().method_32101(59, 3).method_32098(-11.0F, -1.0F, -1.0F, 12.0F, 1.0F, 1.0F, new class_5605(0.0F)),
							  class_5603.method_32091(-11.5F, -0.5F, 0.0F, 0.0F, 1.5708F, -1.5708F));
		class_5610 right_wing_2 = right_wing_1.method_32117("right_wing_2", class_5606.method_32108().method_32101(52, 56).method_32098(-11.25F, -0.75F, -1.75F, 12.0F, 2.0F, 2.0F, new class_5605(0.0F))
								.method_32101(0, 13).method_32098(-16.75F, 0.25F, -1.0F, 17.0F, 0.0F, 12.0F, new class_5605(0.0F))
								.method_32101(-12, 110).method_32098(-16.75F, 0.5F, -1.0F, 17.0F, 0.0F, 12.0F, new class_5605(0.0F)),
								class_5603.method_32091(-12.75F, -0.25F, 1.0F, 0.0F, 0.0F, -0.9599F));
		right_wing_2.method_32117("V-FOX-CUBE_r11", class_5606.method_32108().method_32101(52, 51).method_32098(-11.4622F, -1.0F, -0.8254F, 12.0F, 2.0F, 2.0F, new class_5605(0.0F)),
							  class_5603.method_32091(-11.25F, 0.25F, -0.75F, 0.0F, 1.0472F, 0.0F));
		// Six fur planes set in pairs along z 0, 5 and 10. Each pair is rolled +0.7854 and
		// -0.7854, so the two planes form a V along the back.
		class_5610 back_fur = body.method_32117("back_fur", class_5606.method_32108(), class_5603.method_32090(0.0F, -3.0F, -10.5F));
		back_fur.method_32117("V-FOX-CUBE_r12", class_5606.method_32108().method_32101(85, 57).method_32098(0.0F, -2.0F, -2.0F, 0.0F, 2.0F, 5.0F, new class_5605(0.0F)),
							  class_5603.method_32091(0.0F, 0.5F, 5.0F, 0.0F, 0.0F, 0.7854F));
		back_fur.method_32117("V-FOX-CUBE_r13", class_5606.method_32108().method_32101(0, 87).method_32098(0.0F, -2.0F, -2.0F, 0.0F, 2.0F, 5.0F, new class_5605(0.0F)),
							  class_5603.method_32091(0.0F, 0.5F, 5.0F, 0.0F, 0.0F, -0.7854F));
		back_fur.method_32117("V-FOX-CUBE_r14", class_5606.method_32108().method_32101(13, 85).method_32098(0.0F, -2.0F, -2.0F, 0.0F, 2.0F, 5.0F, new class_5605(0.0F)),
							  class_5603.method_32091(0.0F, 0.25F, 10.0F, 0.0F, 0.0F, 0.7854F));
		back_fur.method_32117("V-FOX-CUBE_r15", class_5606.method_32108().method_32101(85, 24).method_32098(0.0F, -2.0F, -2.0F, 0.0F, 2.0F, 5.0F, new class_5605(0.0F)),
							  class_5603.method_32091(0.0F, 0.25F, 10.0F, 0.0F, 0.0F, -0.7854F));
		back_fur.method_32117("V-FOX-CUBE_r16", class_5606.method_32108().method_32101(0, 78).method_32098(0.0F, -2.0F, -3.0F, 0.0F, 2.0F, 6.0F, new class_5605(0.0F)),
							  class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.7854F));
		back_fur.method_32117("V-FOX-CUBE_r17", class_5606.method_32108().method_32101(78, 6).method_32098(0.0F, -2.0F, -3.0F, 0.0F, 2.0F, 6.0F, new class_5605(0.0F)),
							  class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -0.7854F));
		// Side fur planes yawed ±0.3491. The x offsets of -5 and -5.5 against 0 and 0.5 place one
		// pair on each flank of the body.
		class_5610 side_fur = body.method_32117("side_fur", class_5606.method_32108(), class_5603.method_32090(2.5F, 0.5F, -7.5F));
		side_fur.method_32117("V-FOX-CUBE_r18", class_5606.method_32108().method_32101(81, 47).method_32098(0.0F, -2.0F, 0.0F, 0.0F, 4.0F, 5.0F, new class_5605(0.0F)),
							  class_5603.method_32091(-5.0F, 0.0F, 0.0F, 0.0F, -0.3491F, 0.0F));
		side_fur.method_32117("V-FOX-CUBE_r19", class_5606.method_32108().method_32101(39, 83).method_32098(0.0F, -2.0F, 0.0F, 0.0F, 4.0F, 5.0F, new class_5605(0.0F)),
							  class_5603.method_32091(-5.5F, 0.5F, -3.0F, 0.0F, -0.3491F, 0.0F));
		side_fur.method_32117("V-FOX-CUBE_r20", class_5606.method_32108().method_32101(82, 78).method_32098(0.0F, -2.0F, 0.0F, 0.0F, 4.0F, 5.0F, new class_5605(0.0F)),
							  class_5603.method_32091(0.5F, 0.5F, -3.0F, 0.0F, 0.3491F, 0.0F));
		side_fur.method_32117("V-FOX-CUBE_r21", class_5606.method_32108().method_32101(28, 79).method_32098(0.0F, -2.0F, 0.0F, 0.0F, 4.0F, 5.0F, new class_5605(0.0F)),
							  class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.0F, 0.3491F, 0.0F));
		// Shares its pivot (0, -2.75, 2.5) with large_tail, so the two tails grow from the same
		// point. method_2819 decides which of them is shown.
		class_5610 tail = body.method_32117("tail", class_5606.method_32108(), class_5603.method_32090(0.0F, -2.75F, 2.5F));
		tail.method_32117("V-FOX-CUBE_r22", class_5606.method_32108().method_32101(68, 61).method_32098(-1.0F, 0.0328F, -0.0288F, 2.0F, 2.0F, 6.0F, new class_5605(0.0F)),
							  class_5603.method_32091(0.0F, 0.0F, 0.0F, -0.8727F, 0.0F, 0.0F));
		tail.method_32117("V-FOX-CUBE_r23", class_5606.method_32108().method_32101(0, 69).method_32098(-2.0F, -0.9672F, 0.9712F, 3.0F, 3.0F, 5.0F, new class_5605(0.0F)),
							  class_5603.method_32091(0.5F, 3.5F, 2.25F, -0.8727F, 0.0F, 0.0F));
		// Segment pivots follow the box depths: large_tail is 6 deep, so large_tail_2 sits at z 6.
		// Then 5 gives z 5 for large_tail_3, 7 gives z 7 for large_tail_4, and 5 gives z 5 for
		// large_tail_5. Each segment starts where the last one ends.
		class_5610 large_tail = body.method_32117("large_tail", class_5606.method_32108().method_32101(59, 6).method_32098(-1.5F, 0.0F, 0.0F, 3.0F, 3.0F, 6.0F, new class_5605(0.0F))
							  .method_32101(78, 15).method_32098(0.0F, -2.0F, 0.0F, 0.0F, 2.0F, 6.0F, new class_5605(0.0F)),
							  class_5603.method_32090(0.0F, -2.75F, 2.5F));
		// Pivot y 1.5 is the middle of large_tail's 3-high box (y 0 to 3), so the segment stays
		// centred on it.
		class_5610 large_tail_2 = large_tail.method_32117("large_tail_2", class_5606.method_32108().method_32101(17, 70).method_32098(-1.5F, -1.5F, 0.0F, 3.0F, 3.0F, 5.0F, new class_5605(0.0F))
								.method_32101(87, 32).method_32098(0.0F, -3.5F, 0.0F, 0.0F, 2.0F, 5.0F, new class_5605(0.0F)),
								class_5603.method_32090(0.0F, 1.5F, 6.0F));
		class_5610 large_tail_3 = large_tail_2.method_32117("large_tail_3", class_5606.method_32108().method_32101(59, 16).method_32098(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 7.0F, new class_5605(0.0F))
								.method_32101(70, 26).method_32098(0.0F, -3.0F, 0.0F, 0.0F, 2.0F, 7.0F, new class_5605(0.0F)),
								class_5603.method_32090(0.0F, 0.0F, 5.0F));
		class_5610 large_tail_4 = large_tail_3.method_32117("large_tail_4", class_5606.method_32108().method_32101(68, 70).method_32098(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 5.0F, new class_5605(0.0F))
								.method_32101(87, 39).method_32098(0.0F, -3.0F, 0.0F, 0.0F, 2.0F, 5.0F, new class_5605(0.0F)),
								class_5603.method_32090(0.0F, 0.0F, 7.0F));
		large_tail_4.method_32117("large_tail_5", class_5606.method_32108().method_32101(83, 70).method_32098(-1.5F, -1.5F, 0.0F, 3.0F, 3.0F, 3.0F, new class_5605(0.0F)),
								  class_5603.method_32090(0.0F, 0.0F, 5.0F));
		// The pivot is given relative to root, not body. body is at (0, -12, 5.5), so the back
		// legs at (±3, -11, 5.5) sit one unit lower and line up with the rear of the body. The
		// left side is +x, as for the front legs and the ears.
		class_5610 back_left_leg = root.method_32117("back_left_leg", class_5606.method_32108().method_32101(53, 61).method_32098(-1.5F, -2.0F, -2.0F, 3.0F, 6.0F, 4.0F, new class_5605(0.0F))
								 .method_32101(76, 36).method_32098(-1.0F, 4.0F, -1.0F, 2.0F, 7.0F, 3.0F, new class_5605(0.0F)),
								 class_5603.method_32090(3.0F, -11.0F, 5.5F));
		back_left_leg.method_32117("bl_claws", class_5606.method_32108().method_32101(38, 93).method_32098(0.75F, -2.0F, -2.0F, 0.0F, 2.0F, 2.0F, new class_5605(0.0F))
						  					.method_32101(43, 93).method_32098(-0.75F, -2.0F, -2.0F, 0.0F, 2.0F, 2.0F, new class_5605(0.0F))
						  					.method_32101(93, 77).method_32098(0.0F, -2.0F, -2.0F, 0.0F, 2.0F, 2.0F, new class_5605(0.0F)),
						  					class_5603.method_32090(0.0F, 11.0F, -1.0F));
		// Same boxes as back_left_leg, added in the other order, with the pivot mirrored to x -3.
		// The claws use y 11 because the lower box ends at 4 + 7.
		class_5610 back_right_leg = root.method_32117("back_right_leg", class_5606.method_32108().method_32101(49, 72).method_32098(-1.0F, 4.0F, -1.0F, 2.0F, 7.0F, 3.0F, new class_5605(0.0F))
								  .method_32101(38, 61).method_32098(-1.5F, -2.0F, -2.0F, 3.0F, 6.0F, 4.0F, new class_5605(0.0F)),
								  class_5603.method_32090(-3.0F, -11.0F, 5.5F));
		back_right_leg.method_32117("br_claws", class_5606.method_32108().method_32101(92, 65).method_32098(0.75F, -2.0F, -2.0F, 0.0F, 2.0F, 2.0F, new class_5605(0.0F))
						  					 .method_32101(11, 93).method_32098(-0.75F, -2.0F, -2.0F, 0.0F, 2.0F, 2.0F, new class_5605(0.0F))
						  					 .method_32101(16, 93).method_32098(0.0F, -2.0F, -2.0F, 0.0F, 2.0F, 2.0F, new class_5605(0.0F)),
						  					 class_5603.method_32090(0.0F, 11.0F, -1.0F));
		// The 128 by 128 texture size is the range that the texture offsets above are read
		// against.
		return class_5607.method_32110(modelData, 128, 128);
	}
	/**
	 * Runs each frame before rendering. It writes three visibility flags and, only when the fox is
	 * neither flying nor sleeping, the head's pitch and yaw.
	 */
	@Override
	public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
		// The visibility flags are set before the early returns, so they track the entity even
		// while it flies or sleeps.
		this.tail.field_3665 = entity.renderTail();
		this.large_tail.field_3665 = entity.renderLargeTail();
		this.wings.field_3665 = entity.canFly();
		// When either return is taken, the head's angles are not written, so they keep whatever
		// values the part already holds.
		if (entity.isFlying()) return;
		if (entity.isFoxSleeping()) return;
		// 0.017453292 is pi / 180, so degrees become radians; a headPitch of 30 gives about 0.5236
		// rad.
		this.head.field_3654 = headPitch * 0.017453292F;
		this.head.field_3675 = headYaw * 0.017453292F;
	}
	
	/**
	 * Paths are relative to root and joined with "/". Front legs need the "body/" prefix because
	 * they are body's children, while back legs sit directly under root. Each inner list pairs the
	 * front and back leg of one side.
	 */
	@Override
	public List<List<String>> getLegGroups() {
		ArrayList<List<String>> legGroups = new ArrayList<>();
		// Both paths must match the part names and parents in getTexturedModelData; renaming a leg
		// there means changing the string here.
		legGroups.add(List.of("body/front_left_leg", "back_left_leg"));
		legGroups.add(List.of("body/front_right_leg", "back_right_leg"));
		return legGroups;
	}
	/**
	 * Drawing root also draws its whole subtree, so the front legs, wings and tails go through
	 * body and the back legs go through root. Any part whose visibility was cleared in method_2819
	 * is left out by the part's own rendering.
	 */
	@Override
	public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
		root.method_22699(matrices, vertices, light, overlay, color);
	}

	/**
	 * Gives the animation side the model's hierarchy starting from root, the same part that
	 * method_2828 draws.
	 */
	@Override
	public ModelInfo getRootAndChildren() {
		// If getInfo yields nothing, a new ModelInfo with root and an empty child list is built on
		// each call instead of returning no value.
		return ModelInfo.getInfo(this.root).orElse(new ModelInfo(this.root, Collections.emptyList()));
	}
}
