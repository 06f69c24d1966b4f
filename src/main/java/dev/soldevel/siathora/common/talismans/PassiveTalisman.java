/*
 * Forbids every attack. canAttack returns false for any target, and TalismanHandler.canAttack
 * stops at the first talisman that refuses, so this one blocks attacks whatever else is active.
 */
package dev.soldevel.siathora.common.talismans;

import dev.soldevel.siathora.common.components.TalismanData;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class PassiveTalisman extends BaseTalisman {

    @Override
    public int priority() {
        // Highest of the four registered priorities.
        return 32;
    }

    @Override
    public void appendTooltipToStack(class_1799 stack, class_1792.class_9635 tooltipContext, List<class_2561> tooltip, class_1836 tooltipType, TalismanData data) {
        super.appendTooltipToStack(stack, tooltipContext, tooltip, tooltipType, data);
        tooltip.add(class_2561.method_43471("tooltip.siathora.talisman.passive"));
    }

    @Override
    public boolean canAttack(class_1297 target, TalismanData talisman) {
        return false;
    }
}
