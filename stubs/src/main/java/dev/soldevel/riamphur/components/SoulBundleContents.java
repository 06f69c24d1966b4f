// Stand-in for the riamphur mod's SoulBundleContents: a count of each soul type, immutable. The
// constructor takes the counts in the order passive, hostile, boss, player.
package dev.soldevel.riamphur.components;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import dev.soldevel.riamphur.enums.SoulType;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2487;

public record SoulBundleContents(int passiveSoulCount, int hostileSoulCount, int bossSoulCount, int playerSoulCount) {
    private static final String[] KEYS = {"PassiveSouls", "HostileSouls", "BossSouls", "PlayerSouls"};

    public static final Codec<SoulBundleContents> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, SoulBundleContents input) {
            Map<String, T> entries = new LinkedHashMap<>();
            int[] counts = input.counts();
            for (int i = 0; i < KEYS.length; i++) {
                entries.put(KEYS[i], ops.createNumeric(counts[i]));
            }
            return DataResult.success(ops.createMap(entries));
        }

        @Override
        public <T> DataResult<SoulBundleContents> parse(DynamicOps<T> ops, T input) {
            return ops.getMap(input).map(entries -> {
                int[] counts = new int[KEYS.length];
                for (int i = 0; i < KEYS.length; i++) {
                    T value = entries.get(KEYS[i]);
                    counts[i] = value == null ? 0 : ops.getNumberValue(value).result().orElse(0).intValue();
                }
                return new SoulBundleContents(counts[0], counts[1], counts[2], counts[3]);
            });
        }
    };

    public static SoulBundleContents empty() {
        return new SoulBundleContents(0, 0, 0, 0);
    }

    private int[] counts() {
        return new int[] {passiveSoulCount, hostileSoulCount, bossSoulCount, playerSoulCount};
    }

    public int getCount(SoulType type) {
        return switch (type) {
            case PASSIVE -> passiveSoulCount;
            case HOSTILE -> hostileSoulCount;
            case BOSS_LIKE -> bossSoulCount;
            case PLAYER -> playerSoulCount;
            case NONE -> 0;
        };
    }

    public int getTotalSoulCount() {
        return passiveSoulCount + hostileSoulCount + bossSoulCount + playerSoulCount;
    }

    /** A copy with amount (which may be negative) added to the type's count, never below 0. */
    public SoulBundleContents addSoul(SoulType type, int amount) {
        int[] counts = counts();
        int index = switch (type) {
            case PASSIVE -> 0;
            case HOSTILE -> 1;
            case BOSS_LIKE -> 2;
            case PLAYER -> 3;
            case NONE -> -1;
        };
        if (index < 0) {
            return this;
        }
        counts[index] = Math.max(0, counts[index] + amount);
        return new SoulBundleContents(counts[0], counts[1], counts[2], counts[3]);
    }

    public void writeToNbt(class_2487 nbt) {
        int[] counts = counts();
        for (int i = 0; i < KEYS.length; i++) {
            nbt.method_10569(KEYS[i], counts[i]);
        }
    }

    public static SoulBundleContents readFromNbt(class_2487 nbt) {
        return new SoulBundleContents(nbt.method_10550(KEYS[0]), nbt.method_10550(KEYS[1]), nbt.method_10550(KEYS[2]), nbt.method_10550(KEYS[3]));
    }
}
