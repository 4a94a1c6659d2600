package com.ralrotix.zombiehaveeyes;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Core behavior: gates hostile mobs' player targeting on what they can actually notice, drops
 * targets they can no longer see, and sends mobs to search for players they lost sight of or were
 * alerted to. Everything here is server-side.
 */
public final class VisionHandler {

    private VisionHandler() {
    }

    /**
     * Per-mob bookkeeping.
     */
    private static final class MobState {
        /** Consecutive sampled ticks spent without line of sight. */
        int unseenTicks;
        /** While {@code gameTime < sneakBlockedUntil}, the sneaking {@link #sneakBlockedPlayer} stays unseen. */
        long sneakBlockedUntil = Long.MIN_VALUE;
        /** Player the current sneak lockout applies to. */
        UUID sneakBlockedPlayer;
        /**
         * An external trusted mod (Zombie Awareness / Enhanced AI) has granted this mob its target.
         * While true we never auto-drop it.
         */
        boolean externallyTrusted;
        /** Where a player was last seen or reported. Read by {@link InvestigateGoal}. */
        Vec3 lastSeenPos;
        /** True while the mob should go search {@link #lastSeenPos}. */
        boolean investigate;
        /** True while the pending {@link #investigate} came from a light lure (fast tier). */
        boolean lightDrawn;
        /** Game time of the last group alert this mob initiated; gates the cooldown. */
        long lastAlertTime = Long.MIN_VALUE;
    }

    /**
     * Weakly keyed so entries go away with their entity. Players are stored as {@link UUID}, so
     * values never hold on to entities.
     */
    private static final Map<Mob, MobState> STATES = new WeakHashMap<>();

    /**
     * Goal priority for {@link InvestigateGoal}: it only runs while {@code target == null}, so it
     * never contests an attack goal, and sits ahead of wander/idle goals.
     */
    private static final int INVESTIGATE_GOAL_PRIORITY = 4;

    /**
     * Floor for the reduced detection range, so a concealed or sneaking player right next to a mob
     * can still be noticed.
     */
    private static final double MIN_DETECTION_RANGE = 2.0D;

    /** Extra blocks that hide the player besides bushes and leaves. */
    private static final TagKey<Block> CONCEALING = TagKey.create(Registries.BLOCK,
            ResourceLocation.fromNamespaceAndPath(ZombieHaveEyes.MOD_ID, "concealing"));

    /**
     * Cancelling the event keeps the mob's current target; letting it pass allows the switch.
     */
    @SubscribeEvent
    public static void onChangeTarget(LivingChangeTargetEvent event) {
        if (!ZHEConfig.enabled) {
            return;
        }
        // Only the server gates targets.
        if (!(event.getEntity() instanceof Mob mob) || mob.level().isClientSide) {
            return;
        }

        LivingEntity newTarget = event.getNewAboutToBeSetTarget();
        if (newTarget == null) {
            // Losing a player target with searching enabled: don't just idle, go investigate the
            // last place we saw them. getTarget() still returns the old target here.
            if (ZHEConfig.searchEnabled
                    && mob.getTarget() instanceof Player lost
                    && !lost.isCreative() && !lost.isSpectator()
                    && isAffected(mob)) {
                // get rather than computeIfAbsent: a mob without state has no last-seen position,
                // so there is nothing to search.
                MobState s = STATES.get(mob);
                if (s != null && s.lastSeenPos != null) {
                    s.investigate = true;
                    // A search after losing a target runs at searchSpeed, not at the lure speed.
                    s.lightDrawn = false;
                }
            }
            return;
        }
        if (!(newTarget instanceof Player player)) {
            return;
        }
        if (player.isCreative() || player.isSpectator() || !isAffected(mob)) {
            return;
        }
        // Already targeting this player — nothing to gate.
        if (mob.getTarget() == player) {
            // Re-setting the same target skips canNotice, so an ongoing chase is never re-rolled
            // against the sneak miss chance.
            return;
        }

        // A beheaded mob can't see anything, so it never acquires a new player target.
        if (AmputationCompat.isBlind(mob)) {
            // Checked before damage memory, so a beheaded mob refuses even the player who just
            // hurt it.
            event.setCanceled(true);
            return;
        }

        // Damage memory: a mob recently hurt by this player may target it without seeing it, and
        // alerts the mobs around it.
        if (ZHEConfig.hurtMemoryTicks > 0 && mob.getLastHurtByMob() == player
                && mob.tickCount - mob.getLastHurtByMobTimestamp() <= ZHEConfig.hurtMemoryTicks) {
            shareAlert(mob, player);
            return;
        }

        if (canNotice(mob, player)) {
            MobState state = STATES.computeIfAbsent(mob, k -> new MobState());
            state.unseenTicks = 0;
            // A sighting by the mob itself ends any earlier trust, so line-of-sight retention
            // applies again.
            state.externallyTrusted = false;
            // We re-acquired: a fresh sighting supersedes any pending hunt/lure.
            state.investigate = false;
            state.lightDrawn = false;
            // Seen by the mob's own senses: record the sighting, then share it.
            state.lastSeenPos = player.position();
            shareAlert(mob, player);
        } else if (ZHEConfig.zaTrusted && ZACompat.isZombieAwarenessCall()) {
            // Our rules say "can't see," but Zombie Awareness fired this acquisition. Trust it.
            grantTrusted(mob);
        } else if (ZHEConfig.eaTrusted && EAICompat.isEnhancedAiCall()) {
            // Same for Enhanced AI's augmented sight range / through-wall sensing.
            grantTrusted(mob);
        } else {
            event.setCanceled(true);
        }
    }

    /**
     * Group alert: {@code source} just noticed {@code player}, so other affected mobs around it
     * (within {@link ZHEConfig#groupAlertRadius}, without a target, not horde mobs) are told where
     * the player is and go investigate. Rate-limited per source mob by
     * {@code groupAlertCooldownTicks} and capped at {@code groupAlertMaxMobs} bystanders.
     */
    private static void shareAlert(Mob source, Player player) {
        // Feature off, zero radius or searching disabled: nothing to do.
        if (!ZHEConfig.groupAlertEnabled || ZHEConfig.groupAlertRadius <= 0.0D || !ZHEConfig.searchEnabled) {
            return;
        }
        // Created here so the cooldown is tracked even for a source with no prior state.
        MobState sourceState = STATES.computeIfAbsent(source, k -> new MobState());
        long now = source.level().getGameTime();
        if (now < sourceState.lastAlertTime + ZHEConfig.groupAlertCooldownTicks) {
            return;
        }
        // Start the cooldown whether or not any bystander is found, so repeated sightings can't
        // force a scan every time.
        sourceState.lastAlertTime = now;
        Vec3 pos = player.position();
        // Example: groupAlertMaxMobs 3 alerts at most three bystanders; 0 alerts none.
        int budget = ZHEConfig.groupAlertMaxMobs;
        // PathfinderMob (not Mob): bystanders must be able to run the investigation goal.
        for (PathfinderMob other : source.level().getEntitiesOfClass(PathfinderMob.class,
                source.getBoundingBox().inflate(ZHEConfig.groupAlertRadius),
                m -> m != source
                        && m.getTarget() == null
                        && isAffected(m)
                        && !HordesCompat.isHordeMob(m))) {
            // Post-decrement: the check passes while the budget was positive, so exactly that many
            // mobs are alerted.
            if (budget-- <= 0) {
                break;
            }
            MobState state = STATES.computeIfAbsent(other, k -> new MobState());
            state.lastSeenPos = pos;
            // lightDrawn is left as it is, so a bystander already lured by light keeps the lure
            // speed.
            state.investigate = true;
        }
    }

    /**
     * Accept a target as trusted: reset the unseen counter and never auto-drop it. Shared by the
     * Zombie Awareness and Enhanced AI grants.
     */
    private static void grantTrusted(Mob mob) {
        MobState state = STATES.computeIfAbsent(mob, k -> new MobState());
        state.unseenTicks = 0;
        // Set here and cleared only by a later sighting by the mob itself in onChangeTarget.
        state.externallyTrusted = true;
        // The mob locked on through someone else's perception — no trail to chase.
        state.investigate = false;
        state.lightDrawn = false;
    }

    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Post event) {
        if (!ZHEConfig.enabled) {
            return;
        }
        // This tick serves both line-of-sight retention and the amputation blindness; bail early
        // when neither is active.
        boolean losRetention = ZHEConfig.requireLos && ZHEConfig.loseTargetTicks > 0;
        // Blindness only needs this tick while the amputation integration is active.
        if (!losRetention && !AmputationCompat.isActive()) {
            return;
        }
        if (!(event.getEntity() instanceof Mob mob) || mob.level().isClientSide) {
            return;
        }

        // Sampled (plus a per-entity offset) rather than every tick to keep raycasts cheap and
        // spread over the ticks.
        int interval = ZHEConfig.losCheckInterval;
        // Example: interval 5 and entity id 3 check on ticks where tickCount % 5 == 2, so mobs
        // spread over the interval. losCheckInterval must be positive; zero throws
        // ArithmeticException.
        if ((mob.tickCount + mob.getId()) % interval != 0) {
            return;
        }

        // A mob beheaded while already chasing a player must drop that target too, not only be
        // refused new ones.
        if (mob.getTarget() instanceof Player player && isAffected(mob)) {
            if (AmputationCompat.isBlind(mob)) {
                mob.setTarget(null);
                return;
            }
            // Blindness is already handled; without retention there is nothing more to check.
            if (!losRetention) {
                return;
            }
            MobState state = STATES.computeIfAbsent(mob, k -> new MobState());
            if (state.externallyTrusted) {
                // Retained by another mod's grant; their senses decide when it lapses.
                return;
            }
            if (mob.getSensing().hasLineOfSight(player)) {
                state.unseenTicks = 0;
                // Track the player while visible so a later search starts from here.
                state.lastSeenPos = player.position();
                return;
            }
            // Counted in ticks, not samples. Example: interval 5 and loseTargetTicks 60 drop the
            // target on the twelfth consecutive unseen sample.
            state.unseenTicks += interval;
            if (state.unseenTicks >= ZHEConfig.loseTargetTicks) {
                // Reset so a target acquired later starts a fresh count.
                state.unseenTicks = 0;
                // Lost sight for too long: clear the target; re-acquiring goes through the gate again.
                mob.setTarget(null);
            }
        }
    }

    // ==== Searching: go to the last place the player was seen ====

    /**
     * Adds {@link InvestigateGoal} to every affected pathfinding mob joining a server level.
     */
    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().isClientSide) {
            return;
        }
        // isAffected is evaluated once at join, so later config changes don't add or remove the
        // goal on mobs already in the level.
        if (event.getEntity() instanceof PathfinderMob mob && isAffected(mob)) {
            mob.goalSelector.addGoal(INVESTIGATE_GOAL_PRIORITY, new InvestigateGoal(mob));
        }
    }

    /** Where this mob should go search, or null if it has no lead (including a trusted grant). */
    static Vec3 getInvestigationPos(Mob mob) {
        MobState s = STATES.get(mob);
        // A trusted grant or a finished search clears investigate, so this returns null even while
        // lastSeenPos is still set.
        return s != null && s.investigate ? s.lastSeenPos : null;
    }

    /** Move speed for the current lead: the lure speed if drawn by light, else the search default. */
    static double getInvestigationSpeed(Mob mob) {
        MobState s = STATES.get(mob);
        return s != null && s.lightDrawn ? ZHEConfig.lightAttractSpeed : ZHEConfig.searchSpeed;
    }

    /**
     * Called by {@link InvestigateGoal#stop()}: ending a search consumes the lead and the light flag.
     */
    static void clearInvestigation(Mob mob) {
        // get rather than computeIfAbsent, so clearing never creates state.
        MobState s = STATES.get(mob);
        if (s != null) {
            s.investigate = false;
            s.lightDrawn = false;
        }
    }

    /**
     * At night, a player holding a light or standing in enough light draws nearby idle affected
     * mobs that can see them to come investigate, at the faster lure speed. Sampled every 60 ticks
     * per player (offset by id) and capped at 8 line-of-sight checks per scan.
     */
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!ZHEConfig.enabled || !ZHEConfig.lightEnabled || !ZHEConfig.lightAttractEnabled
                || !ZHEConfig.searchEnabled || ZHEConfig.lightAttractRadius <= 0.0D) {
            return;
        }
        Player player = event.getEntity();
        Level level = player.level();
        // Example: a player with id 7 is checked when tickCount + 7 is a multiple of 60, about
        // every 3 seconds.
        if (level.isClientSide || (player.tickCount + player.getId()) % 60 != 0) {
            return;
        }
        if (player.isCreative() || player.isSpectator() || !player.isAlive() || level.isDay()) {
            return; // no light lure during the day
        }
        // Lit = a held light emitter OR enough raw light at the player's position.
        boolean glowing = isHoldingLight(player)
                || level.getMaxLocalRawBrightness(player.blockPosition()) >= ZHEConfig.lightAttractAmbientLight;
        if (!glowing) {
            return;
        }
        Vec3 pos = player.position();
        // Caps line-of-sight raycasts per scan; mobs already investigating don't consume it.
        int raycastBudget = 8;
        for (PathfinderMob mob : level.getEntitiesOfClass(PathfinderMob.class,
                player.getBoundingBox().inflate(ZHEConfig.lightAttractRadius),
                m -> m.getTarget() == null && isAffected(m)
                        && !HordesCompat.isHordeMob(m) && !AmputationCompat.isBlind(m))) {
            MobState s = STATES.computeIfAbsent(mob, k -> new MobState());
            // Mobs already on a trail are skipped without a raycast; those on an alert or
            // lost-target trail keep it unchanged.
            if (s.investigate) {
                // A mob already lured by light follows the light's new position.
                if (s.lightDrawn) {
                    // When the player has moved, InvestigateGoal.tick sees an unequal position and
                    // restarts its search window.
                    s.lastSeenPos = pos;
                }
                continue;
            }
            // Checked after the investigate skip, so mobs already lured by light keep following
            // even once the budget is spent.
            if (raycastBudget <= 0) {
                break;
            }
            raycastBudget--;
            // A direct raycast, not the per-tick Sensing check used elsewhere.
            if (!mob.hasLineOfSight(player)) {
                continue; // light behind a wall draws nothing
            }
            s.lastSeenPos = pos;
            s.investigate = true;
            // Marks the lead as a light lure, so InvestigateGoal moves at lightAttractSpeed.
            s.lightDrawn = true;
        }
    }

    private static boolean isHoldingLight(Player player) {
        return emitsLight(player.getMainHandItem()) || emitsLight(player.getOffhandItem());
    }

    private static boolean emitsLight(ItemStack stack) {
        // Only block items count, judged by the light emission of the block's default state.
        return !stack.isEmpty() && stack.getItem() instanceof BlockItem bi
                && bi.getBlock().defaultBlockState().getLightEmission() >= ZHEConfig.heldLightMinEmission;
    }

    private static boolean isAffected(Mob mob) {
        // Zombified piglins are zombies too, so their own switch is checked first.
        if (mob instanceof ZombifiedPiglin) {
            return ZHEConfig.affectZombifiedPiglins;
        }
        if (mob instanceof Zombie) {
            return true;
        }
        if (ZHEConfig.affectAllMonsters && mob instanceof Monster) {
            return true;
        }
        // isEmpty short-circuits the lookup when no extra types are configured.
        return !ZHEConfig.extraTypes.isEmpty() && ZHEConfig.extraTypes.contains(mob.getType());
    }

    /**
     * The full visibility decision, cheap rejections first and the raycast last:
     * <ol>
     *   <li>a beheaded mob notices nothing ({@code headlessMobsAreBlind});</li>
     *   <li>field of view — a close player who isn't sneaking is heard; otherwise the player must be
     *       inside the mob's view cone;</li>
     *   <li>light and concealment scale the follow range (never below {@link #MIN_DETECTION_RANGE});
     *       a player beyond it isn't noticed;</li>
     *   <li>line of sight;</li>
     *   <li>sneaking — a random miss chance that grows with distance; after a miss the mob stays
     *       blind to that player until the retry cooldown runs out.</li>
     * </ol>
     */
    private static boolean canNotice(Mob mob, Player player) {
        if (AmputationCompat.isBlind(mob)) {
            return false;
        }
        double distSqr = mob.distanceToSqr(player);
        boolean sneaking = player.isShiftKeyDown()
                || (ZHEConfig.concealmentEnabled && player.isVisuallyCrawling());
        if (ZHEConfig.fovEnabled) {
            // Close and not sneaking: heard even outside the view cone.
            boolean heard = !sneaking && distSqr <= ZHEConfig.nearDetectionRangeSqr;
            if (!heard && !isInFov(mob, player)) {
                return false;
            }
        }
        // Visibility multiplier on the follow range, also reused for the sneak miss chance below.
        double visMult = 1.0D;
        if (ZHEConfig.lightEnabled) {
            visMult = lightMultiplier(mob, player);
        }
        if (ZHEConfig.concealmentEnabled) {
            visMult *= concealmentMultiplier(player);
        }
        // At full visibility or better, the range is not checked here.
        if (visMult < 1.0D) {
            // Example: follow range 35 and visMult 0.5 allow 17.5 blocks; visMult 0.05 gives 1.75,
            // which is raised to the floor of 2.
            double maxDist = Math.max(
                    mob.getAttributeValue(Attributes.FOLLOW_RANGE) * visMult, MIN_DETECTION_RANGE);
            if (distSqr > maxDist * maxDist) {
                return false;
            }
        }
        if (ZHEConfig.requireLos && !mob.getSensing().hasLineOfSight(player)) {
            return false;
        }
        if (ZHEConfig.sneakEnabled && sneaking) {
            MobState state = STATES.computeIfAbsent(mob, k -> new MobState());
            long now = mob.level().getGameTime();

            // Already missed this sneaking player: stay blind to them until the retry cooldown ends.
            if (now < state.sneakBlockedUntil && player.getUUID().equals(state.sneakBlockedPlayer)) {
                return false;
            }

            // Miss chance goes from sneakMissChanceClose at point-blank to sneakMissChanceFar at the
            // (visibility-scaled) detection limit.
            double range = Math.max(mob.getAttributeValue(Attributes.FOLLOW_RANGE) * visMult, MIN_DETECTION_RANGE);
            // Example: range 16 and distance 8 give t = 0.5, halfway between the two chances. Any
            // distance beyond the range clamps to the far chance.
            double t = Mth.clamp(Math.sqrt(distSqr) / range, 0.0D, 1.0D);
            double missChance = Mth.lerp(t, ZHEConfig.sneakMissChanceClose, ZHEConfig.sneakMissChanceFar);
            // Every attempt rolls anew; the cooldown stops the mob from re-rolling each tick until
            // it succeeds.
            if (mob.getRandom().nextDouble() < missChance) {
                // Example: a cooldown of 40 and a miss at game time 1000 keep the mob blind to
                // this player until 1040.
                state.sneakBlockedUntil = now + ZHEConfig.sneakRetryCooldownTicks;
                state.sneakBlockedPlayer = player.getUUID();
                return false;
            }
        }
        return true;
    }

    // In daylight under open sky the mob's sight is scaled by dayVisionMultiplier. Unless the
    // player holds a light, raw light 0..15 at the player maps onto [darknessVisionMultiplier, 1.0];
    // the smaller of the two factors wins.
    private static double lightMultiplier(Mob mob, Player player) {
        double mult = 1.0D;
        Level level = mob.level();
        // The sky check uses the mob's position, so this daylight factor applies to a mob under
        // open sky wherever the player is.
        if (level.isDay() && ZHEConfig.dayVisionMultiplier < 1.0D && level.canSeeSky(mob.blockPosition())) {
            mult = ZHEConfig.dayVisionMultiplier;
        }
        // A held light cancels the darkness penalty but not the daylight one.
        if (!isHoldingLight(player)) {
            int light = level.getMaxLocalRawBrightness(player.blockPosition());
            // Example: darknessVisionMultiplier 0.2 and light 6 give 0.2 + 0.8 * 0.4 = 0.52. Light
            // 15 always gives 1.0.
            double darkMult = Mth.lerp(light / 15.0D, ZHEConfig.darknessVisionMultiplier, 1.0D);
            mult = Math.min(mult, darkMult);
        }
        return mult;
    }

    // Factors compose multiplicatively: foliage (at the eyes, else at the feet) times crawling.
    private static double concealmentMultiplier(Player player) {
        double mult = 1.0D;
        Level level = player.level();
        // Foliage at eye level takes precedence over foliage at the feet.
        if (isConcealing(level.getBlockState(BlockPos.containing(player.getEyePosition())))) {
            mult *= ZHEConfig.foliageEyesMultiplier;
        } else if (isConcealing(level.getBlockState(player.blockPosition()))) {
            mult *= ZHEConfig.foliageFeetMultiplier;
        }
        // Crawling stacks with foliage.
        if (player.isVisuallyCrawling()) {
            // Crawling also counts as sneaking in canNotice, so it shrinks the range and enables
            // the sneak miss chance.
            mult *= ZHEConfig.crawlMultiplier;
        }
        return mult;
    }

    private static boolean isConcealing(BlockState state) {
        // Bushes and leaves always conceal; the concealing tag adds more blocks.
        return state.getBlock() instanceof BushBlock
                || state.getBlock() instanceof LeavesBlock
                || state.is(CONCEALING);
    }

    private static boolean isInFov(Mob mob, LivingEntity target) {
        // The view vector is unit length, so dividing the dot product by len gives the cosine.
        Vec3 look = mob.getViewVector(1.0F);
        double dx = target.getX() - mob.getX();
        // The vertical offset is taken eye to eye; the horizontal offsets use entity positions.
        double dy = target.getEyeY() - mob.getEyeY();
        double dz = target.getZ() - mob.getZ();
        double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // Avoids dividing by nearly zero; a player at the mob's own position counts as in view.
        if (len < 1.0E-4D) {
            return true;
        }
        double cos = (look.x * dx + look.y * dy + look.z * dz) / len;
        // Example: cosHalfFov 0.5 accepts up to 60 degrees either side of the look direction, a
        // 120-degree cone.
        return cos >= ZHEConfig.cosHalfFov;
    }
}
