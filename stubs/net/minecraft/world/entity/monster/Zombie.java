// Stand-in for the game's Zombie: a monster with a follow range of 35.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {

    public Zombie(Level level) {
        this(EntityType.ZOMBIE, level);
    }

    protected Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
        setBaseValue(Attributes.FOLLOW_RANGE, 35.0D);
        setBaseValue(Attributes.MOVEMENT_SPEED, 0.23D);
    }
}
