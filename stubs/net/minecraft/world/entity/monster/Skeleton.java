// Stand-in for the game's Skeleton: a monster that is no zombie.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Skeleton extends Monster {

    public Skeleton(Level level) {
        super(EntityType.SKELETON, level);
    }
}
