// Stand-in for the riamphur mod's EntitySoulAcceptor: an entity that takes souls, up to what it says
// it can accept.
package dev.soldevel.riamphur.interfaces;

import dev.soldevel.riamphur.enums.SoulType;

import net.minecraft.class_3222;

public interface EntitySoulAcceptor {
    int CanAcceptSouls(SoulType type, class_3222 owner);

    void AcceptSouls(SoulType type, int amount, class_3222 owner);
}
