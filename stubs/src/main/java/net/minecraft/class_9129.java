// Stand-in for Minecraft's network/RegistryByteBuf (intermediary class_9129): a PacketByteBuf that
// carries the registries' lookup.
package net.minecraft;

public class class_9129 extends class_2540 {
    private final class_5455 registryManager;

    public class_9129(class_5455 registryManager) {
        this.registryManager = registryManager;
    }
}
