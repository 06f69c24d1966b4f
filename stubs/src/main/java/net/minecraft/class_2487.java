// Stand-in for Minecraft's nbt/NbtCompound (intermediary class_2487): named tags, as entities, block
// entities and items are saved. Missing keys read as 0, "" or an empty tag.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Named tags whose getters give 0, an empty string or an empty compound or list when a key is
 * missing or holds another type.
 */
public class class_2487 implements class_2520 {
    /**
     * Ignores the ops it is given and passes tags through as they are, so it works only with NBT
     * ops, while the game's codec converts through a Dynamic to any format.
     */
    public static final Codec<class_2487> field_25128 = new Codec<>() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, class_2487 input) {
            return DataResult.success((T) input.method_10707());
        }

        @Override
        public <T> DataResult<class_2487> parse(DynamicOps<T> ops, T input) {
            return input instanceof class_2487 compound ? DataResult.success(compound.method_10553())
                    : DataResult.error("Not a compound tag: " + input);
        }
    };

    /**
     * A LinkedHashMap, so keys iterate and are written in insertion order, where the game's
     * compound uses an unordered HashMap.
     */
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    public Set<String> method_10541() {
        return entries.keySet();
    }

    public class_2520 method_10580(String key) {
        return entries.get(key);
    }

    public class_2520 method_10566(String key, class_2520 element) {
        return entries.put(key, element);
    }

    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    public boolean method_10573(String key, int type) {
        class_2520 element = entries.get(key);
        if (element == null) {
            return false;
        }
        return element.method_10711() == type || (type == NUMBER_TYPE && element instanceof class_2514);
    }

    public boolean method_33133() {
        return entries.isEmpty();
    }

    private Number number(String key) {
        return entries.get(key) instanceof class_2514 number ? number.value() : 0;
    }

    public void method_10567(String key, byte value) {
        entries.put(key, class_2514.of(value));
    }

    public void method_10575(String key, short value) {
        entries.put(key, class_2514.of(value));
    }

    public void method_10569(String key, int value) {
        entries.put(key, class_2514.of(value));
    }

    public void method_10544(String key, long value) {
        entries.put(key, class_2514.of(value));
    }

    public void method_10548(String key, float value) {
        entries.put(key, class_2514.of(value));
    }

    public void method_10549(String key, double value) {
        entries.put(key, class_2514.of(value));
    }

    public void method_10556(String key, boolean value) {
        method_10567(key, (byte) (value ? 1 : 0));
    }

    public void method_10582(String key, String value) {
        entries.put(key, new class_2519(value));
    }

    public void method_25927(String key, UUID uuid) {
        long most = uuid.getMostSignificantBits();
        long least = uuid.getLeastSignificantBits();
        entries.put(key, new class_2495(new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least}));
    }

    public byte method_10571(String key) {
        return number(key).byteValue();
    }

    public short method_10568(String key) {
        return number(key).shortValue();
    }

    public int method_10550(String key) {
        return number(key).intValue();
    }

    public long method_10537(String key) {
        return number(key).longValue();
    }

    public float method_10583(String key) {
        return number(key).floatValue();
    }

    public double method_10574(String key) {
        return number(key).doubleValue();
    }

    public boolean method_10577(String key) {
        return method_10571(key) != 0;
    }

    public String method_10558(String key) {
        return entries.get(key) instanceof class_2519 string ? string.value() : "";
    }

    public boolean method_25928(String key) {
        return entries.get(key) instanceof class_2495 array && array.values().length == 4;
    }

    public UUID method_25926(String key) {
        if (!method_25928(key)) {
            throw new IllegalArgumentException("No UUID under " + key);
        }
        int[] v = ((class_2495) entries.get(key)).values();
        return new UUID((long) v[0] << 32 | (v[1] & 0xFFFFFFFFL), (long) v[2] << 32 | (v[3] & 0xFFFFFFFFL));
    }

    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 compound ? compound : new class_2487();
    }

    public class_2499 method_10554(String key, int type) {
        if (entries.get(key) instanceof class_2499 list && (list.isEmpty() || list.method_10601() == type)) {
            return list;
        }
        return new class_2499();
    }

    /** copy, typed. */
    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        entries.forEach((key, value) -> copy.entries.put(key, value.method_10707()));
        return copy;
    }

    @Override
    public byte method_10711() {
        return COMPOUND_TYPE;
    }

    @Override
    public class_2520 method_10707() {
        return method_10553();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2487 compound && compound.entries.equals(entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        // Prints as a Java map, not in the game's SNBT text form.
        return entries.toString();
    }
}
