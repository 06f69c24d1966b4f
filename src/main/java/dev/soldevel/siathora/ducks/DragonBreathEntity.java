/*
 * Breath pool with use and regeneration, attack state, mouth offset and a damage rate.
 */
package dev.soldevel.siathora.ducks;

import net.minecraft.class_243;

public interface DragonBreathEntity {
    float getBreathDamagePerSecond();

    float getCurrentBreath();

    float getMaxBreath();

    void consumeBreath(float amount);

    void regenerateBreath(float amount);

    int getBreathAttackState();
    void setBreathAttackingState(int state);

    class_243 getRelativeMouthPosition();

    default float getBreathVisualIntensity() {
        float damage = getBreathDamagePerSecond();
        // Damage 16 gives 1 + 12/12 = 2; the bonus stops growing at damage 40, which gives 4.
        return 1.0f + Math.min(damage - 4.0f, 36.0f) / 12.0f;
    }
}
