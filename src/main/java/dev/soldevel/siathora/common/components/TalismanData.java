/*
 * Pairs an identifier with a compound of extra data, and the codec requires both fields when
 * decoding.
 */
package dev.soldevel.siathora.common.components;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2487;
import net.minecraft.class_2960;

public record TalismanData(class_2960 id, class_2487 data) {
    public static final Codec<TalismanData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            class_2960.field_25139.fieldOf("id").forGetter(TalismanData::id),
            class_2487.field_25128.fieldOf("data").forGetter(TalismanData::data)
    ).apply(instance, TalismanData::new));

    /**
     * Starts with an empty compound when only the identifier is known.
     */
    public TalismanData(class_2960 id) {
        this(id, new class_2487());
    }
}
