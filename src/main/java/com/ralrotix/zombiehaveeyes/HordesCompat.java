package com.ralrotix.zombiehaveeyes;

import com.mojang.logging.LogUtils;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.Mob;
import net.neoforged.fml.ModList;

import org.slf4j.Logger;

/**
 * The Hordes support.
 *
 * <p>Horde wave mobs are recognised structurally: any mob that has a goal from The Hordes' package
 * counts as one. They are left out of group alerts and light attraction so nothing distracts their
 * march. The check is cached per mob and short-circuits when The Hordes is absent.</p>
 */
public final class HordesCompat {

    private static final Logger LOGGER = LogUtils.getLogger();

    public static final String HORDES_MOD_ID = "hordes";
    private static final String HORDES_PACKAGE = "net.smileycorp.hordes.";

    /**
     * Weak keys let entries disappear with their mob.
     */
    private static final Map<Mob, Boolean> CACHE = new WeakHashMap<>();
    private static boolean loaded;

    private HordesCompat() {
    }

    static void init() {
        loaded = ModList.get().isLoaded(HORDES_MOD_ID);
        if (loaded) {
            LOGGER.info("[ZombieHaveEyes] The Hordes detected. Horde waves work unchanged: wave mobs march via pathfinding " +
                    "and only start attacking with real line of sight. Wave mobs are excluded from group alerts so " +
                    "nothing distracts their march.");
        }
    }

    public static boolean isLoaded() {
        return loaded;
    }

    /** True if this mob is part of a Hordes wave (registered any goal from the Hordes mod). */
    public static boolean isHordeMob(Mob mob) {
        if (!loaded) {
            return false;
        }
        // The answer is computed on the first call for a mob and never recomputed, so goals added
        // or removed later don't change it. Matching is by the goal class's package prefix.
        return CACHE.computeIfAbsent(mob, m -> m.goalSelector.getAvailableGoals().stream()
                .anyMatch(w -> w.getGoal().getClass().getName().startsWith(HORDES_PACKAGE)));
    }
}
