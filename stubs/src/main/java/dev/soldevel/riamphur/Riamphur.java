// Stand-in for the riamphur mod's initializer: registers its soul items and its component.
package dev.soldevel.riamphur;

import dev.soldevel.riamphur.components.Components;
import dev.soldevel.riamphur.items.Items;

import net.fabricmc.api.ModInitializer;

public class Riamphur implements ModInitializer {
    @Override
    public void onInitialize() {
        Components.init();
        Items.init();
    }
}
