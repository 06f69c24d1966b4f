// Stand-in for Minecraft's entity/mob/MobEntity (intermediary class_1308): goals and target goals,
// navigation, look control, a target, melee attacks with its attack damage.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public abstract class class_1308 extends class_1309 {
    public final class_1355 field_6201 = new class_1355();
    public final class_1355 field_6185 = new class_1355();
    protected class_1408 field_6189;
    protected class_1333 field_6206;
    private class_1309 target;
    private boolean attacking;
    private final Map<class_7, Float> pathfindingPenalties = new EnumMap<>(class_7.class);

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.field_6189 = method_5965(world);
        this.field_6206 = new class_1333(this);
        if (world != null && !world.field_9236) {
            method_5959();
        }
    }

    public static class_5132.class_5133 method_26828() {
        return class_1309.method_26827().method_26868(class_5134.field_23717, 16.0).method_26867(class_5134.field_23721);
    }

    protected void method_5959() {
    }

    protected class_1408 method_5965(class_1937 world) {
        return new class_1409(this, world);
    }

    public class_1408 method_5942() {
        return field_6189;
    }

    public class_1333 method_5988() {
        return field_6206;
    }

    public int method_5978() {
        return 40;
    }

    public class_1309 method_5968() {
        return target;
    }

    public void method_5980(class_1309 target) {
        this.target = target;
    }

    public void method_19540(boolean attacking) {
        this.attacking = attacking;
    }

    public boolean method_17326() {
        return false;
    }

    public boolean method_60953() {
        return false;
    }

    public float method_5944(class_7 nodeType) {
        return pathfindingPenalties.getOrDefault(nodeType, nodeType.method_11());
    }

    public void method_5941(class_7 nodeType, float penalty) {
        pathfindingPenalties.put(nodeType, penalty);
    }

    @Override
    public float method_49476() {
        // A fixed 0.6, where Minecraft reads the step height attribute.
        return 0.6F;
    }

    /** interact: the mob's own interactMob. */
    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        if (!method_5805()) {
            return class_1269.field_5811;
        }
        return method_5992(player, hand);
    }

    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    /** tickNewAi: on odd ticks only the goals that run every tick are ticked. */
    @Override
    protected void tickAi() {
        // Only goals, navigation and look control tick here; Minecraft's tickNewAi also runs
        // mobTick and the move and jump controls.
        if ((field_6012 + method_5628()) % 2 != 0 && field_6012 > 1) {
            field_6185.method_47861(false);
            field_6201.method_47861(false);
        } else {
            field_6185.method_6275();
            field_6201.method_6275();
        }
        field_6189.method_6360();
        field_6206.method_6231();
    }

    @Override
    public boolean method_6121(class_1297 target) {
        float damage = (float) method_45325(class_5134.field_23721);
        // Only the damage call; Minecraft's tryAttack also adds weapon enchantment damage and
        // knockback.
        boolean damaged = target.method_5643(method_37908().method_48963().method_48812(this), damage);
        if (damaged) {
            method_6114(target);
        }
        return damaged;
    }
}
