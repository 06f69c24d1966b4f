/*
 * Registers the mod's item data component types, one per static field, when the class is first
 * loaded. Calling the empty init() forces that loading at a point the caller chooses.
 */
package dev.soldevel.siathora.common.components;

import com.mojang.serialization.Codec;

import dev.soldevel.siathora.Siathora;
import dev.soldevel.siathora.common.entity.features.flute.FluteMode;

import net.minecraft.class_2378;
import net.minecraft.class_7923;
import net.minecraft.class_9331;

public class Components {
    /**
     * Both integer components use the built-in int codec for saved data only.
     */
    public static final class_9331<Integer> ITEM_SLOT = class_2378.method_10230(class_7923.field_49658, Siathora.id("slot"), class_9331.<Integer>method_57873().method_57881(Codec.INT).method_57880());
    public static final class_9331<Integer> SOUL_ENERGY = class_2378.method_10230(class_7923.field_49658, Siathora.id("soul_energy"), class_9331.<Integer>method_57873().method_57881(Codec.INT).method_57880());

    /**
     * Unlike the other components here, this one gets a network codec as well as a persistent one.
     */
    public static final class_9331<SiathoraDataComponent> SIATHORA_DATA = class_2378.method_10230(
            class_7923.field_49658,
            Siathora.id("siathora_data"),
            class_9331.<SiathoraDataComponent>method_57873()
                    .method_57881(SiathoraDataComponent.CODEC)
                    .method_57882(SiathoraDataComponent.PACKET_CODEC)
                    .method_57880()
    );

    public static final class_9331<TalismanData> TALISMAN_DATA = class_2378.method_10230(
            class_7923.field_49658,
            Siathora.id("talisman_data"),
        class_9331.<TalismanData>method_57873()
                .method_57881(TalismanData.CODEC).method_57880()
    );

    /**
     * The value type is FluteMode itself, stored through the ordinal codec on FluteModeComponent
     * rather than as the record.
     */
    public static final class_9331<FluteMode> FLUTE_MODE = class_2378.method_10230(
            class_7923.field_49658,
            Siathora.id("flute_mode"),
            class_9331.<FluteMode>method_57873().method_57881(FluteModeComponent.CODEC).method_57880()
    );

    public static void init() {}
}
