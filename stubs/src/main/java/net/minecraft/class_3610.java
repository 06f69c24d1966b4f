// Stand-in for Minecraft's fluid/FluidState (intermediary class_3610).
package net.minecraft;

public final class class_3610 {
    private final class_3611 fluid;
    private final boolean still;

    class_3610(class_3611 fluid, boolean still) {
        this.fluid = fluid;
        this.still = still;
    }

    public class_3611 method_15772() {
        return fluid;
    }

    public boolean method_15769() {
        return fluid == class_3612.field_15906;
    }

    public boolean method_15771() {
        return still;
    }
}
