/*
 * Wraps the goals of a pathfinding behavior chosen by the entity's pathfinding mode and acts as
 * whichever one of them is running. updateBehavior builds a Scout, Shadow or Territorial behavior
 * and takes its goals for this goal's priority. method_6264 makes the first sub-goal whose start
 * check passes the currentGoal. Continue, stop-permission, start, stop, tick, every-tick and
 * control-flag calls are then forwarded to that sub-goal until method_6270 clears it. An unstable
 * entity never starts this goal.
 */
package dev.soldevel.siathora.common.entity.ai.goal;

import dev.soldevel.siathora.common.entity.SiathoraEntity;
import dev.soldevel.siathora.common.entity.ai.pathfind.ScoutPathfindingBehavior;
import dev.soldevel.siathora.common.entity.ai.pathfind.ShadowPathfindingBehavior;
import dev.soldevel.siathora.common.entity.ai.pathfind.SiathoraPathfindingBehavior;
import dev.soldevel.siathora.common.entity.ai.pathfind.TerritorialPathfindingBehavior;
import dev.soldevel.siathora.common.entity.features.pathfinding.PathFindingMode;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.class_1352;
import net.minecraft.class_1407;
import net.minecraft.class_1409;

import org.jetbrains.annotations.Nullable;

public class PathfindingBehaviourGoal extends class_1352 {
    private final SiathoraEntity siathoraEntity;
    /**
     * Passed to getGoalsWith, so the behavior can hand out goals meant for this priority.
     */
    private final int priority;
    /**
     * Last mode the behavior was built for, compared against the entity's current mode in
     * method_6264.
     */
    private PathFindingMode mode;
    protected SiathoraPathfindingBehavior pathfindingBehavior;
    protected Iterable<class_1352> subGoals;
    @Nullable
    protected class_1352 currentGoal;

    public PathfindingBehaviourGoal(int priority, SiathoraEntity siathora) {
        this.siathoraEntity = siathora;
        this.priority = priority;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));

        // Only entities whose navigation is one of these two types are accepted, and any other
        // navigation throws at construction.
        if (!(siathora.method_5942() instanceof class_1409) && !(siathora.method_5942() instanceof class_1407)) {
            throw new IllegalArgumentException("Unsupported mob type for PathfindingBehaviourGoal");
        }

        mode = siathoraEntity.getPathfindingMode() != null ? siathoraEntity.getPathfindingMode() : PathFindingMode.Shadow;
        updateBehavior();
    }

    @Override
    public boolean method_6264() {
        if (!siathoraEntity.isUnstable()) {
            // The behavior and its sub-goals are rebuilt only when the mode has changed, so they
            // keep their state between checks and a mode change applies at the next check. A null
            // mode falls back to Shadow, as at construction.
            PathFindingMode current = siathoraEntity.getPathfindingMode() != null ? siathoraEntity.getPathfindingMode() : PathFindingMode.Shadow;
            if (current != mode) {
                mode = current;
                updateBehavior();
            }

            if (pathfindingBehavior != null) {
                // Sub-goals are tried in the order the behavior returns them, and the first whose
                // start check passes is used; later ones are not asked on that call.
                for (class_1352 goal : subGoals) {
                    if (goal.method_6264()) {
                        currentGoal = goal;
                        return true;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public boolean method_6266() {
        // With no active sub-goal the wrapper cannot continue, so the scheduler stops it.
        return currentGoal != null && currentGoal.method_6266();
    }

    @Override
    public boolean method_6267() {
        return currentGoal != null && currentGoal.method_6267();
    }

    @Override
    public void method_6269() {
        if (currentGoal != null) {
            currentGoal.method_6269();
        }
    }

    @Override
    public void method_6270() {
        if (currentGoal != null) {
            currentGoal.method_6270();
        }

        // Cleared after forwarding stop, so later forwards and control flags fall back until a new
        // sub-goal is picked.
        currentGoal = null;
    }

    @Override
    public boolean method_38846() {
        return currentGoal != null && currentGoal.method_38846();
    }

    @Override
    public void method_6268() {
        if (currentGoal != null) {
            currentGoal.method_6268();
        }
    }

    @Override
    public EnumSet<class_1352.class_4134> method_6271() {
        // Control flags follow the active sub-goal. While none is active they are the goal's own
        // MOVE and LOOK, set in the constructor.
        return currentGoal != null ? currentGoal.method_6271() : super.method_6271();
    }

    public void updateBehavior() {
        pathfindingBehavior = switch (mode) {
            case Scout -> new ScoutPathfindingBehavior(siathoraEntity);
            case Shadow -> new ShadowPathfindingBehavior(siathoraEntity);
            case Territorial -> new TerritorialPathfindingBehavior(siathoraEntity);
            // A mode outside the three listed leaves no behavior, an empty sub-goal list, and a
            // start check that always returns false.
            default -> null;
        };

        subGoals = pathfindingBehavior != null ? pathfindingBehavior.getGoalsWith(priority) : List.of();
    }
}
