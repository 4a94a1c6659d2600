// Stand-in for the game's server level: blocks, entities, game time and day time, sky and light.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class Level {

    /** Sky light where the sky is seen: full by day, dimmed at night. */
    private static final int DAY_SKY_LIGHT = 15;
    private static final int NIGHT_SKY_LIGHT = 4;

    public final boolean isClientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private long gameTime;
    private long dayTime;

    public Level() {
        this.isClientSide = false;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    /** Posts EntityJoinLevelEvent, then adds the entity. */
    public void addFreshEntity(Entity entity) {
        NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
        entities.add(entity);
    }

    public long getGameTime() {
        return gameTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    /** Day for the first 13000 ticks of every 24000. */
    public boolean isDay() {
        return dayTime % 24000 < 13000;
    }

    /** True when no block with collision stands anywhere above {@code pos}. */
    public boolean canSeeSky(BlockPos pos) {
        return blocks.entrySet().stream().noneMatch(e -> e.getKey().x() == pos.x() && e.getKey().z() == pos.z()
                && e.getKey().y() > pos.y() && e.getValue().getBlock().hasCollision());
    }

    /** The larger of sky light and block light; block light is each block's emission less its distance. */
    public int getMaxLocalRawBrightness(BlockPos pos) {
        int light = canSeeSky(pos) ? (isDay() ? DAY_SKY_LIGHT : NIGHT_SKY_LIGHT) : 0;
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            light = Math.max(light, e.getValue().getLightEmission() - e.getKey().distManhattan(pos));
        }
        return light;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> predicate) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(e -> e.getBoundingBox().intersects(box) && predicate.test(e)).toList();
    }

    /**
     * Advances game and day time, ticks every entity, then posts EntityTickEvent.Post for each
     * entity and PlayerTickEvent.Post for each player.
     */
    public void tick() {
        gameTime++;
        dayTime++;
        List<Entity> ticking = List.copyOf(entities);
        ticking.forEach(Entity::tick);
        for (Entity entity : ticking) {
            NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
            if (entity instanceof Player player) {
                NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
            }
        }
    }
}
