package dev.soldevel.siathora.common.entity.ai.pathfind;

import dev.soldevel.siathora.common.entity.SiathoraEntity;

import net.minecraft.class_1352;

/**
 * Decides which movement goals an entity gets, one priority at a time.
 */
public abstract class SiathoraPathfindingBehavior {
    /**
     * Subclasses offset from this value; +4 gives priority 6.
     */
    public static final int DEFAULT_PATHFINDING_PRIORITY = 2;
    protected final SiathoraEntity entity;

    public SiathoraPathfindingBehavior(SiathoraEntity entity) {
        this.entity = entity;
    }

    /**
     * Returns the goals to add at the given pathfinding goal priority.
     *
     * @param priority priority of the request
     */
    public abstract Iterable<class_1352> getGoalsWith(int priority);

}
