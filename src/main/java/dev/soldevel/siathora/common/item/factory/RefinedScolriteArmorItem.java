/*
 * Refined scolrite armor piece that fixes the material Armors.REFINED_SCOLRITE and a durability
 * factor of 76, leaving only the piece type and settings to callers, and adds no extra attributes.
 */
package dev.soldevel.siathora.common.item.factory;

import dev.soldevel.siathora.common.armor.Armors;
import dev.soldevel.siathora.common.item.LodestoneArmorItem;

import java.util.List;

import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_9285;

public class RefinedScolriteArmorItem extends LodestoneArmorItem {

    public RefinedScolriteArmorItem(class_1738.class_8051 pType, class_1792.class_1793 pProperties) {
        super(Armors.REFINED_SCOLRITE, pType, 76, pProperties);
    }

    @Override
    public List<class_9285.class_9287> createExtraAttributes() {
        return List.of();
    }
}
