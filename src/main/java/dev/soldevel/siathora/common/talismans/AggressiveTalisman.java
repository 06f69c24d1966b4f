/*
 * Talisman whose only effect is to mark its entity as aggressive; TalismanHandler.isAggressive
 * returns true as soon as any active talisman does so.
 */
package dev.soldevel.siathora.common.talismans;

import dev.soldevel.siathora.common.components.TalismanData;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class AggressiveTalisman extends BaseTalisman {

    @Override
    public int priority() {
        // Lowest of the four registered priorities (6, 8, 16, 32).
        return 6;
    }

    @Override
    public void appendTooltipToStack(class_1799 stack, class_1792.class_9635 tooltipContext, List<class_2561> tooltip, class_1836 tooltipType, TalismanData data) {
        super.appendTooltipToStack(stack, tooltipContext, tooltip, tooltipType, data);
        tooltip.add(class_2561.method_43471("tooltip.siathora.talisman.aggressive"));
    }

    @Override
    public boolean isAggressive(TalismanData talisman) {
        // True whatever the stored data holds, so this talisman needs no configuration.
        return true;
    }

}
