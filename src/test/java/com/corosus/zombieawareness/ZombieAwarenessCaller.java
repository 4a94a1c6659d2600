package com.corosus.zombieawareness;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/** Stands for Zombie Awareness in the tests: a target set from its package. */
public final class ZombieAwarenessCaller {

    private ZombieAwarenessCaller() {
    }

    public static void target(Mob mob, LivingEntity target) {
        mob.setTarget(target);
    }
}
