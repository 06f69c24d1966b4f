/*
 * Builds the slot layout for a Siathora entity's inventory and moves stacks between it and the
 * player's slots in method_7601. Container slots are added first, and only for wolves. Then come
 * 27 player storage slots and 9 hotbar slots. method_7601 treats indices below the inventory size
 * as container slots. method_7597 requires the inventory to accept the player, method_5805 to hold
 * for the entity, and method_5739 to be below 8.
 */
package dev.soldevel.siathora.client.ui.screen;

import dev.soldevel.siathora.client.ui.UserInterface;
import dev.soldevel.siathora.common.entity.SiathoraEntity;
import dev.soldevel.siathora.common.entity.beast.SiathoraWolfEntity;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

public class SiathoraInventoryScreenHandler extends class_1703 {
    private final class_1263 inventory;
    private final SiathoraEntity entity;

    public SiathoraInventoryScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory, SiathoraEntity entity) {
        super(UserInterface.SIATHORA_SCREEN_HANDLER, syncId);

        this.inventory = inventory;
        this.entity = entity;
        inventory.method_5435(playerInventory.field_7546);

        // The row stride is size / 3, so 15 slots give 5 columns. Row 1, column 2 then maps to
        // index 2 + 1 * 5 = 7. Wolves add only getInventoryColumns columns from each row.
        int columns = inventory.method_5439() / 3;

        if (entity instanceof SiathoraWolfEntity siathoraWolfEntity) {
            for (int k = 0; k < 3; ++k) {
                for (int l = 0; l < siathoraWolfEntity.getInventoryColumns(); ++l) {
                    this.method_7621(new class_1735(inventory, l + k * columns, 80 + l * 18, 18 + k * 18));
                }
            }
        }

        // Player inventory slots (below the entity slots)
        for (int k = 0; k < 3; ++k) {
            for (int l = 0; l < 9; ++l) {
                // Player indices 9 to 35 fill three rows at y 84, 102 and 120, because of 102 + k
                // * 18 - 18.
                this.method_7621(new class_1735(playerInventory, l + k * 9 + 9, 8 + l * 18, 102 + k * 18 + -18));
            }
        }

        for (int k = 0; k < 9; ++k) {
            // Player indices 0 to 8 sit in one row at y 142.
            this.method_7621(new class_1735(playerInventory, k, 8 + k * 18, 142));
        }
    }

    @Override
    public class_1799 method_7601(class_1657 player, int fromIndex) {
        class_1799 itemStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(fromIndex);
        if (slot != null && slot.method_7681()) {
            class_1799 slotStack = slot.method_7677();
            itemStack = slotStack.method_7972();
            int inventorySize = this.inventory.method_5439();
            if (fromIndex < inventorySize) {
                if (!this.method_7616(slotStack, inventorySize, this.field_7761.size(), true)) {
                    return class_1799.field_8037;
                }
            } else if (inventorySize <= 2 || !this.method_7616(slotStack, 0, inventorySize, false)) {
                // Player storage occupies [inventorySize, hotbarStart) and the hotbar
                // [hotbarStart, hotbarEnd). With 15 container slots, storage is 15..41 and the
                // hotbar is 42..50.
                int hotbarStart = inventorySize + 27;
                int hotbarEnd = hotbarStart + 9;
                if (fromIndex >= hotbarStart && fromIndex < hotbarEnd) {
                    if (!this.method_7616(slotStack, inventorySize, hotbarStart, false)) {
                        return class_1799.field_8037;
                    }
                } else if (fromIndex >= inventorySize && fromIndex < hotbarStart) {
                    if (!this.method_7616(slotStack, hotbarStart, hotbarEnd, false)) {
                        return class_1799.field_8037;
                    }
                } else if (!this.method_7616(slotStack, hotbarStart, hotbarStart, false)) {
                    return class_1799.field_8037;
                }

                return class_1799.field_8037;
            }

            // Once merging has drained the source stack it is set to field_8037; otherwise
            // method_7668 is called on the slot.
            if (slotStack.method_7960()) {
                slot.method_53512(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
        }

        return itemStack;
    }

    public SiathoraEntity getEntity() {
        return entity;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);

        this.inventory.method_5432(player);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return this.inventory.method_5443(player) && this.entity.method_5805() && this.entity.method_5739(player) < 8.0F;
    }
}
