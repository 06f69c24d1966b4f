// Stand-in for DataFixerUpper's MapCodec: a codec for one or more named fields of a map.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public abstract class MapCodec<A> {
    public abstract <T> void encode(A input, DynamicOps<T> ops, Map<String, T> into);

    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> from);

    static <A> MapCodec<A> field(Codec<A> codec, String name, A defaultValue, boolean optional) {
        return new MapCodec<>() {
            @Override
            public <T> void encode(A input, DynamicOps<T> ops, Map<String, T> into) {
                // An optional field is written even when it equals its default, whereas
                // DataFixerUpper's optionalFieldOf leaves such a value out.
                if (input != null) {
                    into.put(name, codec.encodeStart(ops, input).getOrThrow());
                }
            }

            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> from) {
                T value = from.get(name);
                if (value == null) {
                    return optional ? DataResult.success(defaultValue) : DataResult.error("No key " + name);
                }
                DataResult<A> parsed = codec.parse(ops, value);
                return optional && !parsed.isSuccess() ? DataResult.success(defaultValue) : parsed;
            }
        };
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    public Codec<A> codec() {
        MapCodec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
                Map<String, T> entries = new LinkedHashMap<>();
                self.encode(input, ops, entries);
                return DataResult.success(ops.createMap(entries));
            }

            @Override
            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
                return ops.getMap(input).flatMap(map -> self.decode(ops, map));
            }
        };
    }
}
