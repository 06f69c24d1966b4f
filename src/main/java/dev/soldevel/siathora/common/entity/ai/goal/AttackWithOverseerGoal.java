/*
 * Target-selection goal that makes a Siathora entity take as its target whatever its overseer
 * player last attacked. It fires at most once for each new value of the overseer's method_6083,
 * and only while the entity has an overseer and can move.
 */
package dev.soldevel.siathora.common.entity.ai.goal;

import dev.soldevel.siathora.common.entity.SiathoraEntity;

import java.util.EnumSet;

import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1405;
import net.minecraft.class_1657;
import net.minecraft.class_4051;

public class AttackWithOverseerGoal extends class_1405 {
    private final SiathoraEntity siathora;
    private class_1309 attacking;
    private int lastAttackTime;

    public AttackWithOverseerGoal(SiathoraEntity siathora) {
        // The second argument is passed as false to the inherited target-goal constructor.
        super(siathora, false);
        this.siathora = siathora;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18408));
    }

    @Override
    public boolean method_6264() {
        if (!siathora.hasOverseer() || !siathora.canMove()) return false;
        class_1657 player = siathora.getOverseer().orElse(null);
        if (player == null) return false;
        this.attacking = player.method_6052();
        int attackTime = player.method_6083();
        // Each new attack can start this goal only once; e.g. if lastAttackTime is 120 and the
        // player attacks again so method_6083 reads 150, the goal may start, and then stays
        // blocked until that value changes again.
        return attackTime != this.lastAttackTime && this.method_6328(this.attacking, class_4051.field_18092) && siathora.canAttackWithOverseer(this.attacking, player);
    }

    @Override
    public void method_6269() {
        // Sets the target on the inherited mob field, which is the same object as siathora.
        this.field_6660.method_5980(this.attacking);
        siathora.getOverseer().ifPresent(player -> this.lastAttackTime = player.method_6083());
        super.method_6269();
    }
}
