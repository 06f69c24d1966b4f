/*
 * Creates three block entity types with Fabric's FabricBlockEntityTypeBuilder, each tied to one
 * block from Blocks and to a factory that builds its entity. Each type is handed to
 * class_2378.method_10230 under the mod's id while the static fields load.
 */
package dev.soldevel.siathora.common.block;

import dev.soldevel.siathora.Siathora;
import dev.soldevel.siathora.common.block.entity.GlassOfSoulsEntity;
import dev.soldevel.siathora.common.block.entity.SiathoraAltarBlockEntity;
import dev.soldevel.siathora.common.block.entity.SoulUrnBlockEntity;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2378;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_7923;

public class BlockEntities {
	// Block Entities
	public static final class_2591<SoulUrnBlockEntity> SOUL_URN_BLOCK_ENTITY = register(
			"soul_urn", FabricBlockEntityTypeBuilder.create((pos, state) -> new SoulUrnBlockEntity(pos, state), Blocks.SOUL_URN)
	);
	public static final class_2591<GlassOfSoulsEntity> GLASS_OF_SOULS = register(
			"glass_of_souls", FabricBlockEntityTypeBuilder.create(GlassOfSoulsEntity::new,
					Blocks.GLASS_OF_SOULS
			)
	);
	public static final class_2591<SiathoraAltarBlockEntity> SIATHORA_ALTAR_BLOCK_ENTITY = register(
			"siathora_altar", FabricBlockEntityTypeBuilder.create(SiathoraAltarBlockEntity::new,
					Blocks.SIATHORA_ALTAR
			)
	);
	private static<T extends class_2586> class_2591<T> register(String name, FabricBlockEntityTypeBuilder<T> builder) {
		// Builds the type and passes it with Siathora.id(name) to class_2378.method_10230, so each
		// field holds whatever that call returns.
		return class_2378.method_10230(class_7923.field_41181, Siathora.id(name), builder.build());
	}
	/**
	 * Calling this static method forces the JVM to initialize the class, which runs every field
	 * initializer above.
	 */
	public static void init(){
		Siathora.Log("Registering Block Entities!");
	}

}
