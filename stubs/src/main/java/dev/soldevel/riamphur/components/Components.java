// Stand-in for the riamphur mod's Components: the soul-contents item component.
package dev.soldevel.riamphur.components;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9331;

public final class Components {
    private Components() {
    }

    public static final class_9331<SoulBundleContents> SOUL_CONTENTS = class_2378.method_10230(class_7923.field_49658,
            class_2960.method_60655("riamphur", "soul_contents"), class_9331.<SoulBundleContents>method_57873().method_57881(SoulBundleContents.CODEC).method_57880());

    public static void init() {
    }
}
