/*
 * Registers the extended screen handler type for Siathora inventories in a static field.
 * Registration therefore happens when the class first loads, and the empty init only forces that
 * load. The factory decodes the open packet with SiathoraInventoryOpen.CODEC. It then builds the
 * handler from the entity id and slot count that the packet carries.
 */
package dev.soldevel.siathora.client.ui;

import dev.soldevel.siathora.client.ui.screen.SiathoraInventoryScreenHandler;
import dev.soldevel.siathora.common.entity.SiathoraEntity;
import dev.soldevel.siathora.common.network.packet.s2c.play.SiathoraInventoryOpen;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_1277;
import net.minecraft.class_1297;
import net.minecraft.class_1661;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

public class UserInterface {

    public static final ExtendedScreenHandlerType<SiathoraInventoryScreenHandler, SiathoraInventoryOpen.SiathoraInventoryOpenPacket> SIATHORA_SCREEN_HANDLER =
            class_2378.method_10230(
                    class_7923.field_41187,
                    SiathoraInventoryOpen.SIATHORA_OPEN_INVENTORY,
                    new ExtendedScreenHandlerType<>((int syncId, class_1661 playerInventory, SiathoraInventoryOpen.SiathoraInventoryOpenPacket payload) -> {
                        // The entity is looked up by the id in the packet and cast to
                        // SiathoraEntity without a type check.
                        class_1297 entity = playerInventory.field_7546.method_37908().method_8469(payload.getSiathoraId());
                        // A fresh local inventory sized from the packet's slot count, because the
                        // handler's slot layout derives its column count from this size.
                        class_1277 clientDummyInventory = new class_1277(payload.getSlotCount());

                        return new SiathoraInventoryScreenHandler(syncId, playerInventory, clientDummyInventory, (SiathoraEntity) entity);
                    }, SiathoraInventoryOpen.CODEC)
            );

    public static void init() {}
}
