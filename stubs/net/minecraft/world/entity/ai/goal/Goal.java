// Stand-in for the game's Goal: one behaviour a mob's goal selector starts, ticks and stops.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {

    public enum Flag {
        MOVE
    }

    public abstract boolean canUse();

    public boolean canContinueToUse() {
        return canUse();
    }

    public void start() {
    }

    public void stop() {
    }

    public void tick() {
    }

    /** The stand-in's mobs hold no competing goals, so the flags decide nothing and are not kept. */
    public void setFlags(EnumSet<Flag> flags) {
    }

    /** The stand-in selector ticks every running goal each tick, so a delay stays as given. */
    protected int adjustedTickDelay(int ticks) {
        return ticks;
    }
}
