/*
 * Carries an altar's block position, crafting progress and fluid percentage from server to client.
 * The record's write and read handle the fields in the same order, the position first and then the
 * two floats. The encoder and decoder only delegate to them, and together they form CODEC under
 * the siathora_altar_sync id.
 */
package dev.soldevel.siathora.common.network.packet.s2c.play;

import dev.soldevel.siathora.Siathora;

import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.class_9141;
import net.minecraft.class_9142;

public class SiathoraAltarSync {

    public static final class_2960 SIATHORA_ALTAR_SYNC = Siathora.id("siathora_altar_sync");
    public static final class_8710.class_9154<SiathoraAltarSyncPacket> ID = new class_8710.class_9154<>(SiathoraAltarSync.SIATHORA_ALTAR_SYNC);
    public static final SiathoraAltarSyncEncoder ENCODER = new SiathoraAltarSyncEncoder();
    public static final SiathoraAltarSyncDecoder DECODER = new SiathoraAltarSyncDecoder();
    public static final class_9139<class_9129, SiathoraAltarSyncPacket> CODEC = class_9139.method_56437(ENCODER, DECODER);

    public static class SiathoraAltarSyncEncoder implements class_9142<class_9129, SiathoraAltarSyncPacket> {
        @Override
        public void encode(class_9129 buf, SiathoraAltarSyncPacket value) {
            value.write(buf);
        }
    }

    public static class SiathoraAltarSyncDecoder implements class_9141<class_9129, SiathoraAltarSyncPacket> {
        @Override
        public SiathoraAltarSyncPacket decode(class_9129 buf) {
            return SiathoraAltarSyncPacket.read(buf);
        }
    }

    public record SiathoraAltarSyncPacket(
            class_2338 pos,
            float craftingProgress,
            float fluidPercentage
    ) implements class_8710 {
        /**
         * Must mirror write exactly: changing the order or type of one field on one side misaligns
         * every field after it.
         */
        public static SiathoraAltarSyncPacket read(class_2540 buf) {
            class_2338 pos = buf.method_10811();
            float craftingProgress = buf.readFloat();
            float fluidPercentage = buf.readFloat();
            return new SiathoraAltarSyncPacket(pos, craftingProgress, fluidPercentage);
        }

        /**
         * The floats are not range-checked; whatever values the server holds are sent as they are.
         */
        public void write(class_2540 buf) {
            buf.method_10807(pos);
            buf.method_52941(craftingProgress);
            buf.method_52941(fluidPercentage);
        }

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return SiathoraAltarSync.ID;
        }
    }
}
