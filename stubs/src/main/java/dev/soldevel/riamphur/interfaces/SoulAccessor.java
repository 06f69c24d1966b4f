// Stand-in for the riamphur mod's SoulAccessor: the soul type an entity gives up when it dies.
package dev.soldevel.riamphur.interfaces;

import dev.soldevel.riamphur.enums.SoulType;

public interface SoulAccessor {
    SoulType getRiamphurSoulType();

    void setRiamphurSoulType(SoulType soulType);
}
