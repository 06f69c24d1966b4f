/*
 * Base for armor pieces whose attributes are the inherited set plus entries supplied by
 * subclasses. The constructor turns a per-piece durability factor into a setting through
 * pType.method_56690 before calling up. method_7844 rebuilds the result from super's entries
 * followed by createExtraAttributes().
 */
package dev.soldevel.siathora.common.item;

import com.google.common.collect.Multimap;

import java.util.List;

import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_6880;
import net.minecraft.class_9285;

public abstract class LodestoneArmorItem extends class_1738 {
    protected Multimap<class_1320, class_1322> attributes;

    public LodestoneArmorItem(class_6880<class_1741> pMaterial, class_1738.class_8051 pType, int durabilityFactor, class_1792.class_1793 pProperties) {
        super(pMaterial, pType, pProperties.method_7895(pType.method_56690(durabilityFactor)));
    }

    /**
     * Called anew on every method_7844 call, and its entries are added after the inherited ones,
     * in list order.
     */
    public abstract List<class_9285.class_9287> createExtraAttributes();
    @Override
    public class_9285 method_7844() {
        var modifiers = super.method_7844();

        class_9285.class_9286 builder = class_9285.method_57480();

        // Entries are copied one by one into a fresh builder, so the inherited result is extended
        // without being changed in place.
        List<class_9285.class_9287> entries = modifiers.comp_2393();
        for (class_9285.class_9287 entry : entries) {
            builder.method_57487(entry.comp_2395(), entry.comp_2396(), entry.comp_2397());
        }

        List<class_9285.class_9287> extraEntries = this.createExtraAttributes();
        for (class_9285.class_9287 entry : extraEntries) {
            builder.method_57487(entry.comp_2395(), entry.comp_2396(), entry.comp_2397());
        }

        return builder.method_57486();
    }
}
