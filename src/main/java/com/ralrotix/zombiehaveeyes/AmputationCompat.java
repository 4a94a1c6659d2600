package com.ralrotix.zombiehaveeyes;

import com.mojang.logging.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import net.minecraft.world.entity.Mob;
import net.neoforged.fml.ModList;

import org.slf4j.Logger;

/**
 * Mob Amputation support.
 *
 * <p>When {@code headlessMobsAreBlind} is on, a mob whose head has been cut off is treated as
 * blind: it cannot acquire a player target and drops the one it had. The detached-limb state is
 * read by reflection, so the mod runs unchanged without Mob Amputation installed, and a failed
 * lookup leaves beheaded mobs with their normal vision.</p>
 */
public final class AmputationCompat {

    /**
     * Logger for the detection and failure messages written by init.
     */
    private static final Logger LOGGER = LogUtils.getLogger();

    public static final String AMPUTATION_MOD_ID = "mobamputation";
    // Mob Amputation's internal class and member names.
    private static final String HANDLER_CLASS = "com.astryxion.mobamputation.common.core.EventHandlerServer";
    private static final String LIMB_CLASS = "com.astryxion.mobamputation.common.Limb";
    private static final String DETACHED_LIMBS_FIELD = "DETACHED_LIMBS";
    private static final String HEAD_CONSTANT = "HEAD";

    /** Live map of mob -> detached-limb bitmask, owned by Mob Amputation. */
    private static Map<?, ?> detachedLimbs;
    /**
     * Mask of the HEAD constant. It only matters while detachedLimbs is non-null, because isBlind
     * checks isActive first.
     */
    private static int headBit;

    private AmputationCompat() {
    }

    /**
     * Runs once at setup. Without Mob Amputation it returns at once and detachedLimbs stays null,
     * which keeps isBlind false.
     */
    static void init() {
        if (!ModList.get().isLoaded(AMPUTATION_MOD_ID)) {
            return;
        }
        try {
            // The head bit is read first, so a missing Limb enum aborts before the map is ever
            // stored.
            headBit = readHeadBit();
            Field detachedLimbsField = Class.forName(HANDLER_CLASS).getDeclaredField(DETACHED_LIMBS_FIELD);
            // getDeclaredField also returns non-public fields; setAccessible lets the static read
            // below succeed regardless of visibility.
            detachedLimbsField.setAccessible(true);
            Object value = detachedLimbsField.get(null);
            // A null value or any non-Map type is treated like a missing field and ends in the
            // warning branch.
            if (!(value instanceof Map<?, ?> map)) {
                throw new NoSuchFieldException(DETACHED_LIMBS_FIELD + " is not a Map");
            }
            detachedLimbs = map;
            LOGGER.info("[ZombieHaveEyes] Mob Amputation detected. Mobs whose head has been cut off are treated as blind: " +
                    "they cannot acquire a target and drop the one they had (headlessMobsAreBlind=true). " +
                    "Note that Mob Amputation kills headless mobs after 5 seconds by default - set headlessDeath=false " +
                    "in its config if you want them to keep stumbling around blind.");
        } catch (ReflectiveOperationException | RuntimeException e) {
            // Cleared again so a failure after partial success still leaves the integration off.
            detachedLimbs = null;
            LOGGER.warn("[ZombieHaveEyes] Mob Amputation is installed but its limb state could not be read ({}: {}). " +
                    "Beheaded mobs will keep their normal vision. This integration targets quillfern's NeoForge 1.21.1 " +
                    "port; another port or a newer version may have changed its internals.",
                    e.getClass().getSimpleName(), e.getMessage());
        }
    }

    /** Reflectively finds Limb.HEAD and returns its bit() mask, without compile-time references to the enum. */
    private static int readHeadBit() throws ReflectiveOperationException {
        Class<?> limbClass = Class.forName(LIMB_CLASS);
        Object[] constants = limbClass.getEnumConstants();
        // getEnumConstants returns null for a class that is not an enum.
        if (constants == null) {
            throw new NoSuchFieldException(LIMB_CLASS + " is not an enum");
        }
        Method bit = limbClass.getMethod("bit");
        for (Object constant : constants) {
            if (constant instanceof Enum<?> limb && HEAD_CONSTANT.equals(limb.name())) {
                // The unboxing cast throws ClassCastException if bit() returns something other
                // than an Integer; init catches it as a RuntimeException.
                return (int) bit.invoke(constant);
            }
        }
        throw new NoSuchFieldException(LIMB_CLASS + '.' + HEAD_CONSTANT);
    }

    public static boolean isActive() {
        // The config flag is read on every call, so toggling it takes effect without re-running
        // init.
        return detachedLimbs != null && ZHEConfig.headlessBlind;
    }

    /** True if {@code mob} has had its head cut off and is therefore blind under this integration's rule. */
    public static boolean isBlind(Mob mob) {
        if (!isActive()) {
            return false;
        }
        Object mask = detachedLimbs.get(mob);
        // A missing entry or a non-Integer value means no limb is detached. Example: with a
        // headBit of 4, a mask of 6 is blind and a mask of 3 is not.
        return mask instanceof Integer m && (m & headBit) != 0;
    }
}
