/*
 * Serialises a FluteMode as its ordinal, so reordering the constants changes what stored numbers
 * decode to.
 */
package dev.soldevel.siathora.common.components;

import com.mojang.serialization.Codec;

import dev.soldevel.siathora.common.entity.features.flute.FluteMode;

public record FluteModeComponent(FluteMode mode) {
    public static final Codec<FluteMode> CODEC = Codec.INT.xmap(index -> FluteMode.values()[index], Enum::ordinal);
}
