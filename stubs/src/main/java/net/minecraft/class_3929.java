// Stand-in for Minecraft's client/gui/screen/ingame/HandledScreens (intermediary class_3929): the screen
// provider of each screen handler type; open is the client's side of an open-screen packet: the handler
// (for Fabric API's extended types, made from the data the packet carries), its screen from the
// provider, both opened on the client.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;

public final class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    private class_3929() {
    }

    public static <M extends class_1703, U extends class_465<M>> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
        if (PROVIDERS.putIfAbsent(type, provider) != null) {
            throw new IllegalStateException("Duplicate registration for " + class_7923.field_41187.method_10221(type));
        }
        System.out.println("[client] handled screen for " + class_7923.field_41187.method_10221(type));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void open(class_3944 packet, class_310 client) {
        class_3917<?> type = packet.method_17593();
        class_3930 provider = PROVIDERS.get(type);
        if (provider == null) {
            return;
        }
        class_1661 inventory = client.field_1724.method_31548();
        class_1703 handler = type instanceof ExtendedScreenHandlerType<?, ?> extended
                ? extended.create(packet.method_17592(), inventory, packet.getExtraData())
                : type.method_17390(packet.method_17592(), inventory);
        client.field_1724.field_7512 = handler;
        client.setScreen(provider.create(handler, inventory, packet.method_17594()));
    }

    @FunctionalInterface
    public interface class_3930<H extends class_1703, S extends class_437> {
        S create(H handler, class_1661 inventory, class_2561 title);
    }
}
