/*
 * Defines a status effect that damages its bearer whenever its update runs, using the damage type
 * keyed by Entities.SLASHED_DAMAGE, looked up from the world's registries. method_5552 returns
 * true for every duration and amplifier, so the update in method_5572 is allowed on every check.
 */
package dev.soldevel.siathora.common.entity.effect;

import dev.soldevel.siathora.common.entity.Entities;

import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_4081;
import net.minecraft.class_7924;

public class SlashedStatusEffect extends class_1291 {
    protected SlashedStatusEffect(class_4081 category, int color) {
        super(category, color);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true;
    }

    @Override
    public boolean method_5572(class_1309 entity, int amplifier) {
        class_1309 attacker = entity.method_6065();
        // The damage type entry is looked up again on each update, through the world's dynamic
        // registries.
        class_1282 damageSource = new class_1282(entity.method_37908().method_30349()
                .method_30530(class_7924.field_42534)
                .method_55841(Entities.SLASHED_DAMAGE.method_29177()).get());
        if (attacker != null) {
            // Damage grows by 0.5 per level: amplifier 0 deals 0.5 and amplifier 2 deals 1.5.
            entity.method_5643(damageSource, 0.5f * (amplifier + 1));
            return true;
        }
        entity.method_5643(damageSource, 0.5f * (amplifier + 1));
        // Returning true keeps the effect active.
        return true;
    }
}
