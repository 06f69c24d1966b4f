// Stand-in for Minecraft's screen/ScreenHandler (intermediary class_1703): slots, shift-click moving
// (quickMove, repeated while the slot still holds the same item), insertItem, and on the server the
// slots' stacks sent to the player's client: all of them once, then those that changed.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    public final int field_7763;
    private final class_3917<?> type;
    private final List<class_1799> trackedStacks = new ArrayList<>();
    private class_8609 syncHandler;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> method_17358() {
        return type;
    }

    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    public class_1735 method_7611(int index) {
        return field_7761.get(index);
    }

    /** updateSyncHandler, then syncState: every slot's stack goes to the client of that network handler. */
    public void updateSyncHandler(class_8609 syncHandler) {
        this.syncHandler = syncHandler;
        trackedStacks.clear();
        field_7761.forEach(slot -> trackedStacks.add(slot.method_7677().method_7972()));
        syncHandler.method_14364(new class_2649(field_7763, trackedStacks.stream().map(class_1799::method_7972).toList()));
    }

    /** sendContentUpdates: each slot whose stack changed since it was last sent. */
    public void method_7623() {
        // Only slot stacks are compared and sent here; Minecraft also syncs the cursor stack and
        // tracked properties.
        for (int i = 0; syncHandler != null && i < field_7761.size(); i++) {
            class_1799 stack = field_7761.get(i).method_7677();
            if (!class_1799.method_7973(trackedStacks.get(i), stack)) {
                trackedStacks.set(i, stack.method_7972());
                syncHandler.method_14364(new class_2653(field_7763, i, stack.method_7972()));
            }
        }
    }

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public abstract boolean method_7597(class_1657 player);

    /**
     * Empty here; in Minecraft, closing gives back or drops the stack on the cursor.
     */
    public void method_7595(class_1657 player) {
    }

    /** onSlotClick, for shift-clicks (QUICK_MOVE). */
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        // Only shift-clicks are handled here and every other action type is ignored, while
        // Minecraft also handles pickup, swap, clone, throw and drag actions.
        if (actionType != class_1713.field_7794 || slotIndex < 0) {
            return;
        }
        class_1735 slot = field_7761.get(slotIndex);
        class_1799 moved = method_7601(player, slotIndex);
        while (!moved.method_7960() && slot.method_7677().method_7909() == moved.method_7909()) {
            moved = method_7601(player, slotIndex);
        }
    }

    /** insertItem: into matching stacks of [start, end), then empty slots. */
    protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean fromLast) {
        boolean inserted = false;
        if (stack.method_7914() > 1) {
            for (int i = fromLast ? endIndex - 1 : startIndex; !stack.method_7960() && (fromLast ? i >= startIndex : i < endIndex); i += fromLast ? -1 : 1) {
                class_1735 slot = field_7761.get(i);
                class_1799 held = slot.method_7677();
                if (!held.method_7960() && class_1799.method_31577(stack, held)) {
                    int max = slot.method_7676(held);
                    int total = held.method_7947() + stack.method_7947();
                    if (total <= max) {
                        stack.method_7939(0);
                        held.method_7939(total);
                        slot.method_7668();
                        inserted = true;
                    } else if (held.method_7947() < max) {
                        stack.method_7934(max - held.method_7947());
                        held.method_7939(max);
                        slot.method_7668();
                        inserted = true;
                    }
                }
            }
        }
        if (!stack.method_7960()) {
            for (int i = fromLast ? endIndex - 1 : startIndex; fromLast ? i >= startIndex : i < endIndex; i += fromLast ? -1 : 1) {
                class_1735 slot = field_7761.get(i);
                if (slot.method_7677().method_7960() && slot.method_7680(stack)) {
                    int max = slot.method_7676(stack);
                    slot.method_7673(stack.method_7971(Math.min(stack.method_7947(), max)));
                    inserted = true;
                    break;
                }
            }
        }
        return inserted;
    }
}
