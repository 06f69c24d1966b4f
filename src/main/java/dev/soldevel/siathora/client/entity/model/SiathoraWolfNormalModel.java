/*
 * Builds, links and poses a wolf model that holds two complete bodies, medium and normal, under
 * one root, and shows one of them per wolf according to getModelIndex. getTexturedModelData
 * declares the part tree with its boxes and offsets. The constructor receives the built tree and
 * fetches each named part into a field, so the names used in both places must match. On each call,
 * method_2819 copies state from the entity onto the parts: head angles, diagonal leg swing, tail
 * swing, layer, claw and fur flags and scales, and a jaw movement after attacks. method_2828 then
 * draws from root, and because one model instance serves every wolf, per-wolf attack timing is
 * kept in lastAttackAges.
 */
package dev.soldevel.siathora.client.entity.model;

import com.google.common.collect.ImmutableList;

import dev.soldevel.siathora.common.entity.beast.SiathoraWolfEntity;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_3532;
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
 * method_2819 assigns every part value it touches on each call, including both branches wherever
 * there is a choice, so no pose set for one wolf carries over to the next wolf drawn with this
 * same instance.
 */
public class SiathoraWolfNormalModel<T extends SiathoraWolfEntity> extends class_583<T>
{
	public static final float MediumModelScaling = 0.75f;
	
	/**
	 * Per wolf, since one model draws them all: the wolf's field_6012 value from the last frame
	 * with isSyncAttacking set. A wolf with no such frame yet has no entry.
	 */
	private final Map<SiathoraWolfEntity, Integer> lastAttackAges = new WeakHashMap<>();
	/**
	 * The child named "root" inside the tree passed to the constructor, not that tree itself;
	 * method_2828 draws starting from this part.
	 */
	private final class_630 root;
	/**
	 * Branch for the medium body, switched on when getModelIndex() is 1. Every m_ part and the
	 * four claw parts hang below it.
	 */
	private final class_630 medium;
	private final class_630 m_back_left_leg;
	private final class_630 back_left_claws;
	private final class_630 m_back_right_leg;
	private final class_630 back_right_claws;
	private final class_630 m_body;
	private final class_630 m_head;
	private final class_630 m_head_layer;
	private final class_630 m_right_ear;
	private final class_630 m_left_ear;
	private final class_630 m_top_jaw;
	private final class_630 top_teeth;
	private final class_630 m_bottom_jaw;
	private final class_630 bottom_teeth;
	private final class_630 m_front_right_leg;
	private final class_630 front_right_claws;
	private final class_630 m_front_left_leg;
	private final class_630 front_left_claws;
	private final class_630 m_back_fur;
	private final class_630 m_body_layer;
	private final class_630 m_tail;
	private final class_630 m_tail_layer;
	/**
	 * Branch for the normal body, switched on when getModelIndex() is 0. Here n_head is a child of
	 * normal itself, while on the medium body m_head is a child of m_body.
	 */
	private final class_630 normal;
	private final class_630 n_front_left_leg;
	private final class_630 n_fll_layer;
	private final class_630 n_front_right_leg;
	private final class_630 n_frl_layer;
	private final class_630 n_back_left_leg;
	private final class_630 n_bll_layer;
	private final class_630 n_back_right_leg;
	private final class_630 n_brl_layer;
	private final class_630 n_body;
	private final class_630 n_tail;
	private final class_630 n_back_fur;
	private final class_630 n_body_layer;
	private final class_630 n_head;
	private final class_630 n_head_layer;
	private final class_630 n_right_ear;
	private final class_630 n_left_ear;
	private final class_630 n_bottom_jaw;
	private final class_630 n_top_jaw;
	
	/**
	 * Front-left and back-right legs of both bodies together. With SecondLegGroup this forms the
	 * two diagonal pairs that method_2819 swings against each other.
	 */
	private Iterable<class_630> FirstLegGroup()
	{
		return ImmutableList.of(
				this.m_front_left_leg, this.m_back_right_leg,
				this.n_front_left_leg, this.n_back_right_leg);
	}
	/**
	 * The opposite diagonal, driven half a cycle of the angle away from FirstLegGroup.
	 */
	private Iterable<class_630> SecondLegGroup()
	{
		return ImmutableList.of(
				this.m_front_right_leg, this.m_back_left_leg,
				this.n_front_right_leg, this.n_back_left_leg);
	}
	/**
	 * Each group pairs a medium part with its counterpart on the normal body, so a value applied
	 * through the group reaches whichever body is shown.
	 */
	private Iterable<class_630> HeadGroup()
	{
		return ImmutableList.of(this.m_head, this.n_head);
	}
	private Iterable<class_630> BodyGroup()
	{
		return ImmutableList.of(this.m_body, this.n_body);
	}
	private Iterable<class_630> HeadLayerGroup()
	{
		return ImmutableList.of(this.m_head_layer, this.n_head_layer);
	}
	private Iterable<class_630> BodyLayerGroup()
	{
		return ImmutableList.of(this.m_body_layer, this.n_body_layer);
	}
	public Iterable<class_630> BackFurGroup()
	{
		return ImmutableList.of(this.m_back_fur, this.n_back_fur);
	}
	private Iterable<class_630> BottomJawGroup()
	{
		return ImmutableList.of(this.m_bottom_jaw, this.n_bottom_jaw);
	}
	/**
	 * Mixes the four medium claw parts with the four normal leg layers. method_2819 gives all
	 * eight the same claw visibility and scaling, so on the normal body the leg layers follow the
	 * claw state.
	 */
	public Iterable<class_630> LegLayerClawsGroup()
	{
		return ImmutableList.of(
				this.back_left_claws, this.back_right_claws,
				this.front_left_claws, this.front_right_claws,
				this.n_bll_layer, this.n_brl_layer,
				this.n_fll_layer, this.n_frl_layer);
	}
	
	/**
	 * Expects the tree built from getTexturedModelData. Each lookup goes through a parent field
	 * assigned earlier in this constructor, so the order must keep every parent ahead of its
	 * children. The cube_r parts are never fetched and move only through their parents.
	 */
	public SiathoraWolfNormalModel(class_630 root)
	{
		// The argument and the field share the name root but are different parts: the field is the
		// argument's child named "root".
		this.root = root.method_32086("root");
		this.medium = this.root.method_32086("medium");
		this.m_back_left_leg = this.medium.method_32086("m_back_left_leg");
		this.back_left_claws = this.m_back_left_leg.method_32086("back_left_claws");
		this.m_back_right_leg = this.medium.method_32086("m_back_right_leg");
		this.back_right_claws = this.m_back_right_leg.method_32086("back_right_claws");
		this.m_body = this.medium.method_32086("m_body");
		this.m_head = this.m_body.method_32086("m_head");
		this.m_head_layer = this.m_head.method_32086("m_head_layer");
		this.m_right_ear = this.m_head.method_32086("m_right_ear");
		this.m_left_ear = this.m_head.method_32086("m_left_ear");
		this.m_top_jaw = this.m_head.method_32086("m_top_jaw");
		this.top_teeth = this.m_top_jaw.method_32086("top_teeth");
		this.m_bottom_jaw = this.m_head.method_32086("m_bottom_jaw");
		this.bottom_teeth = this.m_bottom_jaw.method_32086("bottom_teeth");
		this.m_front_right_leg = this.m_body.method_32086("m_front_right_leg");
		this.front_right_claws = this.m_front_right_leg.method_32086("front_right_claws");
		this.m_front_left_leg = this.m_body.method_32086("m_front_left_leg");
		this.front_left_claws = this.m_front_left_leg.method_32086("front_left_claws");
		this.m_back_fur = this.m_body.method_32086("m_back_fur");
		this.m_body_layer = this.m_body.method_32086("m_body_layer");
		this.m_tail = this.m_body.method_32086("m_tail");
		this.m_tail_layer = this.m_tail.method_32086("m_tail_layer");
		this.normal = this.root.method_32086("normal");
		this.n_front_left_leg = this.normal.method_32086("n_front_left_leg");
		this.n_fll_layer = this.n_front_left_leg.method_32086("n_fll_layer");
		this.n_front_right_leg = this.normal.method_32086("n_front_right_leg");
		this.n_frl_layer = this.n_front_right_leg.method_32086("n_frl_layer");
		this.n_back_left_leg = this.normal.method_32086("n_back_left_leg");
		this.n_bll_layer = this.n_back_left_leg.method_32086("n_bll_layer");
		this.n_back_right_leg = this.normal.method_32086("n_back_right_leg");
		this.n_brl_layer = this.n_back_right_leg.method_32086("n_brl_layer");
		this.n_body = this.normal.method_32086("n_body");
		this.n_tail = this.n_body.method_32086("n_tail");
		this.n_back_fur = this.n_body.method_32086("n_back_fur");
		this.n_body_layer = this.n_body.method_32086("n_body_layer");
		this.n_head = this.normal.method_32086("n_head");
		this.n_head_layer = this.n_head.method_32086("n_head_layer");
		this.n_right_ear = this.n_head.method_32086("n_right_ear");
		this.n_left_ear = this.n_head.method_32086("n_left_ear");
		this.n_bottom_jaw = this.n_head.method_32086("n_bottom_jaw");
		this.n_top_jaw = this.n_head.method_32086("n_top_jaw");
	}

	/**
	 * Declares the part tree. Each method_32117 call adds a named child with its boxes and a
	 * placement, and returns that child so further parts can hang off it. Offsets of a child are
	 * read against its parent, which is why the teeth and tail layer use large offsets that cancel
	 * against their box positions.
	 */
	public static class_5607 getTexturedModelData()
	{
		class_5609 modelData = new class_5609();
		class_5610 modelPartData = modelData.method_32111();
		// The fifth argument, -1.5708, is a quarter turn in radians, and the second argument
		// raises the whole tree by 24. Both bodies sit under this part and take on both settings.
		class_5610 root = modelPartData.method_32117("root", class_5606.method_32108(),
			class_5603.method_32091(0.0F, 24.0F, 0.0F, 0.0F, -1.5708F, 0.0F));
		// The medium body is shifted by -0.25 on the first axis. normal, declared further down,
		// gets a zero offset.
		class_5610 medium = root.method_32117("medium", class_5606.method_32108(),
			class_5603.method_32090(-0.25F, 0.0F, 0.0F));
		// Back legs are two stacked boxes. The upper one spans -3 to 3 on the second axis and the
		// lower one spans 3 to 3 + 8 = 11, so the claws below are placed at 11, the lower box's
		// end.
		class_5610 m_back_left_leg = medium.method_32117("m_back_left_leg",
			class_5606.method_32108().method_32101(66, 11).method_32098(-1.0F, 3.0F, -1.5F, 3.0F, 8.0F, 3.0F, new class_5605(0.0F))
			.method_32101(0, 64).method_32098(-2.0F, -3.0F, -2.0F, 4.0F, 6.0F, 4.0F, new class_5605(0.0F)),
			class_5603.method_32090(8.0F, -11.0F, -3.25F));
		// Three boxes with a depth of 0, placed at third-axis positions -1, 1 and 0, one per claw.
		m_back_left_leg.method_32117("back_left_claws",
			class_5606.method_32108().method_32101(62, 16).method_32098(-2.0F, -2.0F, -1.0F, 2.0F, 2.0F, 0.0F, new class_5605(0.0F))
			.method_32101(22, 66).method_32098(-2.0F, -2.0F, 1.0F, 2.0F, 2.0F, 0.0F, new class_5605(0.0F))
			.method_32101(22, 70).method_32098(-2.0F, -2.0F, 0.0F, 2.0F, 2.0F, 0.0F, new class_5605(0.0F)),
			class_5603.method_32090(-1.0F, 11.0F, 0.0F));
		class_5610 m_back_right_leg = medium.method_32117("m_back_right_leg",
			class_5606.method_32108().method_32101(26, 62).method_32098(-2.0F, -3.0F, -2.0F, 4.0F, 6.0F, 4.0F, new class_5605(0.0F))
			.method_32101(66, 0).method_32098(-1.0F, 3.0F, -1.5F, 3.0F, 8.0F, 3.0F, new class_5605(0.0F)),
			class_5603.method_32090(8.0F, -11.0F, 3.75F));
		m_back_right_leg.method_32117("back_right_claws",
			class_5606.method_32108().method_32101(30, 46).method_32098(-2.0F, -2.0F, -1.0F, 2.0F, 2.0F, 0.0F, new class_5605(0.0F))
			.method_32101(30, 38).method_32098(-2.0F, -2.0F, 1.0F, 2.0F, 2.0F, 0.0F, new class_5605(0.0F))
			.method_32101(30, 42).method_32098(-2.0F, -2.0F, 0.0F, 2.0F, 2.0F, 0.0F, new class_5605(0.0F)),
			class_5603.method_32090(-1.0F, 11.0F, 0.0F));
		// The 0.25 first-axis offset cancels medium's -0.25, which puts the medium body back on
		// zero along that axis.
		class_5610 m_body = medium.method_32117("m_body",
			class_5606.method_32108().method_32101(0, 36).method_32098(3.75F, -7.0F, 4.25F, 7.0F, 8.0F, 8.0F, new class_5605(0.0F))
			.method_32101(34, 19).method_32098(-9.75F, -8.0F, 3.75F, 7.0F, 9.0F, 9.0F, new class_5605(0.0F))
			.method_32101(38, 0).method_32098(-3.25F, -6.75F, 4.75F, 7.0F, 7.0F, 7.0F, new class_5605(0.0F))
			.method_32101(56, 37).method_32098(-8.75F, 1.0F, 4.75F, 5.0F, 1.0F, 7.0F, new class_5605(0.0F))
			.method_32101(110, 23).method_32098(-10.25F, -7.0F, 4.25F, 1.0F, 5.0F, 8.0F, new class_5605(0.0F)),
			class_5603.method_32090(0.25F, -10.0F, -8.0F));
		// m_head is a child of m_body, so its angles set in method_2819 are added on top of the
		// body's placement.
		class_5610 m_head = m_body.method_32117("m_head",
			class_5606.method_32108().method_32101(34, 37).method_32098(-4.75F, -4.25F, -3.0F, 5.0F, 6.0F, 6.0F, new class_5605(0.0F)),
			class_5603.method_32090(-9.5F, -5.75F, 8.25F));
		m_head.method_32117("m_head_layer",
			class_5606.method_32108().method_32101(84, 22).method_32098(-5.75F, -7.0F, -3.75F, 6.0F, 7.0F, 7.0F, new class_5605(0.0F)),
			class_5603.method_32090(0.5F, 2.25F, 0.25F));
		m_head.method_32117("m_right_ear", class_5606.method_32108().method_32101(16, 60).method_32098(-0.5F, -3.0F, -1.0F, 1.0F, 1.0F, 1.0F, new class_5605(0.0F))
			.method_32101(16, 64).method_32098(-0.5F, -2.0F, -1.0F, 1.0F, 2.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32090(-0.75F, -4.25F, 2.0F));
		m_head.method_32117("m_left_ear", class_5606.method_32108().method_32101(42, 62).method_32098(-0.5F, -2.0F, -1.0F, 1.0F, 2.0F, 2.0F, new class_5605(0.0F))
			.method_32101(16, 62).method_32098(-0.5F, -3.0F, 0.0F, 1.0F, 1.0F, 1.0F, new class_5605(0.0F)), class_5603.method_32090(-0.75F, -4.25F, -2.0F));
		class_5610 m_top_jaw = m_head.method_32117("m_top_jaw", class_5606.method_32108().method_32101(35, 49).method_32098(-3.25F, -2.25F, -0.5F, 1.0F, 1.0F, 1.0F, new class_5605(0.0F))
			.method_32101(38, 14).method_32098(-3.0F, -2.0F, -1.5F, 3.0F, 2.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32090(-4.75F, 0.75F, 0.0F));
		// The offset and the box starts almost cancel. On the first axis 14.25 - 16.75 = -2.5 and
		// on the third axis 13.75 - 14.75 = -1, so the teeth sit just in front of the jaw's pivot.
		m_top_jaw.method_32117("top_teeth", class_5606.method_32108().method_32101(30, 48).method_32098(-16.75F, -0.75F, -14.75F, 0.0F, 1.0F, 2.0F, new class_5605(0.0F))
			.method_32101(42, 69).method_32098(-16.75F, -0.75F, -12.75F, 3.0F, 1.0F, 0.0F, new class_5605(0.0F))
			.method_32101(72, 34).method_32098(-16.75F, -0.75F, -14.75F, 3.0F, 1.0F, 0.0F, new class_5605(0.0F)), class_5603.method_32090(14.25F, 0.5F, 13.75F));
		class_5610 m_bottom_jaw = m_head.method_32117("m_bottom_jaw", class_5606.method_32108().method_32101(50, 14).method_32098(-3.0F, 0.0F, -1.5F, 3.0F, 1.0F, 3.0F, new class_5605(0.0F)),
			class_5603.method_32090(-4.75F, 0.75F, 0.0F));
		// The same cancelling happens here: -16.75 + 14.25 = -2.5, -0.5 - 0.25 = -0.75 and -14.75
		// + 13.75 = -1. These parts ride on m_bottom_jaw, so they follow its attack rotation.
		m_bottom_jaw.method_32117("bottom_teeth",  class_5606.method_32108().method_32101(50, 16).method_32098(-16.75F, -0.5F, -14.75F, 0.0F, 1.0F, 2.0F, new class_5605(0.0F))
			.method_32101(66, 34).method_32098(-16.75F, -0.5F, -12.75F, 3.0F, 1.0F, 0.0F, new class_5605(0.0F))
			.method_32101(16, 71).method_32098(-16.75F, -0.5F, -14.75F, 3.0F, 1.0F, 0.0F, new class_5605(0.0F)), class_5603.method_32090(14.25F, -0.25F, 13.75F));
		// Front legs are a single 3x14x3 box spanning -3 to 11 on the second axis, and their claws
		// are again placed at 11.
		class_5610 m_front_right_leg = m_body.method_32117("m_front_right_leg", class_5606.method_32108().method_32101(60, 57).method_32098(-1.5F, -3.0F, -1.5F, 3.0F, 14.0F, 3.0F, new class_5605(0.0F)),
			class_5603.method_32090(-7.75F, -1.0F, 11.75F));
		m_front_right_leg.method_32117("front_right_claws", class_5606.method_32108().method_32101(44, 72).method_32098(-2.0F, -2.0F, -1.0F, 2.0F, 2.0F, 0.0F, new class_5605(0.0F))
			.method_32101(8, 76).method_32098(-2.0F, -2.0F, 1.0F, 2.0F, 2.0F, 0.0F, new class_5605(0.0F))
			.method_32101(12, 76).method_32098(-2.0F, -2.0F, 0.0F, 2.0F, 2.0F, 0.0F, new class_5605(0.0F)), class_5603.method_32090(-1.5F, 11.0F, 0.0F));
		class_5610 m_front_left_leg = m_body.method_32117("m_front_left_leg", class_5606.method_32108().method_32101(48, 57).method_32098(-1.5F, -3.0F, -1.5F, 3.0F, 14.0F, 3.0F, new class_5605(0.0F)),
			class_5603.method_32090(-7.75F, -1.0F, 4.75F));
		m_front_left_leg.method_32117("front_left_claws",
			class_5606.method_32108().method_32101(44, 76).method_32098(-2.0F, -2.0F, -1.0F, 2.0F, 2.0F, 0.0F, new class_5605(0.0F))
				.method_32101(48, 76).method_32098(-2.0F, -2.0F, 1.0F, 2.0F, 2.0F, 0.0F, new class_5605(0.0F))
				.method_32101(52, 76).method_32098(-2.0F, -2.0F, 0.0F, 2.0F, 2.0F, 0.0F, new class_5605(0.0F)),
			class_5603.method_32090(-1.5F, 11.0F, 0.0F));
		// m_back_fur holds no boxes of its own. Its six cube_r children are tilted by +0.7854 or
		// -0.7854 in alternating pairs at first-axis offsets -5, 1 or 2, and 7.75 or 8.75.
		class_5610 m_back_fur = m_body.method_32117("m_back_fur", class_5606.method_32108(), class_5603.method_32090(0.0F, -7.0F, 8.25F));
		m_back_fur.method_32117("cube_r1", class_5606.method_32108().method_32101(72, 56).method_32098(-4.0F, -2.0F, 0.0F, 6.0F, 2.0F, 0.0F, new class_5605(0.0F)),
			class_5603.method_32091(-5.0F, -1.0F, 0.0F, -0.7854F, 0.0F, 0.0F));
		m_back_fur.method_32117("cube_r2", class_5606.method_32108().method_32101(72, 64).method_32098(-4.0F, -2.0F, 0.0F, 6.0F, 2.0F, 0.0F, new class_5605(0.0F)),
			class_5603.method_32091(-5.0F, -1.0F, 0.0F, 0.7854F, 0.0F, 0.0F));
		m_back_fur.method_32117("cube_r3", class_5606.method_32108().method_32101(66, 29).method_32098(-5.0F, -2.0F, 0.0F, 7.0F, 2.0F, 0.0F, new class_5605(0.0F)),
			class_5603.method_32091(2.0F, 0.25F, 0.0F, -0.7854F, 0.0F, 0.0F));
		m_back_fur.method_32117("cube_r4", class_5606.method_32108().method_32101(64, 48).method_32098(-4.0F, -2.0F, 0.0F, 7.0F, 2.0F, 0.0F, new class_5605(0.0F)),
			class_5603.method_32091(1.0F, 0.25F, 0.0F, 0.7854F, 0.0F, 0.0F));
		m_back_fur.method_32117("cube_r5", class_5606.method_32108().method_32101(16, 79).method_32098(-5.0F, -2.0F, 0.0F, 7.0F, 2.0F, 0.0F, new class_5605(0.0F)),
			class_5603.method_32091(8.75F, 0.0F, 0.0F, -0.7854F, 0.0F, 0.0F));
		m_back_fur.method_32117("cube_r6", class_5606.method_32108().method_32101(30, 79).method_32098(-4.0F, -2.0F, 0.0F, 7.0F, 2.0F, 0.0F, new class_5605(0.0F)),
			class_5603.method_32091(7.75F, 0.0F, 0.0F, 0.7854F, 0.0F, 0.0F));
		// Three oversized boxes around the body. method_2819 hides or shows all three together
		// through isBodyLayerVisible.
		m_body.method_32117("m_body_layer",
			class_5606.method_32108().method_32101(0, 0).method_32098(-3.25F, -2.0F, -4.0F, 7.0F, 9.0F, 8.0F, new class_5605(0.0F))
			.method_32101(0, 18).method_32098(3.25F, -2.5F, -4.5F, 8.0F, 9.0F, 9.0F, new class_5605(0.0F))
			.method_32101(90, 0).method_32098(-10.5F, -3.5F, -5.5F, 8.0F, 11.0F, 11.0F, new class_5605(0.0F)),
			class_5603.method_32090(0.0F, -5.0F, 8.25F));
		// m_tail is an empty pivot. method_2819 swings it, and the swing carries cube_r7 and
		// m_tail_layer with it.
		class_5610 m_tail = m_body.method_32117("m_tail", class_5606.method_32108(), class_5603.method_32090(11.0F, -5.25F, 8.25F));
		m_tail.method_32117("cube_r7", class_5606.method_32108().method_32101(0, 74).method_32098(-0.9063F, -0.4226F, -1.0F, 2.0F, 9.0F, 2.0F, new class_5605(0.0F)),
			class_5603.method_32091(-0.75F, -0.5F, 0.0F, 0.0F, 0.0F, -0.9599F));
		// The offsets here and in cube_r8 largely cancel: -10.5 + 16.4739 = 5.9739 on the first
		// axis and -10.75 + 10.75 = 0 on the third.
		class_5610 m_tail_layer = m_tail.method_32117("m_tail_layer", class_5606.method_32108(), class_5603.method_32090(-10.5F, 0.25F, -10.75F));
		m_tail_layer.method_32117("cube_r8", class_5606.method_32108().method_32101(72, 66).method_32098(-1.5F, -2.5F, -1.5F, 3.0F, 5.0F, 3.0F, new class_5605(0.0F)),
			class_5603.method_32091(16.4739F, 4.1193F, 10.75F, 0.0F, 0.0F, -0.8727F));
		class_5610 normal = root.method_32117("normal", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, 0.0F));
		// Each normal leg box runs 0 to 6 below a pivot at -6. The layer around it is offset by
		// 6.25 and starts at -6, so it spans 0.25 to 6.25 in the leg's own space.
		class_5610 n_front_left_leg = normal.method_32117("n_front_left_leg", class_5606.method_32108().method_32101(16, 48).method_32098(-1.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F, new class_5605(0.0F)),
			class_5603.method_32090(-2.25F, -6.0F, -1.5F));
		n_front_left_leg.method_32117("n_fll_layer", class_5606.method_32108().method_32101(36, 42).method_32098(-1.0F, -6.0F, -2.0F, 3.0F, 6.0F, 3.0F, new class_5605(0.0F)),
			class_5603.method_32090(-0.5F, 6.25F, 0.5F));
		class_5610 n_front_right_leg = normal.method_32117("n_front_right_leg", class_5606.method_32108().method_32101(8, 48).method_32098(-1.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F, new class_5605(0.0F)),
			class_5603.method_32090(-2.25F, -6.0F, 1.5F));
		n_front_right_leg.method_32117("n_frl_layer", class_5606.method_32108().method_32101(24, 42).method_32098(-1.0F, -6.0F, -2.0F, 3.0F, 6.0F, 3.0F, new class_5605(0.0F)),
			class_5603.method_32090(-0.5F, 6.25F, 0.5F));
		class_5610 n_back_left_leg = normal.method_32117("n_back_left_leg", class_5606.method_32108().method_32101(0, 48).method_32098(-1.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F, new class_5605(0.0F)),
			class_5603.method_32090(6.75F, -6.0F, -1.5F));
		n_back_left_leg.method_32117("n_bll_layer", class_5606.method_32108().method_32101(0, 39).method_32098(-1.0F, -6.0F, -2.0F, 3.0F, 6.0F, 3.0F, new class_5605(0.0F)),
			class_5603.method_32090(-0.5F, 6.25F, 0.5F));
		class_5610 n_back_right_leg = normal.method_32117("n_back_right_leg", class_5606.method_32108().method_32101(48, 28).method_32098(-1.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F, new class_5605(0.0F)),
			class_5603.method_32090(6.75F, -6.0F, 1.5F));
		n_back_right_leg.method_32117("n_brl_layer", class_5606.method_32108().method_32101(12, 39).method_32098(-1.0F, -6.0F, -2.0F, 3.0F, 6.0F, 3.0F, new class_5605(0.0F)),
			class_5603.method_32090(-0.5F, 6.25F, 0.5F));
		// n_body carries the box geometry directly, unlike m_body's siblings such as the empty
		// m_tail pivot. Its children n_tail, n_back_fur and n_body_layer follow it.
		class_5610 n_body = normal.method_32117("n_body", class_5606.method_32108().method_32101(0, 15).method_32098(-10.0F, -3.75F, -5.5F, 6.0F, 6.0F, 7.0F, new class_5605(0.0F))
			.method_32101(0, 28).method_32098(-5.0F, -3.0F, -5.0F, 7.0F, 5.0F, 6.0F, new class_5605(0.0F)),
			class_5603.method_32090(6.25F, -7.25F, 2.0F));
		// n_tail is an empty pivot whose single child is turned by 0.7854 on the sixth argument.
		// method_2819 drives a different angle field on it than on m_tail.
		class_5610 n_tail = n_body.method_32117("n_tail", class_5606.method_32108(), class_5603.method_32090(2.0F, -3.0F, -2.0F));
		n_tail.method_32117("cube_r9", class_5606.method_32108().method_32101(48, 0).method_32098(0.0F, 0.0F, -1.0F, 6.0F, 2.0F, 2.0F, new class_5605(0.0F)),
			class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.7854F));
		n_body.method_32117("n_back_fur", class_5606.method_32108().method_32101(42, 13).method_32098(-4.0F, -1.75F, -1.0F, 6.0F, 2.0F, 0.0F, new class_5605(0.0F))
			.method_32101(30, 12).method_32098(-10.0F, -2.75F, -1.0F, 6.0F, 2.0F, 0.0F, new class_5605(0.0F)),
			class_5603.method_32090(0.0F, -3.0F, -1.0F));
		n_body.method_32117("n_body_layer", class_5606.method_32108().method_32101(0, 0).method_32098(-10.5F, -4.0F, -6.0F, 7.0F, 7.0F, 8.0F, new class_5605(0.0F))
			.method_32101(26, 15).method_32098(-3.5F, -3.5F, -5.5F, 6.0F, 6.0F, 7.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 0.0F, 0.0F));
		// Hung directly on normal, so n_head's angles in method_2819 do not combine with any
		// n_body transform.
		class_5610 n_head = normal.method_32117("n_head",
			class_5606.method_32108().method_32101(30, 0).method_32098(-3.0F, -3.0F, -3.0F, 3.0F, 6.0F, 6.0F, new class_5605(0.0F)),
			class_5603.method_32090(-3.75F, -8.75F, 0.0F));
		n_head.method_32117("n_head_layer", class_5606.method_32108().method_32101(26, 28).method_32098(-0.5F, -3.5F, -3.5F, 4.0F, 7.0F, 7.0F, new class_5605(0.0F)),
			class_5603.method_32090(-3.0F, 0.0F, 0.0F));
		n_head.method_32117("n_right_ear", class_5606.method_32108().method_32101(48, 36).method_32098(-1.0F, -2.0F, -1.0F, 1.0F, 2.0F, 2.0F, new class_5605(0.0F)),
			class_5603.method_32090(0.0F, -3.0F, 2.0F));
		n_head.method_32117("n_left_ear", class_5606.method_32108().method_32101(48, 40).method_32098(-1.0F, -2.0F, -1.0F, 1.0F, 2.0F, 2.0F, new class_5605(0.0F)),
			class_5603.method_32090(0.0F, -3.0F, -2.0F));
		n_head.method_32117("n_bottom_jaw", class_5606.method_32108().method_32101(48, 9).method_32098(-3.0F, 0.0F, -1.5F, 3.0F, 1.0F, 3.0F, new class_5605(0.0F)),
			class_5603.method_32090(-3.0F, 2.0F, 0.0F));
		n_head.method_32117("n_top_jaw", class_5606.method_32108().method_32101(48, 4).method_32098(-3.0F, 0.0F, -1.5F, 3.0F, 2.0F, 3.0F, new class_5605(0.0F)),
			class_5603.method_32090(-3.0F, 0.0F, 0.0F));
		return class_5607.method_32110(modelData, 128, 128);
	}

	/**
	 * Passes every argument to root unchanged and reads no wolf state. The poses it draws are
	 * whatever the most recent method_2819 call wrote, so that call must have run for the same
	 * wolf first.
	 */
	public void method_2828(class_4587 matrices, class_4588 vertexConsumer, int light, int overlay, int color)
	{
		this.root.method_22699(matrices, vertexConsumer, light, overlay, color);
	}
	
	@Override
	public void method_2819(SiathoraWolfEntity entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch)
	{
		// Index 1 shows medium and index 0 shows normal. Any other index leaves both branches
		// false.
		this.medium.field_3665 = (entity.getModelIndex() == 1);
		this.normal.field_3665 = (entity.getModelIndex() == 0);

		// The age is stored again on each attacking frame. The stored value therefore matches
		// field_6012 during the attack and starts falling behind on the first frame after the flag
		// drops.
		if (entity.isSyncAttacking())
			this.lastAttackAges.put(entity, entity.field_6012);
		
		// Multiplying by 0.017453292 turns degrees into radians. Pitch is negated before being
		// applied, for both bodies alike.
		this.m_head.field_3674 = -headPitch * 0.017453292f;
		this.m_head.field_3675 = headYaw * 0.017453292f;
		
		this.n_head.field_3674 = -headPitch * 0.017453292f;
		this.n_head.field_3675 = headYaw * 0.017453292f;
		
		// Dividing by getScaleModifier slows the gait. For example, a modifier of 2 halves
		// limbAngle_mod, so a full swing takes twice as much limbAngle.
		float scaleAngleFactor = 1.0f / entity.getScaleModifier();

		// Swing amplitude is three times limbDistance, capped at 0.5. A limbDistance of 0.1 gives
		// 0.3, and 0.2 gives 0.6, which is capped to 0.5.
		float distance = Math.min(0.5f, 3.0f * limbDistance);
		float limbAngle_mod = limbAngle * scaleAngleFactor;
		// Computed once here and reused by FirstLegGroup and by both tails, so all of these stay
		// in phase with each other.
		float cos = class_3532.method_15362(limbAngle_mod);

		for (class_630 fLeg : this.FirstLegGroup())
			fLeg.field_3674 = 1.0f * cos * distance;

		for (class_630 sLeg : this.SecondLegGroup())
			sLeg.field_3674 = 1.0f * class_3532.method_15362(limbAngle_mod + 3.1415927f) * distance;

		for (class_630 hLayer : this.HeadLayerGroup())
			hLayer.field_3665 = entity.isHeadLayerVisible();

		for (class_630 bLayer : this.BodyLayerGroup())
			bLayer.field_3665 = entity.isBodyLayerVisible();

		// Read once and written to field_37938 and field_37939 on all eight parts. field_37940 is
		// not set on them.
		float clawsScaling = entity.getClawsScaling();
		for (class_630 tLayer : this.LegLayerClawsGroup())
		{
			tLayer.field_3665 = entity.areClawsVisible();
			tLayer.field_37938 = clawsScaling;
			tLayer.field_37939 = clawsScaling;
		}

		// Back fur scaling goes to field_37939 and field_37940 instead. Both fur parts show only
		// while canPounceDiveAttack is true.
		float backFurScaling = entity.backFurScaling();
		for (class_630 backFur : this.BackFurGroup())
		{
			backFur.field_3665 = entity.canPounceDiveAttack();
			backFur.field_37939 = backFurScaling;
			backFur.field_37940 = backFurScaling;
		}

		// Bottom Jaw Rotations in attacks
		for (class_630 jaw : this.BottomJawGroup())
		{
			// Elapsed field_6012 units since the last attacking frame. It is 0 while attacking, and
			// for a wolf never seen attacking, so the jaw stays shut until the flag drops.
			float attackTime = entity.field_6012 - lastAttackAges.getOrDefault(entity, entity.field_6012);
			// As an example, take a last attacking frame at field_6012 100. At 106, attackTime is
			// 6 and the percentage is 6/12 = 0.5. At 112, attackTime is 12, which fails the test,
			// so the jaw returns to 0. At 100 itself, attackTime is 0, which also fails.
			float animationTime = 12;
			if (attackTime > 0 && attackTime < animationTime) {
				float animationAngle = -0.652f;
				// The if already holds attackTime strictly between 0 and 12, so the quotient falls
				// between the bounds 0 and 1 passed here.
				float animationPercentage = class_3532.method_15363(attackTime / animationTime, 0, 1);
				// As the percentage runs from 0 to 1, the input runs from 0 to 3.1415927, and the
				// result is scaled by -0.652.
				jaw.field_3674 = animationAngle * class_3532.method_15374(animationPercentage * 3.1415927f);
			}
			else
			{
				jaw.field_3674 = 0.0f;
			}
		}
		
		// Both tails reuse the first leg group's cos * distance, but on different fields:
		// field_3675 for m_tail and field_3654 for n_tail.
		this.m_tail.field_3675 = cos * distance;
		
		this.n_tail.field_3654 = cos * distance;
	}
}
