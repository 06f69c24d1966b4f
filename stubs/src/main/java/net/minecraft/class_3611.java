// Stand-in for Minecraft's fluid/Fluid (intermediary class_3611).
package net.minecraft;

public class class_3611 {
    private final class_3610 defaultState = new class_3610(this);

    public class_3610 method_15785() {
        return defaultState;
    }

    public int method_15789(class_4538 world) {
        return 5;
    }
}
