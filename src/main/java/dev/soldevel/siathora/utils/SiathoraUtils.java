/*
 * Turns soul totals into a five-step sway rating and maps ratings and entity mark ids to
 * translatable tooltip text. All three getSway overloads end in the int version, which grades
 * against the configured "siathora/default/maxSouls" value; the component overload first sums four
 * counts from its NBT.
 */
package dev.soldevel.siathora.utils;

import dev.soldevel.siathora.common.components.SiathoraDataComponent;
import dev.soldevel.siathora.common.entity.SiathoraEntity;
import dev.soldevel.siathora.config.Config;

import net.minecraft.class_2487;
import net.minecraft.class_2561;

public class SiathoraUtils {
    public enum SiathoraSway {
        None,
        Small,
        Medium,
        Large,
        Huge
    }

    public static class_2561 getText(SiathoraSway sway) {
        // None and any other value fall to the default and get the none key.
        return switch (sway) {
            case Small -> class_2561.method_43471("tooltip.siathora.sway.small");
            case Medium -> class_2561.method_43471("tooltip.siathora.sway.medium");
            case Large -> class_2561.method_43471("tooltip.siathora.sway.large");
            case Huge -> class_2561.method_43471("tooltip.siathora.sway.huge");
            default -> class_2561.method_43471("tooltip.siathora.sway.none");
        };
    }

    public static class_2561 getText(int siathoraMarkId) {
        return switch (siathoraMarkId) {
            case SiathoraEntity.MARK_SIATHORA_WOLF_ID -> class_2561.method_43471("tooltip.siathora.siathora_wolf");
            case SiathoraEntity.MARK_SIATHORA_FOX_ID -> class_2561.method_43471("tooltip.siathora.siathora_fox");
            // Any id other than the wolf and fox mark ids gets the text from method_43473.
            default -> class_2561.method_43473();
        };
    }

    public static SiathoraSway getSway(SiathoraEntity entity) {
        return getSway(entity.getTotalSoulCount());
    }

    public static SiathoraSway getSway(SiathoraDataComponent data) {
        class_2487 nbt = data.nbt();
        // A null or method_33133 NBT gives None before any nested compound is read.
        if (nbt == null || nbt.method_33133())
            return SiathoraSway.None;
        class_2487 siathoraData = nbt.method_10562("Siathora");
        class_2487 soulsData = siathoraData.method_10562("Souls");
        int hostileSouls = soulsData.method_10550("Hostile");
        int passiveSouls = soulsData.method_10550("Passive");
        int playerSouls = soulsData.method_10550("Player");
        int bossSouls = soulsData.method_10550("Boss");
        // Sums four counts under the nested "Siathora" then "Souls" compounds, e.g. Hostile 3,
        // Passive 2, Player 1 and Boss 0 give 6.
        int totalSouls = hostileSouls + passiveSouls + playerSouls + bossSouls;

        return getSway(totalSouls);
    }

    public static SiathoraSway getSway(int totalSouls) {
        var maxMult = (int)Config.INSTANCE.getValue("siathora/default/maxSouls");

        // Bands are 40, 60 and 80 percent of maxSouls: with maxSouls 100, totals 30, 50, 70 and 90
        // give Small, Medium, Large and Huge, and zero or negative totals give None.
        if (totalSouls <= 0)
            return SiathoraSway.None;
        else if (totalSouls < maxMult * 0.4)
            return SiathoraSway.Small;
        else if (totalSouls < maxMult * 0.6)
            return SiathoraSway.Medium;
        else if (totalSouls < maxMult * 0.8)
            return SiathoraSway.Large;
        else
            return SiathoraSway.Huge;
    }
}
