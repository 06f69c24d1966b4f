/*
 * Maps two priorities to goals: the default priority yields a FollowOverseerGoal and the default
 * plus four yields a class_1394 goal at speed 0.8, while every other priority yields an empty
 * list.
 */
package dev.soldevel.siathora.common.entity.ai.pathfind;

import dev.soldevel.siathora.common.entity.SiathoraEntity;
import dev.soldevel.siathora.common.entity.ai.goal.FollowOverseerGoal;

import java.util.List;

import net.minecraft.class_1352;
import net.minecraft.class_1394;

public class ShadowPathfindingBehavior extends SiathoraPathfindingBehavior {
    public ShadowPathfindingBehavior(SiathoraEntity entity) {
        super(entity);

    }

    @Override
    public Iterable<class_1352> getGoalsWith(int priority) {
        // With the default of 2, this answers priority 2 and the next check answers priority 6;
        // each call builds new goal objects.
        if (priority == DEFAULT_PATHFINDING_PRIORITY) return List.of(new FollowOverseerGoal(entity, true));
        if (priority == DEFAULT_PATHFINDING_PRIORITY + 4) return List.of(new class_1394(entity, .8));
        return List.of();
    }
}
