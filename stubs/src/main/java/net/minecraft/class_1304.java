// Stand-in for Minecraft's entity/EquipmentSlot (intermediary class_1304).
package net.minecraft;

public enum class_1304 {
    field_6173(0),
    field_6171(1),
    field_6166(0),
    field_6172(1),
    field_6174(2),
    field_6169(3),
    field_48824(0);

    private final int entityIndex;

    class_1304(int entityIndex) {
        this.entityIndex = entityIndex;
    }

    /** getEntitySlotId: the index within hands or armor. */
    public int method_5927() {
        return entityIndex;
    }
}
