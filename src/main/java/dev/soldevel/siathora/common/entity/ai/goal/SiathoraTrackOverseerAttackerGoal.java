/*
 * Targets whoever last hit the overseer, as given by the overseer's method_6065 and timestamped by
 * its method_6117.
 */
package dev.soldevel.siathora.common.entity.ai.goal;

import dev.soldevel.siathora.common.entity.SiathoraEntity;

import java.util.EnumSet;
import java.util.Optional;

import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1405;
import net.minecraft.class_1657;
import net.minecraft.class_4051;

public class SiathoraTrackOverseerAttackerGoal extends class_1405 {
    private final SiathoraEntity siathora;
    private class_1309 attacker;
    /**
     * Timestamp of the hit already acted on; a new start needs a different value.
     */
    private int lastAttackedTime;

    public SiathoraTrackOverseerAttackerGoal(SiathoraEntity entity) {
        super(entity, false);
        siathora = entity;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18408));
    }

    @Override
    public boolean method_6264() {
        Optional<class_1657> optOverseer = siathora.getOverseer();
        if (optOverseer.isPresent() && siathora.canMove()) {
            class_1657 player = optOverseer.get();
            this.attacker = player.method_6065();
            int attackedTime = player.method_6117();
            // Starts only for a fresh hit, an attacker passing method_6328 with
            // class_4051.field_18092, and canAttackWithOverseer approving the pair.
            return
                    attackedTime != this.lastAttackedTime
                    && this.method_6328(this.attacker, class_4051.field_18092)
                    && siathora.canAttackWithOverseer(this.attacker, player);
        }
        return false;
    }

    @Override
    public void method_6269() {
        this.field_6660.method_5980(attacker);
        Optional<class_1657> optOverseer = siathora.getOverseer();
        // Recording the timestamp here stops the same hit from starting the goal again.
        optOverseer.ifPresent(playerEntity -> this.lastAttackedTime = playerEntity.method_6117());
        super.method_6269();
    }
}
