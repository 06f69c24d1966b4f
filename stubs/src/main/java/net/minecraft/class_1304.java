// Stand-in for Minecraft's entity/EquipmentSlot (intermediary class_1304).
package net.minecraft;

public enum class_1304 {
    field_6173(true, 0),
    field_6171(true, 1),
    field_6166(false, 0),
    field_6172(false, 1),
    field_6174(false, 2),
    field_6169(false, 3),
    field_48824(false, 0);

    private final boolean hand;
    private final int entityIndex;

    class_1304(boolean hand, int entityIndex) {
        this.hand = hand;
        this.entityIndex = entityIndex;
    }

    /** Whether this is a hand slot. */
    public boolean isHand() {
        return hand;
    }

    /** getEntitySlotId: the index within hands or armor. */
    public int method_5927() {
        return entityIndex;
    }
}
