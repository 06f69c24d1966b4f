/*
 * Returns one TerritorialGoal for the default pathfinding priority plus four, and nothing for
 * other priorities.
 */
package dev.soldevel.siathora.common.entity.ai.pathfind;

import dev.soldevel.siathora.common.entity.SiathoraEntity;
import dev.soldevel.siathora.common.entity.ai.goal.TerritorialGoal;

import java.util.List;

import net.minecraft.class_1352;

public class TerritorialPathfindingBehavior extends SiathoraPathfindingBehavior {
    public TerritorialPathfindingBehavior(SiathoraEntity entity) {
        super(entity);
    }

    @Override
    public Iterable<class_1352> getGoalsWith(int priority) {
        if (priority != DEFAULT_PATHFINDING_PRIORITY + 4) return List.of();
        // method_24515 is read when the goals are requested, so the goal gets whatever position
        // the entity reports at that moment, not a position read later.
        return List.of(new TerritorialGoal(entity, entity.method_24515()));
    }
}
