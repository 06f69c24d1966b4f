/*
 * Tells the client to open an inventory, sending a slot count and an id. Encoding goes through the
 * record's write method and decoding through its static read. These are joined into CODEC under
 * the open_siathora_inventory id, and the getters return the record components unchanged.
 */
package dev.soldevel.siathora.common.network.packet.s2c.play;

import dev.soldevel.siathora.Siathora;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.class_9141;
import net.minecraft.class_9142;

public class SiathoraInventoryOpen {

    public static final class_2960 SIATHORA_OPEN_INVENTORY = Siathora.id("open_siathora_inventory");
    public static final class_8710.class_9154<SiathoraInventoryOpen.SiathoraInventoryOpenPacket> ID = new class_8710.class_9154<>(SiathoraInventoryOpen.SIATHORA_OPEN_INVENTORY);
    public static final SiathoraInventoryOpen.SiathoraInventoryOpenEncoder ENCODER = new SiathoraInventoryOpen.SiathoraInventoryOpenEncoder();
    public static final SiathoraInventoryOpen.SiathoraInventoryOpenDecoder DECODER = new SiathoraInventoryOpen.SiathoraInventoryOpenDecoder();
    public static final class_9139<class_9129, SiathoraInventoryOpen.SiathoraInventoryOpenPacket> CODEC = class_9139.method_56437(ENCODER, DECODER);

    public static class SiathoraInventoryOpenEncoder implements class_9142<class_9129, SiathoraInventoryOpen.SiathoraInventoryOpenPacket> {
        @Override
        public void encode(class_9129 buf, SiathoraInventoryOpen.SiathoraInventoryOpenPacket value) {
            value.write(buf);
        }
    }

    public static class SiathoraInventoryOpenDecoder implements class_9141<class_9129, SiathoraInventoryOpen.SiathoraInventoryOpenPacket> {
        @Override
        public SiathoraInventoryOpen.SiathoraInventoryOpenPacket decode(class_9129 buf) {
            return SiathoraInventoryOpen.SiathoraInventoryOpenPacket.read(buf);
        }
    }

    public record SiathoraInventoryOpenPacket (
            int slotCount,
            int siathoraId
    ) implements class_8710
    {
        /**
         * Java evaluates arguments left to right, so the slot count is read before the id,
         * matching write's order. Swapping the arguments would swap the two fields.
         */
        public static SiathoraInventoryOpenPacket read(class_2540 buf) {
            return new SiathoraInventoryOpenPacket(buf.method_10816(), buf.readInt());
        }

        /**
         * Each field uses its own buffer method, and read pairs each one with its counterpart,
         * method_10816 for method_10804 and readInt for method_53002. The buffer is returned so
         * calls can be chained.
         */
        public class_2540 write(class_2540 buf) {
            buf.method_10804(slotCount);
            buf.method_53002(siathoraId);
            return buf;
        }

        public int getSlotCount() {
            return this.slotCount;
        }
        public int getSiathoraId() {
            return this.siathoraId;
        }

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return SiathoraInventoryOpen.ID;
        }

    }
}
