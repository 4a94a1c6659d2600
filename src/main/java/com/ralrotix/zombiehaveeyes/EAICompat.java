package com.ralrotix.zombiehaveeyes;

import com.mojang.logging.LogUtils;

import net.neoforged.fml.ModList;

import org.slf4j.Logger;

/**
 * Enhanced AI (mod id {@code enhancedai}) support.
 *
 * <p>Detects whether a target change was triggered from Enhanced AI's own code by inspecting the
 * call stack, so {@link VisionHandler#onChangeTarget} can honour that acquisition when
 * {@code enhancedAiMode=TRUSTED} instead of filtering it by this mod's vision rules.</p>
 */
public final class EAICompat {

    private static final Logger LOGGER = LogUtils.getLogger();

    public static final String EAI_MOD_ID = "enhancedai";
    // Enhanced AI's package root.
    private static final String EAI_PACKAGE_PREFIX = "insane96mcp.";
    // Only the nearest frames are inspected.
    private static final int MAX_STACK_DEPTH = 32;
    /**
     * Only class names are read, so the default walker options are enough.
     */
    private static final StackWalker WALKER = StackWalker.getInstance();

    private static boolean loaded;

    private EAICompat() {
    }

    static void init() {
        // Cached once, so isEnhancedAiCall skips the stack walk entirely when the mod is absent.
        loaded = ModList.get().isLoaded(EAI_MOD_ID);
        if (loaded) {
            LOGGER.info("[ZombieHaveEyes] Enhanced AI detected. Its target acquisitions are filtered by this mod's " +
                    "vision rules (enhancedAiMode=GATED). If you want Enhanced AI's extended sight range and " +
                    "through-wall sensing to work as intended, set enhancedAiMode=TRUSTED in zombiehaveeyes-common.toml.");
        }
    }

    public static boolean isLoaded() {
        return loaded;
    }

    /**
     * True if any of the nearest stack frames belongs to Enhanced AI's package.
     */
    public static boolean isEnhancedAiCall() {
        if (!loaded) {
            return false;
        }
        // The walk starts at this method, so the limit covers it and its callers. An Enhanced AI
        // frame deeper than 32 frames is not seen, and the acquisition is gated as usual.
        return WALKER.walk(frames -> frames.limit(MAX_STACK_DEPTH)
                .anyMatch(frame -> frame.getClassName().startsWith(EAI_PACKAGE_PREFIX)));
    }
}
