// Stand-in for Minecraft's screen/ScreenHandlerType (intermediary class_3917).
package net.minecraft;

public class class_3917<T extends class_1703> {
    private final class_3939<T> factory;

    public class_3917(class_3939<T> factory) {
        this.factory = factory;
    }

    public T method_17390(int syncId, class_1661 playerInventory) {
        return factory.create(syncId, playerInventory);
    }

    @FunctionalInterface
    public interface class_3939<T extends class_1703> {
        T create(int syncId, class_1661 playerInventory);
    }
}
