package com.ralrotix.zombiehaveeyes;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/**
 * Goal that sends a {@link PathfinderMob} without a target to the position where a player was last
 * seen or reported (see {@link VisionHandler#getInvestigationPos}), then wanders around that spot
 * until the search time runs out.
 */
public class InvestigateGoal extends Goal {

    /** Arrived close enough to the last-seen spot (2 blocks); past this we keep driving the navigator. */
    private static final double ARRIVE_DIST_SQR = 4.0D;

    private final PathfinderMob mob;
    /**
     * Set by canUse and read by start; tick replaces it when a fresher trail appears.
     */
    private Vec3 searchCenter;
    private long searchEndTime;
    private int repathDelay;
    private double speed;

    public InvestigateGoal(PathfinderMob mob) {
        this.mob = mob;
        // MOVE only: this goal steers the mob but must coexist with look/jump goals.
        this.setFlags(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        // Never starts while the mob has any target, so it never competes with attack goals.
        if (!ZHEConfig.searchEnabled || mob.getTarget() != null) {
            return false;
        }
        Vec3 pos = VisionHandler.getInvestigationPos(mob);
        if (pos == null) {
            return false;
        }
        this.searchCenter = pos;
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        // Any failed condition ends the search, and stop() then consumes the trail.
        return ZHEConfig.searchEnabled
                && mob.getTarget() == null
                && mob.level().getGameTime() < searchEndTime
                // If the trail was cleared elsewhere (e.g. on re-acquiring a target), stop.
                && VisionHandler.getInvestigationPos(mob) != null;
    }

    @Override
    public void start() {
        // Example: searchTimeTicks 200 started at game time 1000 searches until 1200.
        this.searchEndTime = mob.level().getGameTime() + ZHEConfig.searchTimeTicks;
        // Zero makes the first tick path and check arrival immediately.
        this.repathDelay = 0;
        this.speed = VisionHandler.getInvestigationSpeed(mob);
        moveTo(searchCenter);
    }

    @Override
    public void stop() {
        // Ending the search consumes the trail.
        VisionHandler.clearInvestigation(mob);
        // Without this the navigator would keep walking to the old spot after the goal ends.
        mob.getNavigation().stop();
    }

    @Override
    public void tick() {
        // A fresher trail may have appeared (another alert or light) mid-search — head to the new
        // spot and restart the search window so it isn't cut short by a stale timer.
        Vec3 pos = VisionHandler.getInvestigationPos(mob);
        // Vec3.equals compares coordinates, so the same spot reported again does not extend the
        // timer.
        if (pos != null && !pos.equals(searchCenter)) {
            searchCenter = pos;
            searchEndTime = mob.level().getGameTime() + ZHEConfig.searchTimeTicks;
            this.repathDelay = 0;
            this.speed = VisionHandler.getInvestigationSpeed(mob);
            // Drop the path to the old spot so the check below re-paths to the new one.
            mob.getNavigation().stop();
        }

        // Pre-decrement: a delay of 0 becomes -1 and falls through, so a reset acts at once.
        if (--repathDelay > 0) {
            return;
        }
        // Re-evaluates roughly every 20 ticks; adjustedTickDelay shortens this for goals not
        // updated every tick.
        repathDelay = adjustedTickDelay(20);

        double distSqr = mob.distanceToSqr(searchCenter.x, searchCenter.y, searchCenter.z);
        if (distSqr > ARRIVE_DIST_SQR) {
            // Still travelling: just keep the navigator on course.
            if (mob.getNavigation().isDone()) {
                // Only re-paths once the navigator has finished or given up, so an active path
                // isn't restarted every check.
                moveTo(searchCenter);
            }
            return;
        }

        // Arrived: wander the area instead of standing still. Each pick is a random nearby point
        // that the pathfinder resolves; bounded by searchWanderRadius.
        int radius = ZHEConfig.searchWanderRadius;
        // With a radius of 0 the mob just stands at the spot until the window ends.
        if (radius > 0) {
            // Offsets are uniform in [-radius, radius] on each axis. A radius of 8 picks a point
            // within a 16 by 16 square around the center, at the center's height.
            double x = searchCenter.x + (mob.getRandom().nextDouble() * 2.0D - 1.0D) * radius;
            double z = searchCenter.z + (mob.getRandom().nextDouble() * 2.0D - 1.0D) * radius;
            mob.getNavigation().moveTo(x, searchCenter.y, z, speed);
        }
    }

    private void moveTo(Vec3 pos) {
        mob.getNavigation().moveTo(pos.x, pos.y, pos.z, speed);
    }
}
