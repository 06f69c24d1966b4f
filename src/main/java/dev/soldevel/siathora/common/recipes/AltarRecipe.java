/*
 * Holds one altar recipe: a primary ingredient, an ordered list of secondary ingredients, a fluid
 * cost and an output stack. matches checks the primary first, then compares each secondary
 * ingredient with the stack at the same index. Each Ingredient matches either by tag or by item.
 */
package dev.soldevel.siathora.common.recipes;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_6862;

public class AltarRecipe {
    private final Ingredient primary;
    private final List<Ingredient> secondaries;
    private final long fluidCost;
    private final class_1799 output;

    public AltarRecipe(Ingredient primary, List<Ingredient> secondaries, long fluidCost, class_1799 output) {
        this.primary = primary;
        this.secondaries = secondaries;
        this.fluidCost = fluidCost;
        this.output = output;
    }

    /**
     * Stacks past the number of secondaries are never checked, so a recipe with two secondaries
     * ignores a third and fourth stack. Fewer stacks than secondaries gives false.
     */
    public boolean matches(class_1799 primaryStack, List<class_1799> secondaryStacks) {
        if (!primary.matches(primaryStack)) return false;
        for (int i = 0; i < secondaries.size(); i++) {
            if (i >= secondaryStacks.size() || !secondaries.get(i).matches(secondaryStacks.get(i))) {
                return false;
            }
        }
        return true;
    }

    public long getFluidCost() {
        return fluidCost;
    }

    public class_1799 getOutput() {
        return output.method_7972();
    }

    public static class Ingredient {
        private final class_1799 item;
        private final class_6862<class_1792> tag;

        private Ingredient(class_1799 item, class_6862<class_1792> tag) {
            this.item = item;
            this.tag = tag;
        }

        public static Ingredient ofItem(class_1799 item) {
            return new Ingredient(item, null);
        }

        public static Ingredient ofTag(class_6862<class_1792> tag) {
            // The stored item is never used for tag ingredients, because matches checks the tag
            // first.
            return new Ingredient(class_1799.field_8037, tag);
        }

        public boolean matches(class_1799 stack) {
            if (stack.method_7960()) return false;
            if (tag != null) {
                return stack.method_31573(tag);
            }
            return class_1799.method_31577(item, stack);
        }
    }
}
