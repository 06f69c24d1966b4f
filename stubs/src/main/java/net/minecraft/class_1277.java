// Stand-in for Minecraft's inventory/SimpleInventory (intermediary class_1277): a list of stacks whose
// listeners hear of each change.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1277 implements class_1263 {
    private final class_2371<class_1799> heldStacks;
    private final List<class_1265> listeners = new ArrayList<>();

    public class_1277(int size) {
        this.heldStacks = class_2371.method_10213(size, class_1799.field_8037);
    }

    public class_1277(class_1799... items) {
        this.heldStacks = class_2371.method_10213(items.length, class_1799.field_8037);
        for (int i = 0; i < items.length; i++) {
            heldStacks.set(i, items[i]);
        }
    }

    @Override
    public int method_5439() {
        return heldStacks.size();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < heldStacks.size() ? heldStacks.get(slot) : class_1799.field_8037;
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 stack = method_5438(slot);
        if (stack.method_7960() || amount <= 0) {
            return class_1799.field_8037;
        }
        class_1799 taken = stack.method_7971(amount);
        if (stack.method_7960()) {
            heldStacks.set(slot, class_1799.field_8037);
        }
        method_5431();
        return taken;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        heldStacks.set(slot, stack);
        method_5431();
    }

    @Override
    public void method_5431() {
        for (class_1265 listener : List.copyOf(listeners)) {
            listener.method_5453(this);
        }
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return true;
    }

    public class_2499 method_7660(class_7225.class_7874 registries) {
        class_2499 list = new class_2499();
        for (class_1799 stack : heldStacks) {
            if (!stack.method_7960()) {
                list.add(stack.method_57376(registries, new class_2487()));
            }
        }
        return list;
    }

    public void method_7659(class_2499 list, class_7225.class_7874 registries) {
        heldStacks.clear();
        for (int i = 0; i < list.size(); i++) {
            class_1799.method_57360(registries, list.method_10602(i)).ifPresent(this::method_5491);
        }
    }

    /** addStack: merges into matching stacks, then the first empty slot; returns what is left. */
    public class_1799 method_5491(class_1799 stack) {
        class_1799 rest = stack.method_7972();
        // Minecraft's SimpleInventory first tops up every matching stack and only then fills the
        // first empty slot; this single pass stops at whichever comes first, so with slot 0 empty
        // and slot 1 holding 10 of the same item, the whole stack goes to slot 0.
        for (int i = 0; i < heldStacks.size() && !rest.method_7960(); i++) {
            class_1799 held = heldStacks.get(i);
            if (held.method_7960()) {
                heldStacks.set(i, rest.method_7972());
                rest.method_7939(0);
            } else if (class_1799.method_31577(held, rest)) {
                int moved = Math.min(rest.method_7947(), held.method_7914() - held.method_7947());
                held.method_7933(moved);
                rest.method_7934(moved);
            }
        }
        method_5431();
        return rest.method_7960() ? class_1799.field_8037 : rest;
    }
}
