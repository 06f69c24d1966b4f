// Stand-in for Minecraft's entity/data/DataTracked (intermediary class_9221).
package net.minecraft;

public interface class_9221 {
    void method_5674(class_2940<?> data);
}
