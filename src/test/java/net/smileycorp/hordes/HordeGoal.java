package net.smileycorp.hordes;

import net.minecraft.world.entity.ai.goal.Goal;

/** Stands for The Hordes in the tests: a goal from its package marks a wave mob. */
public class HordeGoal extends Goal {

    @Override
    public boolean canUse() {
        return false;
    }
}
