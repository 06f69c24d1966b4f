// Stand-in for Minecraft's network/PacketByteBuf (intermediary class_2540). The game's is a Netty
// ByteBuf; this one is a plain growable byte buffer with a reader index, holding the writes and reads
// the mod and the stand-in codecs make (Netty's readByte/readInt/... keep their names).
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A growable byte array with separate write and read indexes; numbers are written big-endian and
 * strings as a VarInt length plus UTF-8, as in the game, but the string calls here skip the game's
 * maximum-length check.
 */
public class class_2540 {
    private byte[] bytes = new byte[64];
    private int writerIndex;
    private int readerIndex;

    private void ensure(int extra) {
        if (writerIndex + extra > bytes.length) {
            bytes = Arrays.copyOf(bytes, Math.max(bytes.length * 2, writerIndex + extra));
        }
    }

    private void check(int needed) {
        if (readerIndex + needed > writerIndex) {
            throw new IndexOutOfBoundsException("Reading " + needed + " bytes at " + readerIndex + " of " + writerIndex);
        }
    }

    public class_2540 method_52997(int value) {
        ensure(1);
        bytes[writerIndex++] = (byte) value;
        return this;
    }

    public byte readByte() {
        check(1);
        return bytes[readerIndex++];
    }

    public class_2540 method_52964(boolean value) {
        return method_52997(value ? 1 : 0);
    }

    public boolean readBoolean() {
        return readByte() != 0;
    }

    public class_2540 method_52998(int value) {
        method_52997(value >> 8);
        return method_52997(value);
    }

    public short readShort() {
        return (short) ((readByte() & 0xFF) << 8 | (readByte() & 0xFF));
    }

    public class_2540 method_53002(int value) {
        method_52998(value >> 16);
        return method_52998(value);
    }

    public int readInt() {
        return (readShort() & 0xFFFF) << 16 | (readShort() & 0xFFFF);
    }

    public class_2540 method_52974(long value) {
        method_53002((int) (value >> 32));
        return method_53002((int) value);
    }

    public long readLong() {
        return (long) readInt() << 32 | (readInt() & 0xFFFFFFFFL);
    }

    public class_2540 method_52941(float value) {
        return method_53002(Float.floatToIntBits(value));
    }

    public float readFloat() {
        return Float.intBitsToFloat(readInt());
    }

    public class_2540 method_52940(double value) {
        return method_52974(Double.doubleToLongBits(value));
    }

    public double readDouble() {
        return Double.longBitsToDouble(readLong());
    }

    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            method_52997((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        return method_52997(value);
    }

    public int method_10816() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte next = readByte();
            value |= (next & 0x7F) << shift;
            if ((next & 0x80) == 0) {
                return value;
            }
        }
        throw new IllegalStateException("VarInt too big");
    }

    public class_2540 method_10814(String value) {
        byte[] utf8 = value.getBytes(StandardCharsets.UTF_8);
        method_10804(utf8.length);
        ensure(utf8.length);
        System.arraycopy(utf8, 0, bytes, writerIndex, utf8.length);
        writerIndex += utf8.length;
        return this;
    }

    public String method_19772() {
        int length = method_10816();
        check(length);
        String value = new String(bytes, readerIndex, length, StandardCharsets.UTF_8);
        readerIndex += length;
        return value;
    }

    /**
     * Writes three ints, where the game packs the position into one long.
     */
    public class_2540 method_10807(class_2338 pos) {
        method_53002(pos.method_10263());
        method_53002(pos.method_10264());
        return method_53002(pos.method_10260());
    }

    public class_2338 method_10811() {
        return new class_2338(readInt(), readInt(), readInt());
    }

    /** writeNbt: the tag's type, then its payload. */
    public class_2540 method_10794(class_2520 element) {
        // The byte layout differs from the game's: counts are VarInts, each list entry carries its
        // own type byte, and a compound gives a key count up front with no closing end tag.
        method_52997(element.method_10711());
        switch (element) {
            case class_2514 number -> {
                switch (number.method_10711()) {
                    case class_2520.BYTE_TYPE -> method_52997(number.value().byteValue());
                    case class_2520.SHORT_TYPE -> method_52998(number.value().shortValue());
                    case class_2520.INT_TYPE -> method_53002(number.value().intValue());
                    case class_2520.LONG_TYPE -> method_52974(number.value().longValue());
                    case class_2520.FLOAT_TYPE -> method_52941(number.value().floatValue());
                    default -> method_52940(number.value().doubleValue());
                }
            }
            case class_2519 string -> method_10814(string.value());
            case class_2495 array -> {
                method_10804(array.values().length);
                for (int value : array.values()) {
                    method_53002(value);
                }
            }
            case class_2499 list -> {
                method_10804(list.size());
                list.forEach(this::method_10794);
            }
            case class_2487 compound -> {
                method_10804(compound.method_10541().size());
                for (String key : compound.method_10541()) {
                    method_10814(key);
                    method_10794(compound.method_10580(key));
                }
            }
            default -> throw new IllegalArgumentException("Unknown tag " + element);
        }
        return this;
    }

    /** readNbt. */
    public class_2520 method_10798() {
        byte type = readByte();
        return switch (type) {
            case class_2520.BYTE_TYPE -> new class_2514(type, readByte());
            case class_2520.SHORT_TYPE -> new class_2514(type, readShort());
            case class_2520.INT_TYPE -> new class_2514(type, readInt());
            case class_2520.LONG_TYPE -> new class_2514(type, readLong());
            case class_2520.FLOAT_TYPE -> new class_2514(type, readFloat());
            case class_2520.DOUBLE_TYPE -> new class_2514(type, readDouble());
            case class_2520.STRING_TYPE -> new class_2519(method_19772());
            case class_2520.INT_ARRAY_TYPE -> {
                int[] values = new int[method_10816()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = readInt();
                }
                yield new class_2495(values);
            }
            case class_2520.LIST_TYPE -> {
                class_2499 list = new class_2499();
                for (int i = method_10816(); i > 0; i--) {
                    list.add(method_10798());
                }
                yield list;
            }
            case class_2520.COMPOUND_TYPE -> {
                class_2487 compound = new class_2487();
                for (int i = method_10816(); i > 0; i--) {
                    compound.method_10566(method_19772(), method_10798());
                }
                yield compound;
            }
            default -> throw new IllegalStateException("Unknown tag type " + type);
        };
    }
}
