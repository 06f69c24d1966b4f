/*
 * Finds a mob that is targeting the overseer and makes it this entity's target. method_6264 scans
 * around both the entity and the overseer, and method_6269 sets the chosen mob as the entity's
 * target before the parent start logic runs. A cooldown field throttles scans across calls.
 */
package dev.soldevel.siathora.common.entity.ai.goal;

import dev.soldevel.siathora.common.entity.SiathoraEntity;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1400;
import net.minecraft.class_1657;

public class SiathoraDefendOverseerGoal extends class_1400<class_1309> {
    private final SiathoraEntity siathora;
    private int cooldown = 0;

    public SiathoraDefendOverseerGoal(SiathoraEntity siathora, int checkInterval, boolean checkVisibility, boolean checkCanNavigate) {
        super(siathora, class_1309.class, checkInterval, checkVisibility, checkCanNavigate, null);
        this.siathora = siathora;
    }

    @Override
    public boolean method_6264() {
        Optional<class_1657> optOverseer = siathora.getOverseer();
        if (optOverseer.isEmpty()) return false;

        // An existing target is never replaced by this goal.
        if (siathora.method_5968() != null) return false;
        // Each throttled call counts the cooldown down by one; a scan that finds nothing sets it
        // to 8, and a start sets it to 10.
        if (cooldown > 0) {
            cooldown--;
            return false;
        }

        class_1657 overseer = optOverseer.get();

        // Boxes extend protectRange horizontally and 4 vertically; a mob near both may appear
        // twice, which does not change the result since the first match returns.
        List<class_1308> nearbyEntities = siathora.method_37908().method_18467(
                class_1308.class,
                siathora.method_5829().method_1009(siathora.protectRange(), 4.0, siathora.protectRange())
        );
        nearbyEntities.addAll(overseer.method_37908().method_18467(
                class_1308.class,
                overseer.method_5829().method_1009(siathora.protectRange(), 4.0, siathora.protectRange())
        ));
        // Sorted nearest to the overseer first, so the closest mob attacking the overseer is
        // chosen.
        nearbyEntities = nearbyEntities.stream()
                .filter(candidate -> candidate != null && candidate.method_5805())
                .sorted(Comparator.comparingDouble(candidate -> candidate.method_5858(overseer)))
                .toList();

        for (class_1308 entity : nearbyEntities) {
            if (entity == siathora) continue;

            class_1309 entityTarget = entity.method_5968();
            if (
                    entityTarget != null
                    && entityTarget.method_5805()
                    && entity.method_5805()
                    && entityTarget == overseer
                    && siathora.method_18395(entity)
                ) {
                this.field_6644 = entity;
                return true;
            }
        }

        cooldown = 8;
        return false;
    }

    @Override
    public void method_6269() {
        this.siathora.method_5980(field_6644);
        this.cooldown = 10;
        super.method_6269();
    }
}
