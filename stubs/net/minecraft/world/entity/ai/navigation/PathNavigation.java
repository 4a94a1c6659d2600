// Stand-in for the game's PathNavigation: walks the mob in a straight line to its destination.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {

    private final Mob mob;
    private Vec3 destination;
    private double speed;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean moveTo(double x, double y, double z, double speed) {
        this.destination = new Vec3(x, y, z);
        this.speed = speed;
        return true;
    }

    public boolean isDone() {
        return destination == null;
    }

    public void stop() {
        destination = null;
    }

    /** Moves the mob by speed times its base speed towards the destination; reaching it ends the path. */
    public void tick() {
        if (destination == null) {
            return;
        }
        Vec3 way = destination.subtract(mob.position());
        double step = speed * mob.getAttributeValue(Attributes.MOVEMENT_SPEED);
        Vec3 next = way.length() <= step ? destination : mob.position().add(way.scale(step / way.length()));
        mob.setPos(next.x, next.y, next.z);
        if (next == destination) {
            destination = null;
        }
    }
}
