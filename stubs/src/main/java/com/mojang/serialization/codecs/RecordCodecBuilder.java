// Stand-in for DataFixerUpper's RecordCodecBuilder: a record's codec built from its fields' map codecs
// and getters, as in RecordCodecBuilder.create(instance -> instance.group(a, b).apply(instance, ctor)).
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(getter, codec);
    }

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>()).codec.codec();
    }

    public static final class Instance<O> {
        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) {
            return new P2<>(first, second);
        }
    }

    public record P2<O, F1, F2>(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<F1, F2, O> constructor) {
            MapCodec<O> whole = new MapCodec<>() {
                @Override
                public <T> void encode(O input, DynamicOps<T> ops, Map<String, T> into) {
                    first.codec.encode(first.getter.apply(input), ops, into);
                    second.codec.encode(second.getter.apply(input), ops, into);
                }

                @Override
                public <T> DataResult<O> decode(DynamicOps<T> ops, Map<String, T> from) {
                    // Stops at the first field that fails, unlike DataFixerUpper, which decodes
                    // both fields and joins their error messages.
                    return first.codec.decode(ops, from).flatMap(a -> second.codec.decode(ops, from)
                            .map(b -> constructor.apply(a, b)));
                }
            };
            return new RecordCodecBuilder<>(Function.identity(), whole);
        }
    }
}
