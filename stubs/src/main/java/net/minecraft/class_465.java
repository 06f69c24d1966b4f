// Stand-in for Minecraft's client/gui/screen/ingame/HandledScreen (intermediary class_465): a screen
// over a screen handler, centred; it draws its background, each slot's stack, its title and the
// player's inventory label, and the tooltip of the stack under the mouse. A click on a slot is done on
// the client's handler and sent to the server's (the click slot packet).
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T handler;
    protected final class_1661 playerInventory;
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int x;
    protected int y;
    private class_1735 focusedSlot;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.handler = handler;
        this.playerInventory = inventory;
    }

    public T getScreenHandler() {
        return handler;
    }

    @Override
    protected void init() {
        this.x = (field_22789 - field_2792) / 2;
        this.y = (field_22790 - field_2779) / 2;
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25420(context, mouseX, mouseY, delta);
        method_2389(context, delta, mouseX, mouseY);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        focusedSlot = null;
        for (class_1735 slot : handler.field_7761) {
            int slotX = x + slot.field_7873;
            int slotY = y + slot.field_7872;
            if (slot.method_7681()) {
                context.drawItem(slot.method_7677(), slotX, slotY);
            }
            if (mouseX >= slotX && mouseX < slotX + 16 && mouseY >= slotY && mouseY < slotY + 16) {
                focusedSlot = slot;
            }
        }
        context.drawText(title, x + 8, y + 6);
        context.drawText(class_2561.method_43471("container.inventory"), x + 8, y + field_2779 - 94);
    }

    protected void method_2380(class_332 context, int mouseX, int mouseY) {
        if (focusedSlot != null && focusedSlot.method_7681()) {
            context.drawTooltip(focusedSlot.method_7677().method_7909().method_7848(), mouseX, mouseY);
        }
    }

    /** onMouseClick. */
    public void onMouseClick(class_1735 slot, int button, class_1713 actionType) {
        handler.method_7593(slot.field_7874, button, actionType, client.field_1724);
        class_3222 serverPlayer = client.getServerPlayer();
        if (serverPlayer.field_7512 != null && serverPlayer.field_7512.field_7763 == handler.field_7763) {
            serverPlayer.field_7512.method_7593(slot.field_7874, button, actionType, serverPlayer);
        }
    }
}
