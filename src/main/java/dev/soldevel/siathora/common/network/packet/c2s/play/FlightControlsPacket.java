/*
 * Encodes a player's flight input as a single byte sent from client to server. The record packs
 * the forward/backward level, the up/down level and the boost level into bit fields. The codec
 * writes and reads only that byte, and the getters unpack the levels again for the server receiver
 * in ModNetworking.
 */
package dev.soldevel.siathora.common.network.packet.c2s.play;

import dev.soldevel.siathora.Siathora;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.class_9141;
import net.minecraft.class_9142;

public class FlightControlsPacket {
    public static final class_2960 FLIGHT_CONTROLS_UPDATE = Siathora.id("flight_controls_update");
    public static final class_8710.class_9154<FlightControlsUpdatePacket> ID = new class_8710.class_9154<>(FlightControlsPacket.FLIGHT_CONTROLS_UPDATE);
    public static final FlightControlsEncoder ENCODER = new FlightControlsEncoder();
    public static final FlightControlsDecoder DECODER = new FlightControlsDecoder();
    public static final class_9139<class_9129, FlightControlsUpdatePacket> CODEC = class_9139.method_56437(ENCODER, DECODER);

    public static class FlightControlsEncoder implements class_9142<class_9129, FlightControlsUpdatePacket> {
        @Override
        public void encode(class_9129 buf, FlightControlsUpdatePacket value) {
            buf.method_52997(value.controls);
        }
    };
    public static class FlightControlsDecoder implements class_9141<class_9129, FlightControlsUpdatePacket> {
        @Override
        public FlightControlsUpdatePacket decode(class_9129 buf) {
            return FlightControlsUpdatePacket.read(buf);
        }
    };

    /**
     * Bit layout: bit 7 is the horizontal direction (0 forward, 1 backward), bits 6–5 the
     * horizontal level, bit 4 the vertical direction (0 up, 1 down), bits 3–2 the vertical level,
     * and bits 1–0 the boost level.
     */
    public record FlightControlsUpdatePacket(
            byte controls
    ) implements class_8710 {
        public FlightControlsUpdatePacket() {
            this((byte) 0);
        }
        /**
         * The cast keeps only the low eight bits of the int.
         */
        public FlightControlsUpdatePacket(int controls) {
            this((byte) controls);
        }
        public FlightControlsUpdatePacket(int forward, int backward, int up, int down, int boost) {
            this( buildControls(forward, backward, up, down, boost) );
        }
        public static FlightControlsUpdatePacket read(class_2540 buf)  {
            return new FlightControlsUpdatePacket(buf.readByte());
        }



        /**
         * Each level has two bits, so 4 is stored as 3 and anything larger is capped at 3; the
         * getters map 3 back to 4, so inputs 3 and 4 both decode as 4. Forward wins over backward,
         * and up over down, when both are positive. Example: forward 2, down 4, boost 1 gives
         * 0b0101_1101, which is 93.
         */
        private static byte buildControls(int forward, int backward, int up, int down, int boost) {
            byte result = 0;

            // Forward and Backward
            if (forward > 0) {
                // ORing in zero changes nothing; a clear bit 7 is what marks forward.
                result |= (0 << 7);
                int speed = Math.min(forward == 4 ? 3 : forward, 3);
                result |= (speed << 5);
            } else if (backward > 0) {
                result |= (1 << 7);
                int speed = Math.min(backward == 4 ? 3 : backward, 3);
                result |= (speed << 5);
            }

            // Up and Down
            if (up > 0) {
                result |= (0 << 4);
                int speed = Math.min(up == 4 ? 3 : up, 3);
                result |= (speed << 2);
            } else if (down > 0) {
                result |= (1 << 4);
                int speed = Math.min(down == 4 ? 3 : down, 3);
                result |= (speed << 2);
            }

            // Boost
            int boostVal = Math.min(boost == 4 ? 3 : boost, 3);
            result |= boostVal;

            return result;
        }

        public int getForward() {
            // controls is sign-extended to int, but the mask keeps only bit 7, so dir is 0 or 128.
            // For 93, bit 7 is clear and bits 6–5 hold 2, so the result is 2.
            int dir = controls & 0b1000_0000;
            if ( dir == 0 ) {
                int val = (controls & 0b0110_0000) >> 5;
                return val == 3 ? 4 : val;
            }
            return 0;
        }
        /**
         * Returns 0 when bit 7 is clear, so at most one of getForward and getBackward is non-zero.
         */
        public int getBackward() {
            int dir = controls & 0b1000_0000;
            if ( dir > 0 ) {
                int val = (controls & 0b0110_0000) >> 5;
                return val == 3 ? 4 : val;
            }
            return 0;
        }
        public int getUp() {
            int dir = controls & 0b0001_0000;
            if ( dir == 0 ) {
                int val = (controls & 0b0000_1100) >> 2;
                return val == 3 ? 4 : val;
            }
            return 0;
        }
        public int getDown() {
            // For 93, bit 4 is set and bits 3–2 hold 3, which is returned as 4.
            int dir = controls & 0b0001_0000;
            if ( dir > 0 ) {
                int val = (controls & 0b0000_1100) >> 2;
                return val == 3 ? 4 : val;
            }
            return 0;
        }
        /**
         * Boost has no direction bit; for 93 the low two bits give 1.
         */
        public int getBoost() {
            int val = controls & 0b0000_0011;
            return val == 3 ? 4 : val;
        }
        public byte getControls() {
            return this.controls;
        }

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }
}
