/*
 * Builds a stable registry of talisman behaviours and registers one shared instance per type under
 * a fixed Siathora id. TalismanHandler resolves each stored TalismanData id through this registry,
 * so per-item state lives in TalismanData, not in these shared instances.
 */
package dev.soldevel.siathora.common.talismans;

import com.mojang.serialization.Lifecycle;

import dev.soldevel.siathora.Siathora;

import net.minecraft.class_2370;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

public class Talismans {

    /**
     * Static fields initialise in textual order, so this registry must stay above the
     * registrations that use it.
     */
    public static class_2378<BaseTalisman> TALISMANS = new class_2370<>(class_5321.method_29180(Siathora.id("siathora_talismans")), Lifecycle.stable());

    /**
     * Saved talisman data refers to these ids as strings, and the handler skips ids it cannot
     * find, so renaming one leaves existing talismans without behaviour.
     */
    public static final class_2960 PassiveTalismanId = Siathora.id("passive");
    public static final class_2960 PassiveKindTalismanId = Siathora.id("passive_kind");
    public static final class_2960 PassiveEntityTalismanId = Siathora.id("passive_entity");
    public static final class_2960 AggressiveTalismanId = Siathora.id("aggressive");

    public static final BaseTalisman PassiveTalisman = class_2378.method_10230(Talismans.TALISMANS, PassiveTalismanId, new PassiveTalisman());
    public static final BaseTalisman PassiveKindTalisman = class_2378.method_10230(Talismans.TALISMANS, PassiveKindTalismanId, new PassiveKindTalisman());
    public static final BaseTalisman PassiveEntityTalisman = class_2378.method_10230(Talismans.TALISMANS, PassiveEntityTalismanId, new PassiveEntityTalisman());
    public static final BaseTalisman AggressiveTalisman = class_2378.method_10230(Talismans.TALISMANS, AggressiveTalismanId, new AggressiveTalisman());

    public static void init() { Siathora.Log("Registered Talismans!"); }
}
