/*
 * Checks which mobs the target gate covers and what hides a player from a gated zombie: walls,
 * field of view, light, concealing blocks, crawling, sneaking misses, game modes and retaliation.
 * Each case starts from TestHost's default config with a zombie at (0.5, 64, 0.5) facing +z. takes
 * asks a mob to target a player and reports whether the target stayed set. Every configure call
 * rebuilds the file from the defaults, so a setting lasts only until the next call. The distances
 * are chosen around the 35-block base range that the inline comments scale.
 */
package com.ralrotix.zombiehaveeyes;

import static com.ralrotix.zombiehaveeyes.TestHost.takes;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;

import org.junit.jupiter.api.Test;

/** Which mobs are gated, the target gate, and retaliation. Day, open sky. */
class GateTest extends TestHost {

    @Test
    void onlyAffectedMobsAreGated() {
        Player player = TestHost.player(level, 0.5, 8.5);
        TestHost.wall(level, 4);
        Skeleton skeleton = TestHost.spawn(new Skeleton(level), 2.5, 0.5);
        ZombifiedPiglin piglin = TestHost.spawn(new ZombifiedPiglin(level), -1.5, 0.5);
        // By default neither skeletons nor zombified piglins are gated, so both take the player
        // hidden behind the wall.
        assertTrue(takes(skeleton, player));
        assertTrue(takes(piglin, player));
        TestHost.configure("extraMobs = [\"minecraft:skeleton\"]", "affectZombifiedPiglins = true");
        // extraMobs adds the skeleton by id and affectZombifiedPiglins opts piglins in, so both
        // now refuse the hidden player.
        assertFalse(takes(skeleton, player));
        assertFalse(takes(piglin, player));
        // This call resets extraMobs to empty, so affectAllMonsters alone is what gates the
        // skeleton here.
        TestHost.configure("affectAllMonsters = true");
        assertFalse(takes(skeleton, player));
    }

    @Test
    void fieldOfViewHidesPlayersBehindUnlessHeardClose() {
        TestHost.configure("fovEnabled = true");
        Player ahead = TestHost.player(level, 0.5, 8.5);
        Player behind = TestHost.player(level, 0.5, -7.5);
        Player close = TestHost.player(level, 0.5, -1.5);
        assertTrue(takes(zombie, ahead));
        // Eight blocks behind, outside the view cone, this player is refused even in open ground.
        assertFalse(takes(zombie, behind));
        // Two blocks behind, the player is heard even though it is out of view.
        assertTrue(takes(zombie, close));
        close.setShiftKeyDown(true);
        // Sneaking silences the close player, so it is refused as well.
        assertFalse(takes(zombie, close));
    }

    @Test
    void lightScalesTheRangeDownToTheFloor() {
        // The player is 19 blocks away: inside the 22-block night range, outside the 17.5-block
        // roofed range.
        Player player = TestHost.player(level, 0.5, 19.5);
        level.setDayTime(18000);
        // Night sky light 4 at the player: 35 * 0.63 = 22 blocks.
        assertTrue(takes(zombie, player));
        // Roofed, light 0: 35 * 0.5 = 17.5 blocks.
        TestHost.place(level, Blocks.STONE, 0.5, 80, 19.5);
        assertFalse(takes(zombie, player));
        player.setMainHandItem(new ItemStack(new BlockItem(Blocks.TORCH)));
        // A torch in the main hand lights the roofed player, bringing 19 blocks back in range.
        assertTrue(takes(zombie, player));
        // The sun still blinds a zombie under open sky: 35 * 0.35 = 12.25 blocks.
        level.setDayTime(0);
        // The torch is still held, yet the 12.25-block day range falls short of 19 blocks.
        assertFalse(takes(zombie, player));
        // 35 * 0.05 = 1.75 blocks, raised to the floor of 2.
        TestHost.configure("dayVisionMultiplier = 0.05");
        // z 2.4 puts the player 1.9 blocks away, inside the floor of 2. z 3.0 puts it 2.5 blocks
        // away, outside.
        player.setPos(0.5, 64, 2.4);
        assertTrue(takes(zombie, player));
        player.setPos(0.5, 64, 3.0);
        assertFalse(takes(zombie, player));
    }

    @Test
    void foliageTaggedBlocksAndCrawlingConceal() {
        // Light and sneaking are off, so only concealment scales the range.
        TestHost.configure("lightEnabled = false", "sneakEnabled = false");
        Player player = TestHost.player(level, 0.5, 27.5);
        assertTrue(takes(zombie, player));
        // Leaves at the feet: 35 * 0.75 = 26.25 blocks.
        TestHost.place(level, Blocks.OAK_LEAVES, 0.5, 64, 27.5);
        // At 27 blocks the player is inside the plain 35-block range but beyond 26.25.
        assertFalse(takes(zombie, player));
        // Crawling: 35 * 0.6 = 21 blocks.
        player.setPos(0.5, 64, 22.5);
        // At 22 blocks, away from the leaves, the player is seen. Crawling cuts the range to 21,
        // just short.
        assertTrue(takes(zombie, player));
        player.setCrawling(true);
        assertFalse(takes(zombie, player));
        player.setCrawling(false);
        // Eyes in tall grass, then in cobweb, which only the test datapack's concealing tag lists:
        // 35 * 0.4 = 14 blocks.
        player.setPos(0.5, 64, 15.5);
        TestHost.place(level, Blocks.TALL_GRASS, 0.5, 65, 15.5);
        // At 15 blocks the player is past the 14-block range for eyes in a concealing block.
        assertFalse(takes(zombie, player));
        TestHost.place(level, Blocks.COBWEB, 0.5, 65, 15.5);
        assertFalse(takes(zombie, player));
    }

    @Test
    void aMissedSneakingPlayerStaysUnseenThroughTheRetryCooldown() {
        Player player = TestHost.player(level, 0.5, 8.5);
        player.setShiftKeyDown(true);
        TestHost.configure("sneakMissChanceClose = 0.0", "sneakMissChanceFar = 0.0");
        // With both miss chances at 0, a sneaking player in plain view is seen.
        assertTrue(takes(zombie, player));
        TestHost.configure("sneakMissChanceClose = 1.0", "sneakMissChanceFar = 1.0");
        // A chance of 1 makes the roll miss at any distance.
        assertFalse(takes(zombie, player));
        TestHost.configure("sneakMissChanceClose = 0.0", "sneakMissChanceFar = 0.0");
        // Back at chance 0 the player is still refused, so the miss holds until the retry cooldown
        // ends.
        assertFalse(takes(zombie, player));
        TestHost.tick(level, 60);
        // After 60 ticks the cooldown is over, and the new roll at chance 0 sees the player.
        assertTrue(takes(zombie, player));
    }

    @Test
    void creativeAndSpectatorPlayersOtherTargetsAndTheSameTargetPass() {
        TestHost.wall(level, 4);
        Player player = TestHost.player(level, 0.5, 8.5);
        player.setCreative(true);
        // The creative player is behind the wall yet passes the gate.
        assertTrue(takes(zombie, player));
        player.setCreative(false);
        player.setSpectator(true);
        assertTrue(takes(zombie, player));
        // A non-player target behind the wall is not gated either.
        assertTrue(takes(zombie, TestHost.spawn(new Skeleton(level), 0.5, 8.5)));
        zombie.setTarget(player);
        player.setSpectator(false);
        // The zombie already holds this player. A change-target event for that same target, posted
        // directly once the player is back in survival, is left uncancelled.
        assertFalse(NeoForge.EVENT_BUS.post(new LivingChangeTargetEvent(zombie, player)).isCanceled());
    }

    @Test
    void aHurtZombieRetaliatesUnseenUntilTheMemoryRunsOut() {
        TestHost.wall(level, 4);
        Player player = TestHost.player(level, 0.5, 8.5);
        zombie.setLastHurtByMob(player);
        TestHost.tick(level, 100);
        // Being hurt lets the zombie take the hidden player at tick 100, and one tick later no
        // longer does, so the memory ends between tick 100 and tick 101.
        assertTrue(takes(zombie, player));
        TestHost.tick(level, 1);
        assertFalse(takes(zombie, player));
    }
}
