/*
 * Gives a scouting entity one ScoutAheadGoal, moving at speed 0.8, when asked for the default
 * pathfinding priority plus four, and no goals for any other priority.
 */
package dev.soldevel.siathora.common.entity.ai.pathfind;

import dev.soldevel.siathora.common.entity.SiathoraEntity;
import dev.soldevel.siathora.common.entity.ai.goal.ScoutAheadGoal;

import java.util.List;

import net.minecraft.class_1352;

public class ScoutPathfindingBehavior extends SiathoraPathfindingBehavior {
    public ScoutPathfindingBehavior(SiathoraEntity entity) {
        super(entity);
    }

    @Override
    public Iterable<class_1352> getGoalsWith(int priority) {
        // With the base default of 2, only priority 6 matches, and each call builds a new goal
        // object.
        if (priority == DEFAULT_PATHFINDING_PRIORITY + 4) return List.of(new ScoutAheadGoal(entity, .8, false));
        return List.of();
    }
}
