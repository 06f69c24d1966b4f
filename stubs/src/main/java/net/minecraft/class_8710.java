// Stand-in for Minecraft's network/packet/CustomPayload (intermediary class_8710): a mod's payload,
// sent under its id with the codec registered for it.
package net.minecraft;

public interface class_8710 {
    class_9154<? extends class_8710> method_56479();

    record class_9154<T extends class_8710>(class_2960 comp_2242) {
    }
}
