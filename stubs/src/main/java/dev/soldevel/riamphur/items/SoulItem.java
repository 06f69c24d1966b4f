// Stand-in for the riamphur mod's SoulItem: a soul of one type.
package dev.soldevel.riamphur.items;

import dev.soldevel.riamphur.enums.SoulType;

import net.minecraft.class_1792;

public class SoulItem extends class_1792 {
    private final SoulType soulType;

    public SoulItem(SoulType soulType, class_1792.class_1793 settings) {
        super(settings);
        this.soulType = soulType;
    }

    public SoulType getSoulType() {
        return soulType;
    }
}
