package dev.soldevel.siathora.common.talismans;

import dev.soldevel.siathora.common.components.Components;
import dev.soldevel.siathora.common.components.TalismanData;
import dev.soldevel.siathora.common.entity.SiathoraEntity;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

/**
 * Each subclass is registered once in Talismans and that single instance serves every entity, so
 * per-entity state belongs in TalismanData, not in fields.
 */
public abstract class BaseTalisman {

    /**
     * Returns the base modifier priority of the talisman.
     *
     * @return The priority of the modifier.
     */
    public abstract int priority();

    /**
     * Applies the talismans to the entity.
     *
     * @param entity The parent entity of the talisman.
     */
    public void applyToEntity(SiathoraEntity entity, TalismanData data) {}

    /**
     * Removes the talisman from the entity.
     *
     * @param entity The entity of the parent entity of the talisman.
     */
    public void removeFromEntity(SiathoraEntity entity) {}

    /**
     * Triggers the stack entity interact event for the talisman.
     *
     * @param stack The stack to trigger the event for.
     * @param player The player interacting with the entity.
     * @param entity The entity to interact with.
     */
    public void triggerStackEntityInteract(class_1799 stack, class_1657 player, class_1297 entity) {
        // Stacks without talisman data are ignored, so onStackEntityInteract is only reached with
        // data present.
        if(!stack.method_57826(Components.TALISMAN_DATA)) return;
        var data = stack.method_57824(Components.TALISMAN_DATA);
        onStackEntityInteract(stack, player, entity, data);
    }

    /**
     * Triggers the stack tooltip event for the talisman.
     *
     * @param stack The stack to trigger the event for.
     * @param tooltipContext The context of the tooltip.
     * @param tooltip The tooltip to append to.
     * @param tooltipType The type of the tooltip.
     */
    public void triggerStackTooltip(class_1799 stack, class_1792.class_9635 tooltipContext, List<class_2561> tooltip, class_1836 tooltipType) {
        // Same guard as above: no tooltip lines are added for a stack without talisman data.
        if(!stack.method_57826(Components.TALISMAN_DATA)) return;
        var data = stack.method_57824(Components.TALISMAN_DATA);
        appendTooltipToStack(stack, tooltipContext, tooltip, tooltipType, data);
    }

    /**
     * Called when the entity interact event is triggered.
     * This is internal cause it needs the itemstack data, use triggerStackEntityInteract instead.
     *
     * @param stack The stack to trigger the event for.
     * @param player The player interacting with the entity.
     * @param entity The entity to interact with.
     * @param data The data of the talisman.
     */
    protected void onStackEntityInteract(class_1799 stack, class_1657 player, class_1297 entity, TalismanData data) {}

    /**
     * Called when we need to append a tooltip to the tooltip.
     *
     * @param stack The stack to trigger the event for.
     * @param tooltipContext The context of the tooltip.
     * @param tooltip The tooltip to append to.
     * @param tooltipType The type of the tooltip.
     * @param data The data of the talisman.
     */
    public void appendTooltipToStack(class_1799 stack, class_1792.class_9635 tooltipContext, List<class_2561> tooltip, class_1836 tooltipType, TalismanData data) {}

    /**
     * Called when the entity tries to attack another entity.
     *
     * @param target The entity to attack.
     * @return true if the entity should attack the target, false otherwise.
     */
    public boolean canAttack(class_1297 target, TalismanData talisman) { return true; }

    /**
     * Called when we check if the entity is aggressive.
     *
     * @return true if the entity should be aggressive, false otherwise.
     */
    public boolean isAggressive(TalismanData talisman) { return false; }

}
