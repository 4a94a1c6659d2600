// Stand-in for the game's ZombifiedPiglin: a zombie of its own type.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class ZombifiedPiglin extends Zombie {

    public ZombifiedPiglin(Level level) {
        super(EntityType.ZOMBIFIED_PIGLIN, level);
    }
}
