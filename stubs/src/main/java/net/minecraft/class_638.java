// Stand-in for Minecraft's client/world/ClientWorld (intermediary class_638): the client's copy of the
// world; its particles go to the client's particle manager.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638(class_5455 registryManager) {
        super(true, registryManager);
    }

    @Override
    public void method_8406(class_2394 effect, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        class_310.method_1551().field_1713.method_3056(effect, x, y, z, velocityX, velocityY, velocityZ);
    }
}
