// Stand-in for Minecraft's entity/ai/goal/WanderAroundFarGoal (intermediary class_1394): now and then
// walks to a random spot up to 10 blocks away.
package net.minecraft;

import java.util.EnumSet;

public class class_1394 extends class_1352 {
    protected final class_1314 field_6566;
    private final double speed;

    public class_1394(class_1314 mob, double speed) {
        this.field_6566 = mob;
        this.speed = speed;
        method_6265(EnumSet.of(class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        return !field_6566.method_5782() && field_6566.method_59922().method_43048(method_38848(120)) == 0;
    }

    @Override
    public boolean method_6266() {
        return !field_6566.method_5942().method_6357() && !field_6566.method_5782();
    }

    @Override
    public void method_6269() {
        class_5819 random = field_6566.method_59922();
        // The game picks the spot by fuzzy targeting and may not start without one; here any spot
        // within 10 blocks at the mob's height is taken.
        double x = field_6566.method_23317() + random.method_43048(21) - 10;
        double z = field_6566.method_23321() + random.method_43048(21) - 10;
        field_6566.method_5942().method_6337(x, field_6566.method_23318(), z, speed);
    }

    @Override
    public void method_6270() {
        field_6566.method_5942().method_6340();
    }
}
