/*
 * Item whose only added behaviour is two tooltip lines, a description key followed by a warning
 * key, each with its own formatting, placed after whatever the parent adds.
 */
package dev.soldevel.siathora.common.item.factory;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class SiathoraKey extends class_1792 {
    public SiathoraKey(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 options) {
        super.method_7851(stack, context, tooltip, options);
        // Appended in this order, so the description always sits above the danger line.
        tooltip.add(class_2561.method_43471("tooltip.siathora.siathora_key").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("tooltip.siathora.siathora_key.danger").method_27692(class_124.field_1065));
    }
}
