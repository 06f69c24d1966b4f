// Stand-in for Minecraft's network/codec/PacketCodecs (intermediary class_9135): the codecs the mod uses.
package net.minecraft;

public final class class_9135 {
    private class_9135() {
    }

    public static final class_9139<class_2540, Short> field_48549 = class_9139.method_56437(
            (buf, value) -> buf.method_52998(value), class_2540::readShort);
    public static final class_9139<class_2540, class_2487> field_48556 = class_9139.method_56437(
            (buf, value) -> buf.method_10794(value), buf -> (class_2487) buf.method_10798());
}
