// Stand-in for Minecraft's network/packet/s2c/play/OpenScreenS2CPacket (intermediary class_3944): a
// screen handler's sync id, type and title, with the extra data Fabric's extended screen handler types
// carry.
package net.minecraft;

public class class_3944 implements class_2596<class_2602> {
    private final int syncId;
    private final class_3917<?> screenHandlerType;
    private final class_2561 name;
    private final class_9129 extraData;

    public class_3944(int syncId, class_3917<?> screenHandlerType, class_2561 name, class_9129 extraData) {
        this.syncId = syncId;
        this.screenHandlerType = screenHandlerType;
        this.name = name;
        this.extraData = extraData;
    }

    public int method_17592() {
        return syncId;
    }

    public class_3917<?> method_17593() {
        return screenHandlerType;
    }

    public class_2561 method_17594() {
        return name;
    }

    /** The extended type's data, or null. */
    public class_9129 getExtraData() {
        return extraData;
    }

    @Override
    public void method_11054(class_2602 listener) {
        listener.method_17587(this);
    }
}
