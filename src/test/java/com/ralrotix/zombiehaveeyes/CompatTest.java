/*
 * Checks the four optional-mod compatibility layers: Zombie Awareness, Enhanced AI, The Hordes and
 * Mob Amputation. Each test calls report to mark mods as loaded, which rebuilds the mod list and
 * reruns every layer's init. It then drives the zombie that TestHost places at (0.5, 64, 0.5)
 * facing +z. The AfterEach resets the list to this mod alone. Tests run in method-name order,
 * which puts the Mob Amputation case first.
 */
package com.ralrotix.zombiehaveeyes;

import static com.ralrotix.zombiehaveeyes.TestHost.takes;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.astryxion.mobamputation.common.Limb;
import com.astryxion.mobamputation.common.core.EventHandlerServer;
import com.corosus.zombieawareness.ZombieAwarenessCaller;

import insane96mcp.enhancedai.EnhancedAiCaller;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.ModList;
import net.smileycorp.hordes.HordeGoal;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The compat layers and their detection at start. A player hidden behind a wall, one in view. */
@TestMethodOrder(MethodOrderer.MethodName.class)
class CompatTest extends TestHost {

    /**
     * Ahead of the zombie at z 8.5, but the wall at z 4 lies between them, so a gated zombie
     * refuses this player.
     */
    private Player hidden;
    /**
     * At z -7.5, behind the zombie with nothing in between. Field of view is off unless
     * configured, so this player counts as seen.
     */
    private Player inView;

    @BeforeEach
    void players() {
        hidden = TestHost.player(level, 0.5, 8.5);
        inView = TestHost.player(level, 0.5, -7.5);
        TestHost.wall(level, 4);
    }

    /**
     * Reporting no other mods reruns every init with only this mod loaded, so a layer switched on
     * by one test is off again for the next.
     */
    @AfterEach
    void onlyThisMod() {
        report();
    }

    /** Reports this mod and {@code others} as loaded, then runs the detections as the constructor does. */
    private static void report(String... others) {
        // Copied into a mutable list because List.of is immutable and this mod's id still has to
        // be added.
        List<String> loaded = new ArrayList<>(List.of(others));
        loaded.add(ZombieHaveEyes.MOD_ID);
        // The mod list is set before the inits run, since each layer decides from the list when
        // its init is called.
        ModList.get().setLoaded(loaded);
        ZACompat.init();
        EAICompat.init();
        HordesCompat.init();
        AmputationCompat.init();
    }

    @Test
    void eachReportedModIsDetectedWithALogLine() {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The PrintStream flushes automatically, so every line written during report is already in
        // the buffer when it is read below.
        System.setErr(new PrintStream(log, true));
        try {
            report("zombieawareness", "enhancedai", "hordes", "mobamputation");
        } finally {
            // Restored in finally, so an init that throws cannot leave later tests writing into
            // the buffer.
            System.setErr(err);
        }
        for (String mod : List.of("Zombie Awareness", "Enhanced AI", "The Hordes", "Mob Amputation")) {
            // Each layer logs its display name followed by "detected". The mod name is the failure
            // message, so a failure shows which line was missing.
            assertTrue(log.toString().contains(mod + " detected"), mod);
        }
    }

    @Test
    void zombieAwarenessAndEnhancedAiTargetsAreGatedOrTrusted() {
        // Both mods are reported, but their modes are at the default, so targets set from their
        // packages are still gated and the hidden player is refused.
        report("zombieawareness", "enhancedai");
        ZombieAwarenessCaller.target(zombie, hidden);
        EnhancedAiCaller.target(zombie, hidden);
        assertNull(zombie.getTarget());

        // With TRUSTED, a target set from that mod's package skips the sight check.
        TestHost.configure("zombieAwarenessMode = \"TRUSTED\"", "enhancedAiMode = \"TRUSTED\"");
        ZombieAwarenessCaller.target(zombie, hidden);
        // After 100 ticks the trusted Zombie Awareness target is still held, so the chase rules do
        // not drop it either.
        TestHost.tick(level, 100);
        assertSame(hidden, zombie.getTarget());
        zombie.setTarget(null);
        EnhancedAiCaller.target(zombie, hidden);
        assertSame(hidden, zombie.getTarget());
        zombie.setTarget(null);
        // takes sets the target from this package, which neither mode trusts, so the hidden player
        // is refused. Trust follows the caller's package, not the mob.
        assertFalse(takes(zombie, hidden));

        // Once the mods are no longer reported, the TRUSTED modes left in the config have no
        // effect and both callers are gated again.
        report();
        ZombieAwarenessCaller.target(zombie, hidden);
        EnhancedAiCaller.target(zombie, hidden);
        assertNull(zombie.getTarget());
    }

    @Test
    void hordeZombiesAreLeftOutOfAlertsAndLures() {
        report("hordes");
        // Both zombies stand two blocks from the alerting zombie, on either side, so only the
        // HordeGoal sets them apart.
        Zombie horde = TestHost.zombie(level, 2.5, 0.5);
        // A goal from The Hordes' package marks this zombie as a wave mob. Its canUse is false, so
        // the goal itself never runs.
        horde.goalSelector.addGoal(1, new HordeGoal());
        Zombie beside = TestHost.zombie(level, -1.5, 0.5);
        zombie.setTarget(inView);
        // Setting a target alerts the idle zombie nearby with the player's position, while the
        // horde zombie gets nothing.
        assertEquals(inView.position(), VisionHandler.getInvestigationPos(beside));
        assertNull(VisionHandler.getInvestigationPos(horde));

        level.setDayTime(18000);
        inView.setMainHandItem(new ItemStack(new BlockItem(Blocks.TORCH)));
        // Day time 18000 is midnight, and 60 ticks is one lure scan of each player. The torch in
        // hand still gives the horde zombie no spot.
        TestHost.tick(level, 60);
        assertNull(VisionHandler.getInvestigationPos(horde));
    }

    /** Runs first: as in the game, the detection runs once and the map it finds stays. */
    @Test
    void aBeheadedZombieIsBlindWhileMobAmputationIsLoadedAndTheSettingIsOn() {
        // The mod is not reported yet, so a head bit in the map has no effect and the player in
        // view is still taken.
        EventHandlerServer.DETACHED_LIMBS.put(zombie, Limb.HEAD.bit());
        assertTrue(takes(zombie, inView));
        report("mobamputation");
        zombie.setTarget(inView);
        // Masks are built from Limb.bit: LEFT_ARM is 1 << 0 = 1 and HEAD is 1 << 2 = 4, so 5 means
        // head and left arm gone.
        EventHandlerServer.DETACHED_LIMBS.put(zombie, Limb.HEAD.bit() | Limb.LEFT_ARM.bit());
        TestHost.tick(level, 5);
        assertNull(zombie.getTarget());
        zombie.setLastHurtByMob(inView);
        // Even after the player hurts it, the blind zombie refuses the player, unlike the
        // retaliation case in GateTest.
        assertFalse(takes(zombie, inView));

        // Mask 1, left arm only: the zombie can see, because only the head bit blinds.
        EventHandlerServer.DETACHED_LIMBS.put(zombie, Limb.LEFT_ARM.bit());
        assertTrue(takes(zombie, inView));
        EventHandlerServer.DETACHED_LIMBS.put(zombie, Limb.HEAD.bit());
        // With the setting off, a zombie with only the head bit set sees again.
        TestHost.configure("headlessMobsAreBlind = false");
        assertTrue(takes(zombie, inView));
    }
}
