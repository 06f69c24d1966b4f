package dev.soldevel.siathora.common.armor;

import dev.soldevel.siathora.Siathora;
import dev.soldevel.siathora.common.item.Items;

import java.util.EnumMap;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_156;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1856;
import net.minecraft.class_2378;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public class Armors {

	/**
	 * The defense map passed to register holds one value for each of five class_1738.class_8051
	 * keys. register copies every enum value from it, so a key left out here would be stored as
	 * null.
	 */
	public static final class_6880<class_1741> REFINED_SCOLRITE = register("refined_scolrite", class_156.method_654(new EnumMap<>(class_1738.class_8051.class), (defense) -> {
				defense.put(class_1738.class_8051.field_41937, 9);
				defense.put(class_1738.class_8051.field_41936, 13);
				defense.put(class_1738.class_8051.field_41935, 20);
				defense.put(class_1738.class_8051.field_41934, 10);
				defense.put(class_1738.class_8051.field_48838, 22);
			}),
			10, // Enchantability
			class_3417.field_21866,
			7.0F, // Toughness
			0.9F, // Knockback Resistance
			() -> class_1856.method_8091(Items.REFINED_SCOLRITE_INGOT) // Repair Material
	);
	/**
	 * Builds a fresh map holding every class_1738.class_8051 value in enum order. A key missing
	 * from the caller's map is put as null. The same id, in the mod's namespace, names the layer
	 * and the material.
	 */
	private static class_6880<class_1741> register(String id, EnumMap<class_1738.class_8051, Integer> defense, int enchantmentValue, class_6880<class_3414> equipSound, float toughness, float knockbackResistance, Supplier<class_1856> repairIngredient) {
		List<class_1741.class_9196> layers = 
			List.of(new class_1741.class_9196(
					Siathora.id(id)));
		EnumMap<class_1738.class_8051, Integer> defenseCopy = new EnumMap<>(class_1738.class_8051.class);

		for(class_1738.class_8051 type : class_1738.class_8051.values()) {
			defenseCopy.put(type, defense.get(type));
		}

		return class_2378.method_47985(class_7923.field_48976,
				Siathora.id(id),
				new class_1741(defenseCopy, enchantmentValue, equipSound, repairIngredient, layers, toughness, knockbackResistance));
	}
	/**
	 * Intentionally empty. Calling it loads the class, which runs the static registration above.
	 */
	public static void init() {}
}
