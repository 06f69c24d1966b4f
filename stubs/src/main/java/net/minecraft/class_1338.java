// Stand-in for Minecraft's entity/ai/goal/FleeEntityGoal (intermediary class_1338): runs from the
// closest entity of a class within the flee distance to a spot 8 blocks beyond, faster when close.
package net.minecraft;

import java.util.Comparator;
import java.util.EnumSet;

public class class_1338<T extends class_1309> extends class_1352 {
    protected final class_1314 field_6391;
    private final double slowSpeed;
    private final double fastSpeed;
    protected T field_6390;
    protected final float field_6386;
    protected final Class<T> field_6385;

    public class_1338(class_1314 mob, Class<T> fleeFromType, float distance, double slowSpeed, double fastSpeed) {
        this.field_6391 = mob;
        this.field_6385 = fleeFromType;
        this.field_6386 = distance;
        this.slowSpeed = slowSpeed;
        this.fastSpeed = fastSpeed;
        method_6265(EnumSet.of(class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        class_238 box = field_6391.method_5829().method_1009(field_6386, 3.0, field_6386);
        this.field_6390 = field_6391.method_37908().method_8390(field_6385, box, entity -> entity != field_6391 && entity.method_5805()).stream()
                .min(Comparator.comparingDouble(field_6391::method_5858)).orElse(null);
        return field_6390 != null;
    }

    @Override
    public boolean method_6266() {
        return !field_6391.method_5942().method_6357();
    }

    @Override
    public void method_6269() {
        class_243 away = field_6391.method_19538().method_1020(field_6390.method_19538());
        away = new class_243(away.field_1352, 0, away.field_1350);
        away = away.method_1027() < 1.0E-4 ? new class_243(1, 0, 0) : away.method_1029();
        // The spot is 8 blocks straight away and is not checked for reachability, unlike
        // Minecraft, which picks a random reachable spot farther from the threat and does not
        // start the goal without a path.
        class_243 spot = field_6391.method_19538().method_1019(away.method_1021(8.0));
        field_6391.method_5942().method_6337(spot.field_1352, spot.field_1351, spot.field_1350, slowSpeed);
    }

    @Override
    public void method_6270() {
        this.field_6390 = null;
    }

    @Override
    public void method_6268() {
        if (field_6390 != null) {
            class_243 target = field_6391.method_5942().getTargetPos();
            if (target != null) {
                double speed = field_6391.method_5858(field_6390) < 49.0 ? fastSpeed : slowSpeed;
                field_6391.method_5942().method_6337(target.field_1352, target.field_1351, target.field_1350, speed);
            }
        }
    }
}
