/*
 * Supplies whether a pounce-dive attack is allowed, with its distance range, speed, cooldown and
 * splash radius.
 */
package dev.soldevel.siathora.ducks;

public interface PounceDiveAttackModifier {
    boolean canPounceDiveAttack();

    float getPounceDiveAttackMinDistance();

    float getPounceDiveAttackMaxDistance();

    float getPounceDiveAttackSpeed();

    int getPounceDiveAttackCooldown();

    float getPounceDiveAttackSplashRadius();
}
