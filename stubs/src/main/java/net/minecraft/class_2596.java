// Stand-in for Minecraft's network/packet/Packet (intermediary class_2596): what a network handler sends.
package net.minecraft;

public interface class_2596<T> {
    /** apply: handled by the receiving side's listener. */
    void method_11054(T listener);
}
