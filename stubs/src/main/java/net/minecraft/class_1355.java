// Stand-in for Minecraft's entity/ai/goal/GoalSelector (intermediary class_1355): goals by priority;
// a goal starts when it can and each of its controls is free or held by a goal of lower priority
// that can stop, which it then stops.
package net.minecraft;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class class_1355 {
    private final Set<class_4135> goals = new LinkedHashSet<>();
    private final Map<class_1352.class_4134, class_4135> goalsByControl = new EnumMap<>(class_1352.class_4134.class);

    public void method_6277(int priority, class_1352 goal) {
        goals.add(new class_4135(priority, goal));
    }

    public Set<class_4135> method_35115() {
        return goals;
    }

    /** tick: stops goals that should not continue, starts those that can, ticks every running goal. */
    public void method_6275() {
        for (class_4135 goal : goals) {
            if (goal.running && !goal.goal.method_6266()) {
                goal.stop();
            }
        }
        goalsByControl.values().removeIf(goal -> !goal.running);
        for (class_4135 goal : goals) {
            if (!goal.running && controlsAvailable(goal) && goal.goal.method_6264()) {
                for (class_1352.class_4134 control : goal.goal.method_6271()) {
                    class_4135 holder = goalsByControl.get(control);
                    if (holder != null) {
                        holder.stop();
                    }
                    goalsByControl.put(control, goal);
                }
                goal.running = true;
                goal.goal.method_6269();
            }
        }
        method_47861(true);
    }

    private boolean controlsAvailable(class_4135 goal) {
        for (class_1352.class_4134 control : goal.goal.method_6271()) {
            class_4135 holder = goalsByControl.get(control);
            if (holder != null && holder.running && !(holder.goal.method_6267() && goal.priority < holder.priority)) {
                return false;
            }
        }
        return true;
    }

    /** tickGoals. */
    public void method_47861(boolean tickAll) {
        for (class_4135 goal : goals) {
            if (goal.running && (tickAll || goal.goal.method_38846())) {
                goal.goal.method_6268();
            }
        }
    }

    /** PrioritizedGoal (intermediary class_4135). */
    public static final class class_4135 {
        private final int priority;
        private final class_1352 goal;
        private boolean running;

        class_4135(int priority, class_1352 goal) {
            this.priority = priority;
            this.goal = goal;
        }

        public class_1352 method_19058() {
            return goal;
        }

        public boolean method_19056() {
            return running;
        }

        void stop() {
            if (running) {
                running = false;
                goal.method_6270();
            }
        }
    }
}
