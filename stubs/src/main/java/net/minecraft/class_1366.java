// Stand-in for Minecraft's entity/ai/goal/MeleeAttackGoal (intermediary class_1366): runs at the
// target and hits it when in reach, every 20 ticks at most.
package net.minecraft;

import java.util.EnumSet;

public class class_1366 extends class_1352 {
    protected final class_1314 field_6503;
    private final double speed;
    private int cooldown;

    /**
     * The pauseWhenMobIdle argument is ignored here; the game's goal uses it to decide whether to
     * keep chasing once navigation goes idle.
     */
    public class_1366(class_1314 mob, double speed, boolean pauseWhenMobIdle) {
        this.field_6503 = mob;
        this.speed = speed;
        method_6265(EnumSet.of(class_4134.field_18405, class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        // The game's goal also checks at most once per 20 ticks and needs a path or attack reach;
        // here any living target starts it.
        class_1309 target = field_6503.method_5968();
        return target != null && target.method_5805();
    }

    @Override
    public boolean method_6266() {
        class_1309 target = field_6503.method_5968();
        return target != null && target.method_5805() && !(target instanceof class_1657 player && (player.method_7325() || player.method_7337()));
    }

    @Override
    public void method_6269() {
        field_6503.method_5942().method_6335(field_6503.method_5968(), speed);
        field_6503.method_19540(true);
        this.cooldown = 0;
    }

    @Override
    public void method_6270() {
        field_6503.method_19540(false);
        field_6503.method_5942().method_6340();
    }

    @Override
    public boolean method_38846() {
        return true;
    }

    @Override
    public void method_6268() {
        class_1309 target = field_6503.method_5968();
        if (target == null) {
            return;
        }
        field_6503.method_5988().method_6226(target, 30.0F, 30.0F);
        if (field_6503.method_5942().method_6357()) {
            field_6503.method_5942().method_6335(target, speed);
        }
        this.cooldown = Math.max(cooldown - 1, 0);
        if (cooldown <= 0 && field_6503.method_5829().method_1009(0.8, 0.0, 0.8).method_994(target.method_5829())) {
            this.cooldown = method_38847(20);
            field_6503.method_6104(class_1268.field_5808);
            field_6503.method_6121(target);
        }
    }
}
