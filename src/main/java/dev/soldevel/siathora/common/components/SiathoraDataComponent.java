/*
 * Holds a captured Siathora as a short type id plus an optional NBT compound, with type -1 marking
 * no creature. Data enters from a live entity, from nested NBT, or through the two codecs.
 * writeTo() produces the compound that readFrom() parses back.
 */
package dev.soldevel.siathora.common.components;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.soldevel.siathora.common.entity.SiathoraEntity;

import net.minecraft.class_2487;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.Nullable;

public record SiathoraDataComponent(short type, @Nullable class_2487 nbt) {
    public static final Codec<SiathoraDataComponent> CODEC = RecordCodecBuilder.create(it -> it.group(
            Codec.SHORT.fieldOf("type").forGetter(SiathoraDataComponent::type),
            class_2487.field_25128.optionalFieldOf("nbt", new class_2487()).forGetter(SiathoraDataComponent::nbt)
    ).apply(it, SiathoraDataComponent::new));
    public static final class_9139<class_9129, SiathoraDataComponent> PACKET_CODEC = class_9139.method_56435(
        class_9135.field_48549,
        SiathoraDataComponent::type,
        class_9135.field_48556,
        it -> it.nbt() != null ? it.nbt() : new class_2487(),
        SiathoraDataComponent::new
    );

    public static SiathoraDataComponent empty() {
        return new SiathoraDataComponent((short) -1, new class_2487());
    }

    public static SiathoraDataComponent from(SiathoraEntity entity) {
        class_2487 data = new class_2487();
        // The entity writes its data into a fresh compound, and its mark id becomes the type.
        entity.method_5652(data);
        return new SiathoraDataComponent(entity.getMarkId(), data);
    }

    public static SiathoraDataComponent readFrom(class_2487 nbt) {
        if (!nbt.method_10545("SiathoraData"))
            return empty();

        class_2487 data = nbt.method_10562("SiathoraData");
        class_2487 siathoraNbt = data.method_10545("nbt") ? data.method_10562("nbt") : new class_2487();

        return new SiathoraDataComponent(data.method_10568("type"), siathoraNbt);
    }

    public boolean isEmpty() {
        // Any one of the three conditions counts as empty, so a real type with an empty compound
        // is still empty.
        return type == -1 || nbt == null || nbt.method_33133();
    }

    public void writeTo(class_2487 nbt) {
        class_2487 data = new class_2487();

        data.method_10575("type", type);
        // A null or empty compound is left out, and readFrom() restores it as an empty compound,
        // so a round trip leaves isEmpty() unchanged.
        if (this.nbt != null && !this.nbt.method_33133())
            data.method_10566("nbt", this.nbt);

        nbt.method_10566("SiathoraData", data);
    }

    @Override
    @Nullable
    public class_2487 nbt() {
        return nbt;
    }
}
