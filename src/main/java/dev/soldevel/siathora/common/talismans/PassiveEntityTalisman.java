/*
 * Spares one chosen entity. Interacting with an entity while holding the talisman stores that
 * entity's UUID string in the talisman data, and canAttack then refuses only that entity. The
 * tooltip shows the stored UUID or a not-configured line.
 */
package dev.soldevel.siathora.common.talismans;

import dev.soldevel.siathora.common.components.TalismanData;

import java.util.List;
import java.util.Objects;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class PassiveEntityTalisman extends BaseTalisman {

    public static final String EntityUuidKey = "target_uuid";

    @Override
    public int priority() {
        return 8;
    }

    @Override
    protected void onStackEntityInteract(class_1799 stack, class_1657 player, class_1297 entity, TalismanData data) {
        super.onStackEntityInteract(stack, player, entity, data);
        // A later interaction overwrites the key, so only the most recently chosen entity is
        // spared.
        data.data().method_10582(EntityUuidKey, entity.method_5845()); // Store the UUID of the entity we are passive towards
    }

    @Override
    public void appendTooltipToStack(class_1799 stack, class_1792.class_9635 tooltipContext, List<class_2561> tooltip, class_1836 tooltipType, TalismanData data) {
        super.appendTooltipToStack(stack, tooltipContext, tooltip, tooltipType, data);
        tooltip.add(class_2561.method_43471("tooltip.siathora.talisman.passive_entity"));
        // Whether the talisman counts as configured depends only on whether the key is present.
        if(data.data().method_10545(EntityUuidKey)) {
            tooltip.add(class_2561.method_43469("tooltip.siathora.talisman.passive_entity_configured", data.data().method_10558(EntityUuidKey)));
        } else {
            tooltip.add(class_2561.method_43471("tooltip.siathora.talisman.not_configured").method_54663(0xFF808080));
        }
    }

    @Override
    public boolean canAttack(class_1297 target, TalismanData talisman) {
        // False only when the target's UUID string equals the stored value, so every other entity
        // can still be attacked.
        return !Objects.equals(target.method_5845(), talisman.data().method_10558(EntityUuidKey));
    }
}
