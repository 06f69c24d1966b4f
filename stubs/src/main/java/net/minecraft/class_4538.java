// Stand-in for Minecraft's world/WorldView (intermediary class_4538).
package net.minecraft;

public interface class_4538 extends class_1922 {
    boolean method_8608();

    class_5455 method_30349();

    class_2338 method_8598(class_2902.class_2903 heightmap, class_2338 pos);

    boolean method_8587(class_1297 entity, class_238 box);
}
