// Stand-in for DataFixerUpper's Codec: encodes a value into a format through DynamicOps and parses it
// back. Holds the primitive codecs, xmap and the field views that the game and the mods use.
package com.mojang.serialization;

import java.util.function.Function;

public interface Codec<A> {
    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);

    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    /**
     * Encodes through createNumeric with the boxed number, whereas DataFixerUpper's INT and SHORT
     * call createInt and createShort, which a format may store differently.
     */
    Codec<Integer> INT = numeric(Number::intValue);
    Codec<Short> SHORT = numeric(Number::shortValue);

    private static <N> Codec<N> numeric(Function<Number, N> fromNumber) {
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, N input) {
                return DataResult.success(ops.createNumeric((Number) input));
            }

            @Override
            public <T> DataResult<N> parse(DynamicOps<T> ops, T input) {
                return ops.getNumberValue(input).map(fromNumber);
            }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S input) {
                return self.encodeStart(ops, from.apply(input));
            }

            @Override
            public <T> DataResult<S> parse(DynamicOps<T> ops, T input) {
                return self.parse(ops, input).map(to);
            }
        };
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.field(this, name, null, false);
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return MapCodec.field(this, name, defaultValue, true);
    }
}
