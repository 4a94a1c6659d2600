/*
 * Covers what follows the target gate: a chasing zombie losing an unseen player, the search of the
 * last seen spot, alerts sent to idle zombies, and the lure of light at night. Tests read each
 * zombie's search spot through VisionHandler.getInvestigationPos, which is null when there is
 * none. They advance the world with level.tick or TestHost.tick. Zombies cover 0.23 blocks a tick
 * here, and the distance checks rely on that.
 */
package com.ralrotix.zombiehaveeyes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** Losing sight, searching, group alerts and the light lure. */
class SearchTest extends TestHost {

    @Test
    void aChasingZombieGivesUpAfterLoseTargetTicksUnseen() {
        // loseTargetTicks 0 stops the chase from ever giving up: the player is still held after
        // 100 ticks unseen.
        TestHost.configure("loseTargetTicks = 0");
        Player player = TestHost.player(level, 0.5, 8.5);
        zombie.setTarget(player);
        TestHost.wall(level, 4);
        TestHost.tick(level, 100);
        assertSame(player, zombie.getTarget());
        // The default of 40 returns. The target is held after 35 more ticks and gone by 45, so the
        // count starts after the reload, not from the 100 ticks already spent unseen.
        TestHost.configure();
        TestHost.tick(level, 35);
        assertSame(player, zombie.getTarget());
        TestHost.tick(level, 10);
        assertNull(zombie.getTarget());
    }

    @Test
    void aZombieThatLostItsPlayerSearchesTheLastSeenSpotThenStops() {
        Player player = TestHost.player(level, 0.5, 12.5);
        zombie.setTarget(player);
        // Dropping the target right after setting it leaves the player's position as the spot to
        // search.
        zombie.setTarget(null);
        Vec3 spot = player.position();
        // 12 blocks at 0.23 a tick: arrived within 60 ticks, then it wanders around the spot.
        TestHost.tick(level, 60);
        Set<Vec3> visited = new HashSet<>();
        for (int i = 0; i < 140; i++) {
            level.tick();
            // 4 * sqrt(2), about 5.66, is the corner distance of a square reaching 4 blocks from
            // the spot along each axis, so the zombie stays inside that square.
            assertTrue(zombie.position().subtract(spot).length() <= 4 * Math.sqrt(2));
            visited.add(zombie.position());
        }
        // More than one distinct position shows the zombie wandered rather than standing on the
        // spot.
        assertTrue(visited.size() > 1);
        // The search spot is still set after 200 ticks.
        assertEquals(spot, VisionHandler.getInvestigationPos(zombie));
        // The goal started on the first tick, so searchTimeTicks (200) run out on tick 201.
        level.tick();
        assertNull(VisionHandler.getInvestigationPos(zombie));
        Vec3 stopped = zombie.position();
        TestHost.tick(level, 20);
        // Once the search ends, the zombie stops: 20 more ticks leave its position unchanged.
        assertEquals(stopped, zombie.position());
    }

    @Test
    void aZombieThatNoticesAPlayerSendsAnIdleZombieBehindAWallToItsPosition() {
        Player player = TestHost.player(level, 0.5, 8.5);
        Zombie behind = TestHost.zombie(level, 0.5, -8.5);
        TestHost.wall(level, -4);
        zombie.setTarget(player);
        // The alert passes through the wall at z -4 and carries the player's position, not that of
        // the zombie raising it.
        assertEquals(player.position(), VisionHandler.getInvestigationPos(behind));
        TestHost.tick(level, 40);
        // Ending past z -3 puts the alerted zombie beyond the wall's line at z -4.
        assertTrue(behind.getZ() > -3);
    }

    @Test
    void groupAlertsAreOffAtRadiusZeroCappedAndRateLimited() {
        Player player = TestHost.player(level, 0.5, 8.5);
        Zombie first = TestHost.zombie(level, 4.5, 0.5);
        Zombie second = TestHost.zombie(level, -3.5, 0.5);
        // Radius 0 turns alerts off, though both zombies stand only 4 blocks from the alerting
        // zombie.
        TestHost.configure("groupAlertRadius = 0.0");
        zombie.setTarget(player);
        assertEquals(0, alerted(first, second));
        // With the default radius and a cap of one zombie, only one of the two is alerted.
        TestHost.configure("groupAlertMaxMobs = 1");
        // Clearing and setting the target again counts as noticing the player anew.
        zombie.setTarget(null);
        zombie.setTarget(player);
        assertEquals(1, alerted(first, second));
        VisionHandler.clearInvestigation(first);
        VisionHandler.clearInvestigation(second);
        zombie.setTarget(null);
        zombie.setTarget(player);
        // With both spots cleared, a notice right after the last one alerts nobody: alerts are
        // rate limited.
        assertEquals(0, alerted(first, second));
        TestHost.tick(level, 100);
        zombie.setTarget(null);
        zombie.setTarget(player);
        // After 100 ticks the limit has passed, and the cap again lets exactly one zombie through.
        assertEquals(1, alerted(first, second));
    }

    private static long alerted(Zombie... zombies) {
        // Counts the zombies that currently hold a search spot.
        return Stream.of(zombies).filter(z -> VisionHandler.getInvestigationPos(z) != null).count();
    }

    @Test
    void atNightALightInHandDrawsAZombieThatFollowsIt() {
        level.setDayTime(18000);
        Player player = TestHost.player(level, 0.5, 16.5);
        // A torch in the offhand lures as well as one in the main hand.
        player.setOffhandItem(new ItemStack(new BlockItem(Blocks.TORCH)));
        // Each player is scanned once every 60 ticks.
        while (VisionHandler.getInvestigationPos(zombie) == null) {
            // Fails if no spot is set before game time 60, one full scan period.
            assertTrue(level.getGameTime() < 60);
            level.tick();
        }
        double z = zombie.getZ();
        TestHost.tick(level, 20);
        // lightAttractSpeed 0.65 times the zombie's 0.23 a tick.
        assertEquals(20 * 0.65 * 0.23, zombie.getZ() - z, 0.2);
        player.setPos(10.5, 64, 16.5);
        TestHost.tick(level, 60);
        // After the player moves 10 blocks sideways, the next scan moves the spot to the new
        // position.
        assertEquals(player.position(), VisionHandler.getInvestigationPos(zombie));
        TestHost.tick(level, 150);
        // The zombie ends inside the same search square, now around the moved player.
        assertTrue(zombie.position().subtract(player.position()).length() <= 4 * Math.sqrt(2));
    }

    @Test
    void noLureByDayOrThroughAWallButBrightLightAroundThePlayerLures() {
        Player player = TestHost.player(level, 0.5, 20.5);
        player.setMainHandItem(new ItemStack(new BlockItem(Blocks.TORCH)));
        TestHost.tick(level, 60);
        // By day the torch does not lure, even in open view 20 blocks away.
        assertNull(VisionHandler.getInvestigationPos(zombie));
        level.setDayTime(18000);
        TestHost.wall(level, 10);
        TestHost.tick(level, 60);
        // At night a wall at z 10 between zombie and player blocks the lure.
        assertNull(VisionHandler.getInvestigationPos(zombie));
        Zombie beyond = TestHost.zombie(level, 0.5, 40.5);
        player.setMainHandItem(ItemStack.EMPTY);
        TestHost.tick(level, 60);
        // With empty hands there is no held light, so the zombie 20 blocks past the player gets no
        // spot.
        assertNull(VisionHandler.getInvestigationPos(beyond));
        // A torch beside the player: light 13 there, above lightAttractAmbientLight 10.
        TestHost.place(level, Blocks.TORCH, 1.5, 64, 20.5);
        TestHost.tick(level, 60);
        assertEquals(player.position(), VisionHandler.getInvestigationPos(beyond));
    }
}
