// Stand-in for the game and its loader starting the mod: the example start, and the tests' way in.
package net.neoforged.fml;

import com.ralrotix.zombiehaveeyes.ZombieHaveEyes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.BusBuilder;

public final class StandInLauncher {

    private StandInLauncher() {
    }

    /**
     * Does the loader's part: reports the mod and {@code otherModIds} as loaded, constructs the mod
     * with its mod bus and container, then loads its config (posting Loading).
     */
    public static ModContainer start(Collection<String> otherModIds) {
        List<String> loaded = new ArrayList<>(otherModIds);
        loaded.add(ZombieHaveEyes.MOD_ID);
        ModList.get().setLoaded(loaded);
        ModContainer container = new ModContainer(ZombieHaveEyes.MOD_ID, BusBuilder.builder().build());
        new ZombieHaveEyes(container.getEventBus(), container);
        container.loadConfigs(false);
        return container;
    }

    /** Arguments: ids of other mods for the host to report as loaded. */
    public static void main(String[] args) {
        start(List.of(args));
        Level level = new Level();
        // A wall at z = 6 from x = 2 to 6, three blocks high.
        for (int x = 2; x <= 6; x++) {
            for (int y = 64; y <= 66; y++) {
                level.setBlock(new BlockPos(x, y, 6), Blocks.STONE.defaultBlockState());
            }
        }
        Zombie zombie = new Zombie(level);
        zombie.setPos(0.5, 64, 0.5);
        Player player = new Player(level);
        level.addFreshEntity(zombie);
        level.addFreshEntity(player);

        player.setPos(4.5, 64, 10.5);
        zombie.setTarget(player);
        report(level, zombie, "player behind the wall, zombie tries to target them");
        player.setPos(0.5, 64, 10.5);
        zombie.setTarget(player);
        report(level, zombie, "player steps into view, zombie tries to target them");
        player.setPos(4.5, 64, 10.5);
        report(level, zombie, "player steps behind the wall again");
        for (int i = 1; i <= 80; i++) {
            level.tick();
            if (i % 10 == 0) {
                report(level, zombie, "ticking");
            }
        }
    }

    private static void report(Level level, Zombie zombie, String step) {
        System.out.printf("[tick %d] %s: zombie at %s, target: %s%n", level.getGameTime(), step,
                zombie.position(), zombie.getTarget() == null ? "none" : "the player");
    }
}
