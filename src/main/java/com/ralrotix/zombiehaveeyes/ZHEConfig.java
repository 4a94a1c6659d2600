/*
 * Defines every setting of the mod in one config spec, built once in the static initializer and
 * grouped into sections from general to concealment. Each key gets a default, an allowed range or
 * validator, and a description. bake copies the spec values into public static fields that the
 * rest of the mod reads directly, converting a few on the way: the mob id list becomes a set of
 * entity types, the two compat enums become booleans, the view width becomes a cosine and the near
 * range is squared. The spec must be registered and loaded before bake is called, and until the
 * first bake the fields hold their hand-written starting values.
 */
package com.ralrotix.zombiehaveeyes;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Single config for everything the mod does. Values are baked into plain
 * static fields on load and reload.
 */
public final class ZHEConfig {

    /**
     * Built at the end of the static block. The entry point registers it as the COMMON config and
     * compares each config event's spec to it by identity to decide when to bake.
     */
    public static final ModConfigSpec SPEC;

    /**
     * Two modes shared by both compat settings; bake only tests for TRUSTED, so any other value
     * counts as gated.
     */
    public enum CompatMode {
        GATED,
        TRUSTED
    }

    // ------------------------------------------------------------------ general
    private static final ModConfigSpec.BooleanValue ENABLED;
    private static final ModConfigSpec.BooleanValue AFFECT_ALL_MONSTERS;
    private static final ModConfigSpec.BooleanValue AFFECT_ZOMBIFIED_PIGLINS;
    /**
     * Raw id strings as written in the file; bake resolves them into extraTypes, which is what the
     * shown code exposes to readers.
     */
    private static final ModConfigSpec.ConfigValue<List<? extends String>> EXTRA_MOBS;
    private static final ModConfigSpec.EnumValue<CompatMode> ZOMBIE_AWARENESS_MODE;
    private static final ModConfigSpec.EnumValue<CompatMode> ENHANCED_AI_MODE;
    private static final ModConfigSpec.BooleanValue HEADLESS_MOBS_ARE_BLIND;

    // --------------------------------------------------------------- line of sight
    private static final ModConfigSpec.BooleanValue REQUIRE_LINE_OF_SIGHT;
    private static final ModConfigSpec.IntValue LOSE_TARGET_TICKS;
    private static final ModConfigSpec.IntValue LOS_CHECK_INTERVAL;
    private static final ModConfigSpec.IntValue HURT_MEMORY_TICKS;

    // -------------------------------------------------------------- field of view
    private static final ModConfigSpec.BooleanValue FOV_ENABLED;
    private static final ModConfigSpec.DoubleValue FOV_DEGREES;
    private static final ModConfigSpec.DoubleValue NEAR_DETECTION_RANGE;

    // ------------------------------------------------------------------ sneaking
    private static final ModConfigSpec.BooleanValue SNEAK_ENABLED;
    private static final ModConfigSpec.DoubleValue SNEAK_MISS_CHANCE_CLOSE;
    private static final ModConfigSpec.DoubleValue SNEAK_MISS_CHANCE_FAR;
    private static final ModConfigSpec.IntValue SNEAK_RETRY_COOLDOWN;

    // ----------------------------------------------------------------- searching
    private static final ModConfigSpec.BooleanValue SEARCH_ENABLED;
    private static final ModConfigSpec.IntValue SEARCH_TIME_TICKS;
    private static final ModConfigSpec.DoubleValue SEARCH_SPEED;
    private static final ModConfigSpec.IntValue SEARCH_WANDER_RADIUS;

    // --------------------------------------------------------------- group alert
    private static final ModConfigSpec.BooleanValue GROUP_ALERT_ENABLED;
    private static final ModConfigSpec.DoubleValue GROUP_ALERT_RADIUS;
    private static final ModConfigSpec.IntValue GROUP_ALERT_COOLDOWN;
    private static final ModConfigSpec.IntValue GROUP_ALERT_MAX_MOBS;

    // ------------------------------------------------------------- light/darkness
    private static final ModConfigSpec.BooleanValue LIGHT_ENABLED;
    private static final ModConfigSpec.DoubleValue DAY_VISION_MULTIPLIER;
    private static final ModConfigSpec.DoubleValue DARKNESS_VISION_MULTIPLIER;
    private static final ModConfigSpec.IntValue HELD_LIGHT_MIN_EMISSION;
    private static final ModConfigSpec.BooleanValue LIGHT_ATTRACT_ENABLED;
    private static final ModConfigSpec.DoubleValue LIGHT_ATTRACT_RADIUS;
    private static final ModConfigSpec.DoubleValue LIGHT_ATTRACT_SPEED;
    private static final ModConfigSpec.IntValue LIGHT_ATTRACT_AMBIENT_LIGHT;

    // ------------------------------------------------------------------ concealment
    private static final ModConfigSpec.BooleanValue CONCEALMENT_ENABLED;
    private static final ModConfigSpec.DoubleValue FOLIAGE_EYES_MULTIPLIER;
    private static final ModConfigSpec.DoubleValue FOLIAGE_FEET_MULTIPLIER;
    private static final ModConfigSpec.DoubleValue CRAWL_MULTIPLIER;

    static {
        // Each push opens a named section and the matching pop closes it, so keys defined between
        // them are stored under that section. Every push below is closed by a pop before the next
        // push.
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();

        b.push("general");
        ENABLED = b.comment("Master switch for the whole mod.")
                .define("enabled", true);
        AFFECT_ALL_MONSTERS = b.comment("Apply the vision rules to ALL hostile monsters, not just zombies.")
                .define("affectAllMonsters", false);
        AFFECT_ZOMBIFIED_PIGLINS = b.comment(
                        "Also apply the rules to zombified piglins (they are neutral, off by default).")
                .define("affectZombifiedPiglins", false);
        // defineListAllowEmpty accepts an empty list and checks each element: only strings that
        // parse as resource locations pass. An id that parses but names no registered entity is
        // still accepted here and is only dropped later in bake.
        EXTRA_MOBS = b.comment(
                        "Extra entity ids to apply the rules to, e.g. [\"minecraft:skeleton\", \"somemod:mutant_zombie\"].",
                        "Mobs extending the vanilla zombie class are always included automatically.")
                .defineListAllowEmpty("extraMobs", List.of(),
                        o -> o instanceof String s && ResourceLocation.tryParse(s) != null);
        ZOMBIE_AWARENESS_MODE = b.comment(
                        "Only relevant when the Zombie Awareness mod is installed.",
                        "GATED   - targets set by ZA go through this mod's vision rules too (strict line of sight wins).",
                        "TRUSTED - targets set by ZA code bypass the vision rules. Use this if you enable ZA's",
                        "          omniscient hunters or seeThroughWalls and want them to keep working.",
                        "ZA's sound/blood/light investigation (pathfinding) is never affected by this mod.")
                .defineEnum("zombieAwarenessMode", CompatMode.GATED);
        ENHANCED_AI_MODE = b.comment(
                        "Only relevant when the Enhanced AI mod is installed.",
                        "GATED   - targets set by Enhanced AI also go through this mod's vision rules (strict line",
                        "          of sight wins, so its extended/through-wall sensing gets filtered out).",
                        "TRUSTED - targets set by Enhanced AI code bypass the vision rules, letting its extended",
                        "          sight range and through-wall sensing work as intended.")
                .defineEnum("enhancedAiMode", CompatMode.GATED);
        // Defaults to true, so beheaded mobs are blind whenever that compat applies unless this is
        // turned off.
        HEADLESS_MOBS_ARE_BLIND = b.comment(
                        "Only relevant when the Mob Amputation mod is installed.",
                        "If true, a mob whose head has been cut off is treated as blind: it cannot notice",
                        "or target anyone (not even the player who just hit it) and immediately drops the",
                        "target it was chasing. Group alerts still reach it - those are shouts, not sight.",
                        "Mob Amputation kills headless mobs after 5 seconds by default, so set its own",
                        "headlessDeath=false if you want beheaded mobs to stumble around blind instead.")
                .define("headlessMobsAreBlind", true);
        b.pop();

        b.push("lineOfSight");
        REQUIRE_LINE_OF_SIGHT = b.comment(
                        "Mobs may only acquire a player as target when they have a direct, unobstructed line of sight.")
                .define("requireLineOfSight", true);
        // The default of 40 ticks is 2 seconds, against the 60 ticks (3 seconds) the text gives
        // for vanilla; the upper bound of 1200 is one minute.
        LOSE_TARGET_TICKS = b.comment(
                        "How long (in ticks, 20 = 1 second) a mob keeps chasing a player it can no longer see",
                        "before giving up. Vanilla effectively uses 60. Set to 0 to never force-forget.")
                .defineInRange("loseTargetTicks", 40, 0, 1200);
        // Range 1..40 ticks: 1 re-checks every tick, the default 5 four times a second, and 40
        // once every two seconds.
        LOS_CHECK_INTERVAL = b.comment(
                        "How often (in ticks) each chasing mob re-checks line of sight to its target.",
                        "Higher = cheaper but less responsive. Checks are staggered across mobs.")
                .defineInRange("losCheckIntervalTicks", 5, 1, 40);
        // The default of 100 ticks gives 5 seconds of retaliation without sight; the range tops
        // out at 1200, one minute.
        HURT_MEMORY_TICKS = b.comment(
                        "A mob that was just hurt by a player may retaliate WITHOUT seeing them for this many ticks.",
                        "Set to 0 to require line of sight even for retaliation.")
                .defineInRange("hurtMemoryTicks", 100, 0, 1200);
        b.pop();

        b.push("fieldOfView");
        FOV_ENABLED = b.comment(
                        "If true, mobs only notice players inside their view cone (you can sneak up from behind).",
                        "Off by default to keep vanilla-like 360-degree awareness.")
                .define("fovEnabled", false);
        // The bounds 30..360 keep half the angle within 15..180 degrees, where cosine falls
        // steadily from about 0.966 to -1. A wider cone therefore always bakes to a smaller
        // cosine.
        FOV_DEGREES = b.comment("Total width of the view cone in degrees.")
                .defineInRange("fovDegrees", 120.0, 30.0, 360.0);
        // Stored squared by bake; the upper bound of 16 blocks gives at most 256.
        NEAR_DETECTION_RANGE = b.comment(
                        "Within this distance (blocks) a mob 'hears' non-sneaking players even outside its view cone.",
                        "Sneaking players are silent and do not trigger this.")
                .defineInRange("nearDetectionRange", 3.0, 0.0, 16.0);
        b.pop();

        b.push("sneaking");
        SNEAK_ENABLED = b.comment("If true, sneaking players have a chance to stay unnoticed when a mob tries to target them.")
                .define("sneakEnabled", true);
        SNEAK_MISS_CHANCE_CLOSE = b.comment("Chance (0..1) that a mob fails to notice a sneaking player standing right next to it.")
                .defineInRange("sneakMissChanceClose", 0.4, 0.0, 1.0);
        // Both chances are bounded to 0..1 independently; with the defaults, the miss chance runs
        // from 0.4 beside the mob to 0.9 at the edge of its effective range.
        SNEAK_MISS_CHANCE_FAR = b.comment(
                        "Chance (0..1) that a mob fails to notice a sneaking player at the edge of its",
                        "EFFECTIVE detection range (after light/concealment multipliers). The chance is",
                        "interpolated between close and far based on distance, so crawling or hiding in",
                        "foliage also raises the miss chance at the same distance.")
                .defineInRange("sneakMissChanceFar", 0.9, 0.0, 1.0);
        // The minimum of 1 tick means a failed roll always blocks at least the next tick; the
        // default 60 is 3 seconds.
        SNEAK_RETRY_COOLDOWN = b.comment(
                        "After a failed notice roll the mob stays 'blind' to that player for this many ticks,",
                        "so the chance is not re-rolled every tick.")
                .defineInRange("sneakRetryCooldownTicks", 60, 1, 1200);
        b.pop();

        b.push("searching");
        SEARCH_ENABLED = b.comment(
                        "When a mob loses its target, it walks to the last position where it saw the player",
                        "and searches around for a while instead of instantly going idle.")
                .define("searchEnabled", true);
        // 20..2400 ticks spans 1 second to 2 minutes; the default 200 is 10 seconds.
        SEARCH_TIME_TICKS = b.comment("How long (in ticks, 20 = 1 second) a mob keeps searching around the last seen position.")
                .defineInRange("searchTimeTicks", 200, 20, 2400);
        SEARCH_SPEED = b.comment("Movement speed modifier while travelling to and searching the last seen position.")
                .defineInRange("searchSpeed", 1.0, 0.1, 2.0);
        // Whole blocks, 0..16; the documented 0 case turns searching into a plain walk to the last
        // seen spot.
        SEARCH_WANDER_RADIUS = b.comment(
                        "Radius (blocks) around the last seen position the mob pokes around in once it arrives.",
                        "0 = just walk to the spot and stand there.")
                .defineInRange("searchWanderRadius", 4, 0, 16);
        b.pop();

        b.push("groupAlert");
        GROUP_ALERT_ENABLED = b.comment(
                        "When a mob spots a player (or is hit by one), it alerts nearby idle mobs.",
                        "Alerted mobs do NOT aggro through walls - they receive the player's last known",
                        "position and come to investigate it; they still need their own line of sight to attack.")
                .define("groupAlertEnabled", true);
        GROUP_ALERT_RADIUS = b.comment("Radius (blocks) in which idle mobs are alerted. 0 disables alerts.")
                .defineInRange("groupAlertRadius", 16.0, 0.0, 64.0);
        // The default of 100 ticks allows one shout per mob every 5 seconds; 0 lets the same mob
        // shout again without any spacing.
        GROUP_ALERT_COOLDOWN = b.comment("Minimum ticks between two alerts from the same mob.")
                .defineInRange("groupAlertCooldownTicks", 100, 0, 1200);
        // The lower bound of 1 means enabled alerts can never be capped to zero mobs; a radius of
        // 0 is the way to switch them off.
        GROUP_ALERT_MAX_MOBS = b.comment("At most this many mobs are alerted per shout (safety cap for dense hordes).")
                .defineInRange("groupAlertMaxMobs", 16, 1, 64);
        b.pop();

        b.push("light");
        LIGHT_ENABLED = b.comment(
                        "Light affects how far mobs can notice players: zombies are nocturnal —",
                        "they see poorly in daylight, and darkness conceals players at night.")
                .define("lightEnabled", true);
        // Every range multiplier in this section and in concealment is bounded to 0.05..1.0, so a
        // setting can shrink a detection range to 5% at most and never enlarge it. For example,
        // the default 0.35 turns a 16-block range into 5.6 blocks.
        DAY_VISION_MULTIPLIER = b.comment(
                        "Detection range multiplier for mobs standing under open sky during the day.",
                        "0.35 = a sun-blinded zombie notices players only at 35% of its normal range.")
                .defineInRange("dayVisionMultiplier", 0.35, 0.05, 1.0);
        DARKNESS_VISION_MULTIPLIER = b.comment(
                        "Detection range multiplier against a player standing in complete darkness (light 0).",
                        "Scales up linearly to 1.0 at light level 15. Ignored while the player holds a light source.")
                .defineInRange("darknessVisionMultiplier", 0.5, 0.05, 1.0);
        // Range 1..15 follows block light levels. With the default 8, both examples in the text
        // (14 and 15) qualify; raising it above 14 would leave only emitters of 15.
        HELD_LIGHT_MIN_EMISSION = b.comment(
                        "A held block item whose light emission is at least this value counts as a light",
                        "source (torch = 14, lantern = 15). It removes the darkness concealment and,",
                        "at night, slowly attracts mobs from afar.")
                .defineInRange("heldLightMinEmission", 8, 1, 15);
        LIGHT_ATTRACT_ENABLED = b.comment(
                        "At night, mobs that can see a player glowing (holding a light source or standing",
                        "in bright light) slowly walk towards the light. They do NOT aggro from this —",
                        "once close enough, normal vision rules decide whether they actually spot the player.")
                .define("lightAttractEnabled", true);
        LIGHT_ATTRACT_RADIUS = b.comment("Radius (blocks) in which idle mobs are drawn towards a glowing player. 0 disables.")
                .defineInRange("lightAttractRadius", 48.0, 0.0, 128.0);
        LIGHT_ATTRACT_SPEED = b.comment("Movement speed modifier for mobs drifting towards a light (slow, creepy walk).")
                .defineInRange("lightAttractSpeed", 0.65, 0.1, 2.0);
        // The default is 10 on the 0..15 light scale; the lower bound of 1 means light level 0 can
        // never count as glowing.
        LIGHT_ATTRACT_AMBIENT_LIGHT = b.comment(
                        "A player standing at this light level or brighter also counts as glowing at night,",
                        "even without holding a light source (e.g. right next to torches).")
                .defineInRange("lightAttractAmbientLight", 10, 1, 15);
        b.pop();

        b.push("concealment");
        CONCEALMENT_ENABLED = b.comment(
                        "Terrain conceals players: standing inside foliage (bushes, tall grass, leaves,",
                        "crops, ...) and crawling reduce the range at which mobs can notice you.",
                        "Foliage = leaves and bush-like blocks (modded ones included automatically),",
                        "plus anything in the 'zombiehaveeyes:concealing' block tag (extendable via datapack).",
                        "Concealment only prevents being NOTICED - it does not break an ongoing chase.")
                .define("concealmentEnabled", true);
        // The eyes default of 0.4 is stronger cover than the feet default of 0.75: applied to a
        // 10-block range, they give 4 and 7.5 blocks.
        FOLIAGE_EYES_MULTIPLIER = b.comment(
                        "Detection range multiplier when the player's EYES are inside foliage.",
                        "Eye height follows the pose: 2-block-tall grass hides you standing,",
                        "short grass only hides you while crawling.")
                .defineInRange("foliageEyesMultiplier", 0.4, 0.05, 1.0);
        FOLIAGE_FEET_MULTIPLIER = b.comment(
                        "Detection range multiplier when only the player's feet are inside foliage.")
                .defineInRange("foliageFeetMultiplier", 0.75, 0.05, 1.0);
        CRAWL_MULTIPLIER = b.comment(
                        "Detection range multiplier while the player is crawling (vanilla crawl pose,",
                        "works with Crawl on Demand and similar mods). Crawling also counts as sneaking",
                        "for the sneak notice roll.")
                .defineInRange("crawlMultiplier", 0.6, 0.05, 1.0);
        b.pop();

        // build runs last, after every define and the final pop, so the finished spec holds all
        // sections; SPEC is final and assigned only here.
        SPEC = b.build();
    }

    private ZHEConfig() {
    }

    // ----------------------------------------------------------------- baked values
    public static boolean enabled = true;
    public static boolean affectAllMonsters = false;
    public static boolean affectZombifiedPiglins = false;
    /**
     * Starts empty. bake replaces the whole set with a fresh unmodifiable copy rather than
     * mutating it, so a set already handed out never changes underneath its reader.
     */
    public static Set<EntityType<?>> extraTypes = Set.of();

    /**
     * Each of the two trusted flags is true only when its mode is TRUSTED; the default GATED
     * leaves both false.
     */
    public static boolean zaTrusted = false;
    public static boolean eaTrusted = false;
    public static boolean headlessBlind = true;

    public static boolean requireLos = true;
    public static int loseTargetTicks = 40;
    public static int losCheckInterval = 5;
    public static int hurtMemoryTicks = 100;

    public static boolean fovEnabled = false;
    /**
     * Starts at -1.0, the cosine of 180 degrees, which is what a 360-degree cone bakes to; once
     * bake runs with the default 120 degrees, it becomes 0.5.
     */
    public static double cosHalfFov = -1.0;
    /**
     * 3.0 * 3.0, the square of the default near range, just as bake would compute it.
     */
    public static double nearDetectionRangeSqr = 9.0;

    public static boolean sneakEnabled = true;
    public static double sneakMissChanceClose = 0.4;
    public static double sneakMissChanceFar = 0.9;
    public static int sneakRetryCooldownTicks = 60;

    public static boolean searchEnabled = true;
    public static int searchTimeTicks = 200;
    public static double searchSpeed = 1.0;
    public static int searchWanderRadius = 4;

    public static boolean groupAlertEnabled = true;
    public static double groupAlertRadius = 16.0;
    public static int groupAlertCooldownTicks = 100;
    public static int groupAlertMaxMobs = 16;

    public static boolean lightEnabled = true;
    public static double dayVisionMultiplier = 0.35;
    public static double darknessVisionMultiplier = 0.5;
    public static int heldLightMinEmission = 8;

    public static boolean lightAttractEnabled = true;
    public static double lightAttractRadius = 48.0;
    public static double lightAttractSpeed = 0.65;
    public static int lightAttractAmbientLight = 10;

    public static boolean concealmentEnabled = true;
    public static double foliageEyesMultiplier = 0.4;
    public static double foliageFeetMultiplier = 0.75;
    public static double crawlMultiplier = 0.6;

    /** Reads all spec values into plain fields - call after load/reload. */
    static void bake() {
        enabled = ENABLED.get();
        affectAllMonsters = AFFECT_ALL_MONSTERS.get();
        affectZombifiedPiglins = AFFECT_ZOMBIFIED_PIGLINS.get();

        // Collects into a mutable set first, so an id listed twice adds its type only once; an
        // empty list leaves extraTypes empty.
        Set<EntityType<?>> types = new HashSet<>();
        for (String id : EXTRA_MOBS.get()) {
            ResourceLocation rl = ResourceLocation.tryParse(id);
            // tryParse yields null instead of throwing on a malformed id; the list validator
            // already rejects those, and this check skips any that still arrive.
            if (rl != null) {
                // getOptional is empty for an id that no registered entity type uses, such as one
                // from a mod that is not installed, so such entries are dropped without a warning.
                BuiltInRegistries.ENTITY_TYPE.getOptional(rl).ifPresent(types::add);
            }
        }
        // Set.copyOf produces an unmodifiable set, so callers cannot add to extraTypes through the
        // published reference.
        extraTypes = Set.copyOf(types);

        zaTrusted = ZOMBIE_AWARENESS_MODE.get() == CompatMode.TRUSTED;
        eaTrusted = ENHANCED_AI_MODE.get() == CompatMode.TRUSTED;
        headlessBlind = HEADLESS_MOBS_ARE_BLIND.get();

        requireLos = REQUIRE_LINE_OF_SIGHT.get();
        loseTargetTicks = LOSE_TARGET_TICKS.get();
        losCheckInterval = LOS_CHECK_INTERVAL.get();
        hurtMemoryTicks = HURT_MEMORY_TICKS.get();

        fovEnabled = FOV_ENABLED.get();
        // Halves the total width, then takes the cosine of that angle in radians: 120 gives 60
        // degrees and 0.5; 90 gives 45 and about 0.707; 360 gives 180 and -1.0.
        cosHalfFov = Math.cos(Math.toRadians(FOV_DEGREES.get() / 2.0));
        double near = NEAR_DETECTION_RANGE.get();
        // Squared once here: the default 3.0 gives 9.0, the maximum 16.0 gives 256.0, and 0.0
        // stays 0.0.
        nearDetectionRangeSqr = near * near;

        sneakEnabled = SNEAK_ENABLED.get();
        sneakMissChanceClose = SNEAK_MISS_CHANCE_CLOSE.get();
        sneakMissChanceFar = SNEAK_MISS_CHANCE_FAR.get();
        sneakRetryCooldownTicks = SNEAK_RETRY_COOLDOWN.get();

        searchEnabled = SEARCH_ENABLED.get();
        searchTimeTicks = SEARCH_TIME_TICKS.get();
        searchSpeed = SEARCH_SPEED.get();
        searchWanderRadius = SEARCH_WANDER_RADIUS.get();

        groupAlertEnabled = GROUP_ALERT_ENABLED.get();
        groupAlertRadius = GROUP_ALERT_RADIUS.get();
        groupAlertCooldownTicks = GROUP_ALERT_COOLDOWN.get();
        groupAlertMaxMobs = GROUP_ALERT_MAX_MOBS.get();

        lightEnabled = LIGHT_ENABLED.get();
        dayVisionMultiplier = DAY_VISION_MULTIPLIER.get();
        darknessVisionMultiplier = DARKNESS_VISION_MULTIPLIER.get();
        heldLightMinEmission = HELD_LIGHT_MIN_EMISSION.get();
        lightAttractEnabled = LIGHT_ATTRACT_ENABLED.get();
        lightAttractRadius = LIGHT_ATTRACT_RADIUS.get();
        lightAttractSpeed = LIGHT_ATTRACT_SPEED.get();
        lightAttractAmbientLight = LIGHT_ATTRACT_AMBIENT_LIGHT.get();

        concealmentEnabled = CONCEALMENT_ENABLED.get();
        foliageEyesMultiplier = FOLIAGE_EYES_MULTIPLIER.get();
        foliageFeetMultiplier = FOLIAGE_FEET_MULTIPLIER.get();
        crawlMultiplier = CRAWL_MULTIPLIER.get();
    }
}
