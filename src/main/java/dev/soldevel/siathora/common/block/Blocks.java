/*
 * Builds the mod's blocks and, for each one, a block item under the same id. Each item is
 * registered and added to a group through Items.AddItemToGroup. Static fields run top to bottom
 * when the class first loads, so any field that reads an earlier block, or the shared settings,
 * depends on that order. Scolrite comes in four kinds, and each kind has a stair, a slab and a
 * wall.
 */
package dev.soldevel.siathora.common.block;

import dev.soldevel.siathora.Siathora;
import dev.soldevel.siathora.common.block.factory.GlassOfSouls;
import dev.soldevel.siathora.common.block.factory.SiathoraAltarBlock;
import dev.soldevel.siathora.common.block.factory.SoulUrnBlock;
import dev.soldevel.siathora.common.item.Items;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2482;
import net.minecraft.class_2498;
import net.minecraft.class_2510;
import net.minecraft.class_2544;
import net.minecraft.class_2766;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public class Blocks {

    // Blocks
	public static final class_2248 SOUL_URN = registerblock("soul_urn",
			new SoulUrnBlock(class_4970.class_2251.method_9637().method_9618())
	);
	public static final class_2248 GLASS_OF_SOULS = registerblock("glass_of_souls",
			new GlassOfSouls(class_4970.class_2251.method_9637().method_9631(GlassOfSouls.createLightLevelFromBlockState(1)).method_9618())
	);
	public static final class_2248 SIATHORA_ALTAR = registerblock("siathora_altar",
			new SiathoraAltarBlock(class_4970.class_2251.method_9637())
	);

	/**
	 * Plain, stair and slab scolrite blocks all take this one settings object. It fixes the light
	 * at 1 for every state and passes 3.0 and 6.0 to method_9629. It must be declared before
	 * SCOLRITE, because a static field read before its initializer has run is still null.
	 */
	public static final class_4970.class_2251 SCOLRITE_SETTINGS = class_4970.class_2251.method_9637()
			.method_9631(state -> 1)
			.method_29292()
			.method_31710(class_3620.field_33532)
			.method_51368(class_2766.field_12653)
			.method_29292()
			.method_9629(3.0f, 6.0f)
			.method_9626(class_2498.field_29033);
	public static final class_2248 SCOLRITE = registerblock("scolrite",
			new class_2248(SCOLRITE_SETTINGS)
	);
	/**
	 * Each stair takes its base block's state from method_9564, so the base field must be set
	 * above it. The same pattern repeats for every kind below.
	 */
	public static final class_2248 SCOLRITE_STAIRS = registerblock("scolrite_stairs",
			new class_2510(SCOLRITE.method_9564(), SCOLRITE_SETTINGS)
	);
	public static final class_2248 SCOLRITE_SLAB = registerblock("scolrite_slab",
			new class_2482(SCOLRITE_SETTINGS)
	);
	/**
	 * Walls do not use SCOLRITE_SETTINGS. They take their settings from method_9630 on their base
	 * block and then call method_51369.
	 */
	public static final class_2248 SCOLRITE_WALL = registerblock("scolrite_wall",
			new class_2544(class_4970.class_2251.method_9630(SCOLRITE).method_51369())
	);

	public static final class_2248 CRACKED_SCOLRITE = registerblock("cracked_scolrite",
			new class_2248(SCOLRITE_SETTINGS)
	);
	public static final class_2248 CRACKED_SCOLRITE_STAIRS = registerblock("cracked_scolrite_stairs",
			new class_2510(CRACKED_SCOLRITE.method_9564(), SCOLRITE_SETTINGS)
	);
	public static final class_2248 CRACKED_SCOLRITE_SLAB = registerblock("cracked_scolrite_slab",
			new class_2482(SCOLRITE_SETTINGS)
	);
	public static final class_2248 CRACKED_SCOLRITE_WALL = registerblock("cracked_scolrite_wall",
			new class_2544(class_4970.class_2251.method_9630(CRACKED_SCOLRITE).method_51369())
	);

	public static final class_2248 POLISHED_SCOLRITE = registerblock("polished_scolrite",
			new class_2248(SCOLRITE_SETTINGS)
	);
	public static final class_2248 POLISHED_SCOLRITE_STAIRS = registerblock("polished_scolrite_stairs",
			new class_2510(POLISHED_SCOLRITE.method_9564(), SCOLRITE_SETTINGS)
	);
	public static final class_2248 POLISHED_SCOLRITE_SLAB = registerblock("polished_scolrite_slab",
			new class_2482(SCOLRITE_SETTINGS)
	);
	public static final class_2248 POLISHED_SCOLRITE_WALL = registerblock("polished_scolrite_wall",
			new class_2544(class_4970.class_2251.method_9630(POLISHED_SCOLRITE).method_51369())
	);

	public static final class_2248 SCOLRITE_BRICKS = registerblock("scolrite_bricks",
			new class_2248(SCOLRITE_SETTINGS)
	);
	public static final class_2248 SCOLRITE_BRICKS_STAIRS = registerblock("scolrite_bricks_stairs",
			new class_2510(SCOLRITE_BRICKS.method_9564(), SCOLRITE_SETTINGS)
	);
	public static final class_2248 SCOLRITE_BRICKS_SLAB = registerblock("scolrite_bricks_slab",
			new class_2482(SCOLRITE_SETTINGS)
	);
	public static final class_2248 SCOLRITE_BRICKS_WALL = registerblock("scolrite_bricks_wall",
			new class_2544(class_4970.class_2251.method_9630(SCOLRITE_BRICKS).method_51369())
	);


	/**
	 * The item is created and registered before the block. The block registration's result is what
	 * each field holds.
	 */
	private static class_2248 registerblock(String name, class_2248 block) {
		registerBlockItem(name, block);
		return class_2378.method_10230(class_7923.field_41175, Siathora.id(name), block);
	}
	private static void registerBlockItem(String name, class_2248 block) {
		class_1792 blockItem = class_2378.method_10230(class_7923.field_41178, Siathora.id(name),
				new class_1747(block, new class_1792.class_1793())
		);
		Items.AddItemToGroup(blockItem);
	}
	/**
	 * Apart from the log line, this only forces class initialization, which performs every
	 * registration above.
	 */
	public static void init() {
		Siathora.Log("Registering Blocks!");
	}

}
