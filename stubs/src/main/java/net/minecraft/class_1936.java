// Stand-in for Minecraft's world/WorldAccess (intermediary class_1936).
package net.minecraft;

public interface class_1936 extends class_4538, class_1924 {
    void method_39281(class_2338 pos, class_3611 fluid, int delay);

    void method_8396(class_1657 source, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch);

    class_1266 method_8404(class_2338 pos);

    void method_8406(class_2394 effect, double x, double y, double z, double velocityX, double velocityY, double velocityZ);

    class_5819 method_8409();

    boolean method_8652(class_2338 pos, class_2680 state, int flags);
}
