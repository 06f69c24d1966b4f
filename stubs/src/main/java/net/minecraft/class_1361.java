// Stand-in for Minecraft's entity/ai/goal/LookAtEntityGoal (intermediary class_1361): looks at the
// mob's target, or the closest entity of a class within range, for 40 to 80 ticks.
package net.minecraft;

import java.util.Comparator;
import java.util.EnumSet;

public class class_1361 extends class_1352 {
    protected final class_1308 field_6486;
    protected class_1297 field_6484;
    protected final float field_6482;
    private int lookTime;
    protected final float field_6481;
    protected final Class<? extends class_1309> field_6485;

    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range) {
        this(mob, targetType, range, 0.02F);
    }

    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range, float chance) {
        this.field_6486 = mob;
        this.field_6485 = targetType;
        this.field_6482 = range;
        this.field_6481 = chance;
        method_6265(EnumSet.of(class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (field_6486.method_59922().method_43057() >= field_6481) {
            return false;
        }
        if (field_6486.method_5968() != null) {
            this.field_6484 = field_6486.method_5968();
        } else {
            // The search here keeps any living entity of the class in the box other than the mob;
            // the game's goal also filters candidates by a target predicate with a range limit.
            class_238 box = field_6486.method_5829().method_1009(field_6482, 3.0, field_6482);
            this.field_6484 = field_6486.method_37908().method_8390(field_6485, box, entity -> entity != field_6486 && entity.method_5805()).stream()
                    .min(Comparator.comparingDouble(field_6486::method_5858)).orElse(null);
        }
        return field_6484 != null;
    }

    @Override
    public boolean method_6266() {
        return field_6484.method_5805() && field_6486.method_5858(field_6484) <= field_6482 * field_6482 && lookTime > 0;
    }

    @Override
    public void method_6269() {
        this.lookTime = method_38847(40 + field_6486.method_59922().method_43048(40));
    }

    @Override
    public void method_6270() {
        this.field_6484 = null;
    }

    @Override
    public void method_6268() {
        if (field_6484.method_5805()) {
            // The game's goal has a lookForward option that keeps the mob's own eye height; this
            // stub always aims at the target's eye height.
            field_6486.method_5988().method_20248(field_6484.method_23317(), field_6484.method_23320(), field_6484.method_23321());
            lookTime--;
        }
    }
}
