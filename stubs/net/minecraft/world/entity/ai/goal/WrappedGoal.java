// Stand-in for the game's WrappedGoal: a goal in a selector and whether it runs.
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal {

    private final Goal goal;
    boolean running;

    WrappedGoal(Goal goal) {
        this.goal = goal;
    }

    public Goal getGoal() {
        return goal;
    }
}
