/*
 * Sends a particle flow effect between two points to nearby clients. sendParticleSync builds the
 * record and hands it to ModNetworking.SendPacketAround, which delivers it to players in the same
 * world within 512 blocks of the end point. The particle type cannot travel as an object, so write
 * turns it into a small integer with GetParticleTypeId and read turns it back with
 * GetParticleType. These two tables must stay in step, and every other field is written and read
 * in one fixed order.
 */
package dev.soldevel.siathora.common.network.packet.s2c.play;

import dev.soldevel.siathora.Siathora;
import dev.soldevel.siathora.common.network.ModNetworking;
import dev.soldevel.siathora.common.particles.Particles;

import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.class_9141;
import net.minecraft.class_9142;

import org.jetbrains.annotations.Nullable;

public class SiathoraParticleFlowEffect {

    public static final class_2960 PARTICLE_SYNC = Siathora.id("siathora_flow_particle");
    public static final class_8710.class_9154<SiathoraParticleFlowEffectPacket> ID = new class_8710.class_9154<>(SiathoraParticleFlowEffect.PARTICLE_SYNC);
    public static final SiathoraParticleFlowEffectEncoder ENCODER = new SiathoraParticleFlowEffectEncoder();
    public static final SiathoraParticleFlowEffectDecoder DECODER = new SiathoraParticleFlowEffectDecoder();
    public static final class_9139<class_9129, SiathoraParticleFlowEffectPacket> CODEC = class_9139.method_56437(ENCODER, DECODER);


    public static class SiathoraParticleFlowEffectEncoder implements class_9142<class_9129, SiathoraParticleFlowEffectPacket> {
        @Override
        public void encode(class_9129 buf, SiathoraParticleFlowEffectPacket value) {
            value.write(buf);
        }
    }

    public static class SiathoraParticleFlowEffectDecoder implements class_9141<class_9129, SiathoraParticleFlowEffectPacket> {
        @Override
        public SiathoraParticleFlowEffectPacket decode(class_9129 buf) {
            return SiathoraParticleFlowEffectPacket.read(buf);
        }
    }

    /**
     * Ids 1 to 5 are shared by both lookup methods, and 0 stands for no known type; a new particle
     * needs a new id in both methods.
     */
    public static final int PARTICLE_TYPE_SOUL = 1;
    public static final int PARTICLE_TYPE_SOUL_NONE = 2;
    public static final int PARTICLE_TYPE_SOUL_HOSTILE = 3;
    public static final int PARTICLE_TYPE_SOUL_PLAYER = 4;
    public static final int PARTICLE_TYPE_SOUL_PASSIVE = 5;

    /**
     * Matches by reference against the five Particles constants; any other value, null included,
     * gives 0.
     */
    public static int GetParticleTypeId(class_2394 particleType) {
        if( particleType == Particles.SIATHORA_SOULS )
            return PARTICLE_TYPE_SOUL;
        else if( particleType == Particles.SIATHORA_NONE_SOULS )
            return PARTICLE_TYPE_SOUL_NONE;
        else if( particleType == Particles.SIATHORA_HOSTILE_SOULS )
            return PARTICLE_TYPE_SOUL_HOSTILE;
        else if( particleType == Particles.SIATHORA_PLAYER_SOULS )
            return PARTICLE_TYPE_SOUL_PLAYER;
        else if( particleType == Particles.SIATHORA_PASSIVE_SOULS )
            return PARTICLE_TYPE_SOUL_PASSIVE;
        else
            return 0;
    }

    /**
     * The inverse of GetParticleTypeId: 0 or any unknown id gives null, so a type written as 0
     * arrives as null.
     */
    public static @Nullable class_2394 GetParticleType( int particleType ) {
        class_2394 particle;
        switch (particleType) {
            case PARTICLE_TYPE_SOUL:
                particle = Particles.SIATHORA_SOULS;
                break;
            case PARTICLE_TYPE_SOUL_NONE:
                particle = Particles.SIATHORA_NONE_SOULS;
                break;
            case PARTICLE_TYPE_SOUL_HOSTILE:
                particle = Particles.SIATHORA_HOSTILE_SOULS;
                break;
            case PARTICLE_TYPE_SOUL_PLAYER:
                particle = Particles.SIATHORA_PLAYER_SOULS;
                break;
            case PARTICLE_TYPE_SOUL_PASSIVE:
                particle = Particles.SIATHORA_PASSIVE_SOULS;
                break;
            default:
                particle = null;
        }
        return particle;
    }

    /**
     * In read and in the getters, startPos goes by entityPos and endPos by blockPos.
     * sendParticleSync fills startPos from its entityPos argument and endPos from pos.
     */
    public record SiathoraParticleFlowEffectPacket (
            class_243 startPos,
            class_243 endPos,
            @Nullable class_2394 particleType,
            boolean reverse,
            int count,
            float startRadius,
            float endRadius
    ) implements class_8710
    {
        /**
         * The field order mirrors write: start x, y, z, then end x, y, z, type id, reverse, count,
         * start radius and end radius. For example, a particle outside the five is written as 0
         * and becomes a null particleType here.
         */
        public static SiathoraParticleFlowEffectPacket read(class_2540 buf) {
            class_243 entityPos = new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble());
            class_243 blockPos = new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble());
            int particleTypeId = buf.method_10816();
            class_2394 particleType = GetParticleType(particleTypeId);
            boolean direction = buf.readBoolean();
            int count = buf.readInt();
            float startRadius = buf.readFloat();
            float endRadius = buf.readFloat();
            return new SiathoraParticleFlowEffectPacket(entityPos, blockPos, particleType, direction, count, startRadius, endRadius);
        }

        public class_2540 write(class_2540 buf) {
            buf.method_52940(startPos.method_10216());
            buf.method_52940(startPos.method_10214());
            buf.method_52940(startPos.method_10215());
            buf.method_52940(endPos.method_10216());
            buf.method_52940(endPos.method_10214());
            buf.method_52940(endPos.method_10215());
            int particleTypeId = GetParticleTypeId(particleType);
            buf.method_10804(particleTypeId);
            buf.method_52964(reverse);
            buf.method_53002(count);
            buf.method_52941(startRadius);
            buf.method_52941(endRadius);
            return buf;
        }

        public class_243 getEntityPos() {
            return startPos;
        }

        public class_243 getBlockPos() {
            return endPos;
        }

        public @Nullable class_2394 getParticleType() {
            return particleType;
        }

        /**
         * Returns the reverse flag under another name.
         */
        public boolean getDirection() {
            return reverse;
        }
        public int getCount() {
            return count;
        }
        public float getStartRadius() { return startRadius; }
        public float getEndRadius() { return endRadius; }

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return SiathoraParticleFlowEffect.ID;
        }

    }

    /**
     * Range is measured from pos, the end point, not from entityPos; a player in the same world at
     * most 512 blocks from pos receives the packet. Nothing is sent before the server has started,
     * because SendPacketAround returns while its server field is null.
     */
    public static void sendParticleSync(class_3218 world, class_243 pos, class_243 entityPos, class_2394 particleType, boolean reverse, int count, float startRadius, float endRadius) {
        SiathoraParticleFlowEffectPacket packet = new SiathoraParticleFlowEffectPacket(entityPos, pos, particleType, reverse, count, startRadius, endRadius);
        float particleViewDistance = 512.0f; // range in blocks
        ModNetworking.SendPacketAround(packet, world, pos, particleViewDistance);
    }
}
