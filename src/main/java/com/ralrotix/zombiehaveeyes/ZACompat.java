/*
 * Checks once, at init, whether the mod with id zombieawareness is loaded, and logs a notice about
 * zombieAwarenessMode if it is. At call time it tells whether any of the current thread's nearest
 * stack frames belongs to that mod's package. init must run first: until then loaded is false, and
 * every stack check answers false without walking.
 */
package com.ralrotix.zombiehaveeyes;

import com.mojang.logging.LogUtils;

import net.neoforged.fml.ModList;

import org.slf4j.Logger;

/**
 * Detects Zombie Awareness (com.corosus.zombieawareness) and identifies calls
 * originating from its code.
 */
public final class ZACompat {

    private static final Logger LOGGER = LogUtils.getLogger();

    public static final String ZA_MOD_ID = "zombieawareness";
    private static final String ZA_PACKAGE = "com.corosus.zombieawareness.";
    private static final int MAX_STACK_DEPTH = 32;

    private static final StackWalker WALKER = StackWalker.getInstance();

    private static boolean loaded;

    private ZACompat() {
    }

    static void init() {
        loaded = ModList.get().isLoaded(ZA_MOD_ID);
        if (loaded) {
            LOGGER.info("[ZombieHaveEyes] Zombie Awareness detected. Its target acquisitions are "
                    + "filtered by this mod's vision rules (zombieAwarenessMode=GATED). If you use "
                    + "ZA's omniscient hunters or seeThroughWalls, set zombieAwarenessMode=TRUSTED "
                    + "in zombiehaveeyes-common.toml. ZA sound/scent investigation is unaffected either way.");
        }
    }

    public static boolean isLoaded() {
        return loaded;
    }

    /**
     * Walks up to MAX_STACK_DEPTH frames up the stack looking for ZA classes.
     * Always false when ZA is not installed.
     */
    public static boolean isZombieAwarenessCall() {
        if (!loaded) {
            return false;
        }
        // Only the nearest 32 frames are scanned, so a ZA caller deeper down is missed. anyMatch
        // stops at the first hit, and the trailing dot in the prefix excludes packages that merely
        // share its start.
        return WALKER.walk(frames -> frames
                .limit(MAX_STACK_DEPTH)
                .anyMatch(frame -> frame.getClassName().startsWith(ZA_PACKAGE)));
    }
}
