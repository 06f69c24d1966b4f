/*
 * One method, which opens a screen for a SiathoraEntity with the given class_1263 inventory.
 */
package dev.soldevel.siathora.ducks;

import dev.soldevel.siathora.common.entity.SiathoraEntity;

import net.minecraft.class_1263;

public interface SiathoraInventoryDuck {
	void siathora_mod$openSiathoraScreen(SiathoraEntity entity, class_1263 inventory);
}
