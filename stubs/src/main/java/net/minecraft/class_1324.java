// Stand-in for Minecraft's entity/attribute/EntityAttributeInstance (intermediary class_1324): a base
// value and modifiers by id, persistent ones saved with it. Value: (base + additions) + that x each
// multiply-base amount, then times (1 + amount) for each multiply-total one, clamped.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class class_1324 {
    private final class_6880<class_1320> attribute;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();
    private final Set<class_2960> persistentModifiers = new LinkedHashSet<>();
    private double baseValue;

    public class_1324(class_6880<class_1320> attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public double method_6201() {
        return baseValue;
    }

    public void method_6192(double baseValue) {
        this.baseValue = baseValue;
    }

    /** addTemporaryModifier: not saved (the equipment's). */
    public void addTemporaryModifier(class_1322 modifier) {
        // No update callback or cached-value reset follows, unlike Minecraft, where a modifier
        // change marks the instance dirty so that its value is recomputed and synced.
        if (modifiers.putIfAbsent(modifier.comp_2447(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }

    public void method_26837(class_1322 modifier) {
        addTemporaryModifier(modifier);
        persistentModifiers.add(modifier.comp_2447());
    }

    public boolean method_6200(class_2960 id) {
        persistentModifiers.remove(id);
        return modifiers.remove(id) != null;
    }

    /** toNbt: the attribute's id, its base value and its persistent modifiers. */
    public class_2487 toNbt() {
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", attribute.method_40230().orElseThrow().method_29177().toString());
        nbt.method_10549("base", baseValue);
        class_2499 saved = new class_2499();
        for (class_2960 id : persistentModifiers) {
            class_2487 tag = new class_2487();
            tag.method_10582("id", id.toString());
            tag.method_10549("amount", modifiers.get(id).comp_2449());
            tag.method_10569("operation", modifiers.get(id).comp_2450().ordinal());
            saved.add(tag);
        }
        nbt.method_10566("modifiers", saved);
        return nbt;
    }

    /** readNbt: the base value and the modifiers toNbt wrote, replacing those of the same ids. */
    public void readNbt(class_2487 nbt) {
        this.baseValue = nbt.method_10574("base");
        class_2499 saved = nbt.method_10554("modifiers", class_2520.COMPOUND_TYPE);
        for (int i = 0; i < saved.size(); i++) {
            class_2487 tag = saved.method_10602(i);
            class_1322 modifier = new class_1322(class_2960.method_60654(tag.method_10558("id")), tag.method_10574("amount"),
                    class_1322.class_1323.values()[tag.method_10550("operation")]);
            modifiers.put(modifier.comp_2447(), modifier);
            persistentModifiers.add(modifier.comp_2447());
        }
    }

    public double method_6194() {
        double value = baseValue;
        for (class_1322 modifier : modifiers.values()) {
            if (modifier.comp_2450() == class_1322.class_1323.field_6328) {
                value += modifier.comp_2449();
            }
        }
        double result = value;
        for (class_1322 modifier : modifiers.values()) {
            if (modifier.comp_2450() == class_1322.class_1323.field_6330) {
                result += value * modifier.comp_2449();
            }
        }
        for (class_1322 modifier : modifiers.values()) {
            if (modifier.comp_2450() == class_1322.class_1323.field_6331) {
                result *= 1.0 + modifier.comp_2449();
            }
        }
        return attribute.comp_349().method_6165(result);
    }
}
