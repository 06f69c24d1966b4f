// Stand-in for Minecraft's client/world/ClientWorld (intermediary class_638): the client's copy of the
// world.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638(class_5455 registryManager) {
        super(true, registryManager);
    }
}
