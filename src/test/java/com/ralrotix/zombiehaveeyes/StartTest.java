/*
 * Checks the mod as TestHost's static block starts it, and the config file it writes and corrects.
 * This class does not extend TestHost: it builds its own level and zombie, and its first use of a
 * TestHost member runs that static start. The second test leaves edited values in the file, so the
 * AfterEach rewrites the defaults and reloads them.
 */
package com.ralrotix.zombiehaveeyes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Set;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The mod as the host starts it, and its config file. */
class StartTest {

    @AfterEach
    void defaults() {
        TestHost.configure();
    }

    @Test
    void startedModGatesTargetsAndAddsTheSearchGoal() {
        Level level = TestHost.level(0);
        Zombie zombie = TestHost.zombie(level, 0.5, 0.5);
        Player hidden = TestHost.player(level, 0.5, 8.5);
        Player inView = TestHost.player(level, 0.5, -7.5);
        TestHost.wall(level, 4);
        // A zombie spawned after start already carries the InvestigateGoal, with no setup by the
        // test.
        assertTrue(zombie.goalSelector.getAvailableGoals().stream().anyMatch(w -> w.getGoal() instanceof InvestigateGoal));

        zombie.setTarget(hidden);
        // The test changes no config, yet the hidden player is refused: gating is live right after
        // start.
        assertNull(zombie.getTarget());
        zombie.setTarget(inView);
        assertSame(inView, zombie.getTarget());
    }

    @Test
    void configIsWrittenWithDefaultsAndReloadCorrectsEdits() throws Exception {
        // Deleting the file before a load makes the mod write it afresh, with defaults, section
        // headers and comments.
        Files.delete(TestHost.CONFIG_FILE);
        TestHost.CONTAINER.loadConfigs(true);
        String written = Files.readString(TestHost.CONFIG_FILE);
        assertTrue(written.contains("[lineOfSight]"));
        assertTrue(written.contains("loseTargetTicks = 40"));
        assertTrue(written.contains("#How long (in ticks, 20 = 1 second) a mob keeps chasing"));

        // Every edit is out of range or invalid: 5000 is over the cap, the speed is negative, the
        // angle is not a number, the mode is unknown, and one mob id is unregistered while another
        // is malformed.
        TestHost.configure("loseTargetTicks = 5000", "searchSpeed = -3.0", "fovDegrees = \"wide\"",
                "enhancedAiMode = \"SOMETIMES\"", "zombieAwarenessMode = \"TRUSTED\"", "fovEnabled = true",
                "extraMobs = [\"minecraft:skeleton\", \"minecraft:no_such_mob\", \"Not An Id\"]");
        // 5000 is clamped to 1200 and -3.0 is raised to 0.1. The angle falls back to a default
        // whose half-angle cosine is 0.5, a 120-degree cone. SOMETIMES becomes GATED.
        assertEquals(1200, ZHEConfig.loseTargetTicks);
        assertEquals(0.1, ZHEConfig.searchSpeed);
        assertEquals(0.5, ZHEConfig.cosHalfFov, 1e-9);
        assertFalse(ZHEConfig.eaTrusted);
        assertTrue(ZHEConfig.zaTrusted);
        assertTrue(ZHEConfig.fovEnabled);
        // The unregistered id is left out of the baked types but stays in the file. The malformed
        // id is removed from both.
        assertEquals(Set.of(EntityType.SKELETON), ZHEConfig.extraTypes);
        String corrected = Files.readString(TestHost.CONFIG_FILE);
        assertTrue(corrected.contains("loseTargetTicks = 1200"));
        assertTrue(corrected.contains("extraMobs = [\"minecraft:skeleton\", \"minecraft:no_such_mob\"]"));
        assertTrue(corrected.contains("enhancedAiMode = \"GATED\""));

        // The Loading event bakes as the Reloading one does.
        Files.writeString(TestHost.CONFIG_FILE, TestHost.DEFAULTS);
        TestHost.CONTAINER.loadConfigs(false);
        // Loading the defaults again resets the baked values to 40 ticks and an empty extra-type
        // set.
        assertEquals(40, ZHEConfig.loseTargetTicks);
        assertTrue(ZHEConfig.extraTypes.isEmpty());
    }
}
