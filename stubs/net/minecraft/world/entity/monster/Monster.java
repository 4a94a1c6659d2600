// Stand-in for the game's Monster: the hostile mobs.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public abstract class Monster extends PathfinderMob {

    protected Monster(EntityType<?> type, Level level) {
        super(type, level);
    }
}
