// Stand-in for the game's GoalSelector: runs a mob's goals side by side.
package net.minecraft.world.entity.ai.goal;

import java.util.LinkedHashSet;
import java.util.Set;

public class GoalSelector {

    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

    /** The stand-in's mobs hold no competing goals, so the priority orders nothing. */
    public void addGoal(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(goal));
    }

    public Set<WrappedGoal> getAvailableGoals() {
        return availableGoals;
    }

    /** Stops the running goals that cannot continue, starts those that can be used, ticks the running ones. */
    public void tick() {
        for (WrappedGoal wrapped : availableGoals) {
            if (wrapped.running && !wrapped.getGoal().canContinueToUse()) {
                wrapped.running = false;
                wrapped.getGoal().stop();
            } else if (!wrapped.running && wrapped.getGoal().canUse()) {
                wrapped.running = true;
                wrapped.getGoal().start();
            }
            if (wrapped.running) {
                wrapped.getGoal().tick();
            }
        }
    }
}
