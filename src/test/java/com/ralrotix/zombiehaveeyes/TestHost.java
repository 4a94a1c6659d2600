package com.ralrotix.zombiehaveeyes;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.BeforeEach;

/**
 * The mod started once per test run as the host starts it, its config file edited and reloaded,
 * and a few helpers to lay out the stand-in world. Tests that extend it start each case with the
 * default config and a zombie at (0.5, 64, 0.5) in a level at day.
 */
abstract class TestHost {

    static final Path CONFIG_FILE = Path.of("config", "zombiehaveeyes-common.toml");
    static final ModContainer CONTAINER;
    /** The file as the mod first wrote it. */
    static final String DEFAULTS;

    static {
        try {
            Files.deleteIfExists(CONFIG_FILE);
            CONTAINER = StandInLauncher.start(List.of());
            DEFAULTS = Files.readString(CONFIG_FILE);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    protected Level level;
    protected Zombie zombie;

    @BeforeEach
    void world() {
        configure();
        level = level(0);
        zombie = zombie(level, 0.5, 0.5);
    }

    /** Writes the default file with each "key = value" setting replaced, then reloads it. */
    static void configure(String... settings) {
        String text = DEFAULTS;
        for (String setting : settings) {
            String key = setting.substring(0, setting.indexOf(' '));
            text = text.replaceFirst("(?m)^(\\s*)" + key + " = .*$", "$1" + setting.replace("\\", "\\\\").replace("$", "\\$"));
        }
        try {
            Files.writeString(CONFIG_FILE, text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        CONTAINER.loadConfigs(true);
    }

    /** A level at day time {@code dayTime}, open sky everywhere. */
    static Level level(long dayTime) {
        Level level = new Level();
        level.setDayTime(dayTime);
        return level;
    }

    /** A zombie at (x, 64, z), looking towards +z. */
    static Zombie zombie(Level level, double x, double z) {
        return spawn(new Zombie(level), x, z);
    }

    static Player player(Level level, double x, double z) {
        return spawn(new Player(level), x, z);
    }

    static <T extends Entity> T spawn(T entity, double x, double z) {
        entity.setPos(x, 64, z);
        entity.level().addFreshEntity(entity);
        return entity;
    }

    /** A stone wall across z = {@code z}, from x = -8 to 8 and three blocks high. */
    static void wall(Level level, int z) {
        for (int x = -8; x <= 8; x++) {
            for (int y = 64; y <= 66; y++) {
                level.setBlock(new BlockPos(x, y, z), Blocks.STONE.defaultBlockState());
            }
        }
    }

    static void place(Level level, Block block, double x, int y, double z) {
        level.setBlock(BlockPos.containing(new Vec3(x, y, z)), block.defaultBlockState());
    }

    /** Whether {@code mob} takes {@code target} when told to; it is then told to drop it again. */
    static boolean takes(Mob mob, LivingEntity target) {
        mob.setTarget(target);
        boolean taken = mob.getTarget() == target;
        mob.setTarget(null);
        return taken;
    }

    static void tick(Level level, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }
}
