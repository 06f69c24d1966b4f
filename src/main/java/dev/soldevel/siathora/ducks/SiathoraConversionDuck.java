/*
 * Exposes a conversion countdown in ticks and a soul count, each readable and settable.
 */
package dev.soldevel.siathora.ducks;

public interface SiathoraConversionDuck {
    boolean siathora$isConverting();

    int siathora$getConversionTime();

    void siathora$setConvertionTime(int ticks);

    int siathora$getSouls();

    void siathora$setSouls(int souls);
}
