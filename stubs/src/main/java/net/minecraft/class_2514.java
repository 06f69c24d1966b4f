// Stand-in for Minecraft's nbt/AbstractNbtNumber (intermediary class_2514): one class for the numeric
// tags (byte, short, int, long, float, double), each keeping its own type id.
package net.minecraft;

public final class class_2514 implements class_2520 {
    private final byte type;
    private final Number value;

    public class_2514(byte type, Number value) {
        this.type = type;
        this.value = value;
    }

    public static class_2514 of(Number value) {
        byte type = value instanceof Byte ? BYTE_TYPE : value instanceof Short ? SHORT_TYPE : value instanceof Integer ? INT_TYPE
                : value instanceof Long ? LONG_TYPE : value instanceof Float ? FLOAT_TYPE : DOUBLE_TYPE;
        return new class_2514(type, value);
    }

    public Number value() {
        return value;
    }

    @Override
    public byte method_10711() {
        return type;
    }

    @Override
    public class_2520 method_10707() {
        return this;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2514 number && number.type == type && number.value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
