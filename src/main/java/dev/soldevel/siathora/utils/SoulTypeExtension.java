/*
 * Converts between SoulType and the integer ids 1 to 4, decides which soul type may join an
 * existing one, and picks particle effects and RGBA colours. getSoulType and getId are inverse for
 * PASSIVE, HOSTILE, PLAYER and BOSS_LIKE, with 0 and NONE standing for all else. Both colour
 * methods use the RGB channels of the packed constants: one gives a single type faded by its fill,
 * the other a blend of all four types.
 */
package dev.soldevel.siathora.utils;

import dev.soldevel.riamphur.enums.SoulType;
import dev.soldevel.siathora.common.particles.Particles;

import net.minecraft.class_2394;

import org.jetbrains.annotations.Nullable;

public class SoulTypeExtension {
    /**
     * Packed 0xRRGGBB; the float triples below are these channels over 255, e.g. 0x5F, 0xDE, 0xE4
     * give 95, 222, 228.
     */
    static final int PASSIVE_COLOR = 0x5FDEE4;
    static final int HOSTILE_COLOR = 0xCA1D2C;
    static final int PLAYER_COLOR = 0xC8C086;
    static final int BOSS_COLOR = 0x571D8D;

    public static SoulType getSoulType(int id) {
        return switch (id) {
            case 1 -> SoulType.PASSIVE;
            case 2 -> SoulType.HOSTILE;
            case 3 -> SoulType.PLAYER;
            case 4 -> SoulType.BOSS_LIKE;
            default -> SoulType.NONE;
        };
    }

    public static int getId(@Nullable SoulType soulType) {
        // Null maps to 0, the same id as NONE, so getSoulType turns it back into NONE.
        if (soulType == null)
            return 0;
        return switch (soulType) {
            case PASSIVE -> 1;
            case HOSTILE -> 2;
            case PLAYER -> 3;
            case BOSS_LIKE -> 4;
            default -> 0;
        };
    }

    public static boolean likes(SoulType existingSoul, SoulType newSoul) {
        // Besides an equal type, each type accepts one other, in the cycle BOSS_LIKE, PLAYER,
        // PASSIVE, HOSTILE, back to BOSS_LIKE; it is one way, so likes(PLAYER, BOSS_LIKE) is
        // false.
        if (existingSoul == newSoul)
            return true;
        else if (existingSoul == SoulType.BOSS_LIKE && newSoul == SoulType.PLAYER)
            return true;
        else if (existingSoul == SoulType.PLAYER && newSoul == SoulType.PASSIVE)
            return true;
        else if (existingSoul == SoulType.PASSIVE && newSoul == SoulType.HOSTILE)
            return true;
        else if (existingSoul == SoulType.HOSTILE && newSoul == SoulType.BOSS_LIKE)
            return true;
        return false;
    }

    public static class_2394 getParticleEffect(SoulType soulType) {
        // BOSS_LIKE has no case, so it shares SIATHORA_NONE_SOULS with NONE.
        return switch (soulType) {
            case PASSIVE -> Particles.SIATHORA_PASSIVE_SOULS;
            case HOSTILE -> Particles.SIATHORA_HOSTILE_SOULS;
            case PLAYER -> Particles.SIATHORA_PLAYER_SOULS;
            default -> Particles.SIATHORA_NONE_SOULS;
        };
    }
    public static float[] getSoulColor(SoulType soul, int max, int passive, int hostile, int player, int boss) {
        float r = 0;
        float g = 0;
        float b = 0;
        // A type with no case, such as NONE, keeps these defaults and yields {0, 0, 0, 1}.
        float alpha = 1.0f;

        // Alpha is count over max in float, unclamped: passive 5 of max 10 gives 0.5, and 15 gives
        // 1.5.
        float passivePercentage = (float) passive / max;
        float hostilePercentage = (float) hostile / max;
        float playerPercentage = (float) player / max;
        float bossPercentage = (float) boss / max;

        switch (soul) {
            case PASSIVE -> {
                r = 95f / 255f;
                g = 222f / 255f;
                b = 228f / 255f;

                alpha = passivePercentage;
            }
            case HOSTILE -> {
                r = 202f / 255f;
                g = 29f / 255f;
                b = 44f / 255f;

                alpha = hostilePercentage;
            }
            case PLAYER -> {
                r = 200f / 255f;
                g = 192f / 255f;
                b = 134f / 255f;

                alpha = playerPercentage;
            }
            case BOSS_LIKE -> {
                r = 87f / 255f;
                g = 29f / 255f;
                b = 141f / 255f;

                alpha = bossPercentage;
            }
        }
        return new float[]{r, g, b, alpha};
    }

    public static float[] getSoulColors(int max, int passive, int hostile, int player, int boss) {
        float allSoulCount = passive + hostile + player + boss;

        // Shares of all souls sum to 1, so each channel is a weighted mix of the four colours.
        float passivePercentage = passive / allSoulCount;
        float hostilePercentage = hostile / allSoulCount;
        float playerPercentage = player / allSoulCount;
        float bossPercentage = boss / allSoulCount;

        // E.g. max 10 with 10 passive and 10 hostile gives 20 / 40 = 0.5.
        float totalPercentage = allSoulCount / (max * 4);
        
        // With no souls the shares are 0 / 0, so this return keeps NaN out of the result.
        if (totalPercentage == 0)
            return new float[]{0, 0, 0, 0};

        float[] passiveColor = {95f / 255f, 222f / 255f, 228f / 255f};
        float[] hostileColor = {202f / 255f, 29f / 255f, 44f / 255f};
        float[] playerColor = {200f / 255f, 192f / 255f, 134f / 255f};
        float[] bossColor = {87f / 255f, 29f / 255f, 141f / 255f};

        float r = passiveColor[0] * passivePercentage
                + hostileColor[0] * hostilePercentage
                + playerColor[0] * playerPercentage
                + bossColor[0] * bossPercentage;
        float g = passiveColor[1] * passivePercentage
                + hostileColor[1] * hostilePercentage
                + playerColor[1] * playerPercentage
                + bossColor[1] * bossPercentage;
        float b = passiveColor[2] * passivePercentage
                + hostileColor[2] * hostilePercentage
                + playerColor[2] * playerPercentage
                + bossColor[2] * bossPercentage;
        // Equal passive and hostile shares give r ≈ 0.58, g ≈ 0.49, b ≈ 0.53; with non-negative
        // counts only alpha can need its clamp.
        r = Math.min(r, 1.0f);
        g = Math.min(g, 1.0f);
        b = Math.min(b, 1.0f);
        float alpha = Math.min(totalPercentage, 1.0f);
        return new float[]{r, g, b, alpha};
    }
}
