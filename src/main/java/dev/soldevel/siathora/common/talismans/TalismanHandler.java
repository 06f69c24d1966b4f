package dev.soldevel.siathora.common.talismans;

import dev.soldevel.siathora.common.components.Components;
import dev.soldevel.siathora.common.components.TalismanData;
import dev.soldevel.siathora.common.entity.SiathoraEntity;
import dev.soldevel.siathora.common.item.Items;
import dev.soldevel.siathora.common.item.factory.TalismanItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2960;

public class TalismanHandler {

    /**
     * At most three talismans; slots run from 0 to LIMIT - 1.
     */
    private static final byte LIMIT = 3;
    private static final String TALISMANS_NBT_KEY = "Talismans";
    private final SiathoraEntity entity;
    private final HashMap<Byte, TalismanData> activeTalismans = new HashMap<>();

    public TalismanHandler(SiathoraEntity entity) { this.entity = entity; }

    public boolean addTalisman(class_1799 stack) {
        var comp = stack.method_57353().method_57829(Components.TALISMAN_DATA);
        if(comp == null) return false;
        if(activeTalismans.size() >= LIMIT) return false; // Already have max talisman
        // Use the first free slot so a gap left by a removal doesn't overwrite an existing talisman
        byte slot = 0;
        while(activeTalismans.containsKey(slot)) slot++;
        activeTalismans.put(slot, comp);
        reloadTalismans();
        return true;
    }

    public class_1799 removeTalisman(class_1799 stack) {
        var comp = stack.method_57353().method_57829(Components.TALISMAN_DATA);
        // Same empty result as when no talisman of that type is found.
        if(comp == null) return class_1799.field_8037;
        // We check with ID instead so we can remove a bit more leniently
        for (var id : activeTalismans.keySet()) {
            var data = activeTalismans.get(id);
            if(Objects.equals(data.id(), comp.id())) {
                // The returned stack comes from the item for this type and carries the stored
                // data, so its configuration comes back with it.
                var newStack = new class_1799(getItemForType(data.id()));
                newStack.method_57379(Components.TALISMAN_DATA, data);
                // Safe to remove while iterating only because the method returns right after.
                activeTalismans.remove(id);
                reloadTalismans();
                return newStack;
            }
        }
        return class_1799.field_8037; // No talisman of that type found
    }

    private class_1935 getItemForType(class_2960 id) {
       // Ids with no matching item give back an empty talisman instead.
       return TalismanItem.getItem(id.toString()).map(val -> (class_1935) val).orElse(Items.EMPTY_TALISMAN);
    }

    public List<TalismanData> getActiveTalismans() {
        // A copy, so callers can't change the active set.
        return new ArrayList<>(activeTalismans.values());
    }

    /**
     * Reapplies every active talisman, not only a newly added one; ids missing from the registry
     * are skipped.
     */
    protected void reloadTalismans() {
        for (var data : activeTalismans.values()) {
            var id = data.id();
            if(id == null || !Talismans.TALISMANS.method_10250(id)) {
                continue; // Talisman not found, skip
            }
            var factory = Talismans.TALISMANS.method_10223(id);
            if(factory == null) {
                continue; // Talisman factory not found, skip
            }
            factory.applyToEntity(entity, data);
        }
    }

    public boolean canAttack(class_1297 target) {
        // Every talisman must allow the attack; with no talismans this returns true.
        for (var talisman : getActiveTalismans()) {
            var factory = Talismans.TALISMANS.method_10223(talisman.id());
            if(factory == null) {
                continue; // Talisman factory not found, skip
            }
            if(!factory.canAttack(target, talisman)) {
                return false; // At least one talisman cannot attack
            }
        }
        return true;
    }

    public boolean isAggressive() {
        // Any talisman can make the entity aggressive; with no talismans this returns false.
        for (var talisman : getActiveTalismans()) {
            var factory = Talismans.TALISMANS.method_10223(talisman.id());
            if(factory == null) {
                continue; // Talisman factory not found, skip
            }
            if(factory.isAggressive(talisman)) {
                return true; // At least one talisman is aggressive
            }
        }
        return false;
    }

    public void loadFromNbt(class_2487 nbt) {
        // Cleared first, so loading replaces the set rather than merging into it.
        activeTalismans.clear();
        if(nbt.method_10545(TALISMANS_NBT_KEY)) {
            var list = nbt.method_10554(TALISMANS_NBT_KEY, 10); // 10 is the type ID for CompoundTag
            for (int i = 0; i < list.size(); i++) {
                var talismanNbt = list.method_10602(i);
                var type = talismanNbt.method_10558("type");
                var data = talismanNbt.method_10562("data");
                // Slots are renumbered by list position; the saved list is not checked against
                // LIMIT.
                activeTalismans.put(((byte)i), new TalismanData(class_2960.method_12829(type), data));
            }
        }
    }

    public void saveToNbt(class_2487 nbt) {
        class_2499 list = new class_2499();
        // Slot numbers are not written; only type and data per entry.
        for (var talisman : activeTalismans.values()) {
            class_2487 talismanNbt = new class_2487();
            talismanNbt.method_10582("type", talisman.id().toString());
            talismanNbt.method_10566("data", talisman.data());
            list.add(talismanNbt);
        }
        nbt.method_10566(TALISMANS_NBT_KEY, list);
    }

    public List<class_1799> removeAllTalismans() {
        List<class_1799> stacks = new ArrayList<>();
        for (var id : new ArrayList<>(activeTalismans.keySet())) { // Create a copy to avoid concurrent modification
            var data = activeTalismans.get(id);
            var newStack = new class_1799(getItemForType(data.id()));
            activeTalismans.remove(id);
            stacks.add(newStack);
        }
        // With the map now empty this applies nothing.
        reloadTalismans();
        return stacks;
    }
}
