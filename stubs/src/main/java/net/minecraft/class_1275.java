// Stand-in for Minecraft's util/Nameable (intermediary class_1275).
package net.minecraft;

public interface class_1275 {
    class_2561 method_5477();

    default class_2561 method_5476() {
        return method_5477();
    }

    default boolean method_16914() {
        return false;
    }
}
