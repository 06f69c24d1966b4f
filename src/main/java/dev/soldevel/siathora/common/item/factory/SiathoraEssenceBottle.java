/*
 * Plain item class that adds nothing beyond passing its settings to the parent.
 */
package dev.soldevel.siathora.common.item.factory;

import net.minecraft.class_1792;

public class SiathoraEssenceBottle extends class_1792 {
    public SiathoraEssenceBottle(class_1792.class_1793 settings) {
        super(settings);
    }
}
