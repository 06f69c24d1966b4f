/*
 * Spares a whole entity type. An interaction stores the clicked entity's type id as a string, and
 * canAttack refuses every target whose type id string matches it. The tooltip turns the stored
 * string back into a type to show its name.
 */
package dev.soldevel.siathora.common.talismans;

import dev.soldevel.siathora.common.components.TalismanData;

import java.util.List;
import java.util.Objects;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class PassiveKindTalisman extends BaseTalisman {

    public static final String EntityTypeKey = "target_entity_type";

    @Override
    public int priority() {
        return 16;
    }

    @Override
    protected void onStackEntityInteract(class_1799 stack, class_1657 player, class_1297 entity, TalismanData data) {
        super.onStackEntityInteract(stack, player, entity, data);
        // Storing the type id rather than the entity makes the setting apply to every entity of
        // that type; a later interaction replaces it.
        var entityTypeId = class_1299.method_5890(entity.method_5864());
        data.data().method_10582(EntityTypeKey, entityTypeId.toString());
    }

    @Override
    public void appendTooltipToStack(class_1799 stack, class_1792.class_9635 tooltipContext, List<class_2561> tooltip, class_1836 tooltipType, TalismanData data) {
        super.appendTooltipToStack(stack, tooltipContext, tooltip, tooltipType, data);
        tooltip.add(class_2561.method_43471("tooltip.siathora.talisman.passive_kind"));
        if(data.data().method_10545(EntityTypeKey)) {
            var entityTypeId = data.data().method_10558(EntityTypeKey);
            var entityType = class_1299.method_5898(entityTypeId).orElse(null);
            // If the stored string no longer resolves to a known type, the tooltip falls back to
            // the same not-configured line as a missing key.
            if(entityType != null) {
                var name = entityType.method_5897();
                tooltip.add(class_2561.method_43469("tooltip.siathora.talisman.passive_kind_configured", name));
            } else {
                tooltip.add(class_2561.method_43471("tooltip.siathora.talisman.not_configured").method_54663(0xFF808080));
            }
        } else {
            tooltip.add(class_2561.method_43471("tooltip.siathora.talisman.not_configured").method_54663(0xFF808080));
        }
    }

    @Override
    public boolean canAttack(class_1297 target, TalismanData talisman) {
        // Converts the target's id with toString, the same way onStackEntityInteract stored it.
        // For example, configuring on one zombie-type entity blocks attacks on every entity of
        // that type.
        return !Objects.equals(class_1299.method_5890(target.method_5864()).toString(), talisman.data().method_10558(EntityTypeKey));
    }
}
