// Stand-in for the game's LivingEntity: attributes, who last hurt it, and line of sight through the blocks.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {

    private final Map<Attributes, Double> attributes = new EnumMap<>(Attributes.class);
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
        setBaseValue(Attributes.FOLLOW_RANGE, 16.0D);
        setBaseValue(Attributes.MOVEMENT_SPEED, 0.25D);
    }

    protected void setBaseValue(Attributes attribute, double value) {
        attributes.put(attribute, value);
    }

    public double getAttributeValue(Attributes attribute) {
        return attributes.get(attribute);
    }

    public LivingEntity getLastHurtByMob() {
        return lastHurtByMob;
    }

    /** The tick count at which it was last hurt by a mob or player. */
    public int getLastHurtByMobTimestamp() {
        return lastHurtByMobTimestamp;
    }

    public void setLastHurtByMob(LivingEntity attacker) {
        lastHurtByMob = attacker;
        lastHurtByMobTimestamp = tickCount;
    }

    /** A ray from eye to eye, sampled every tenth of a block, stopped by any block with collision. */
    public boolean hasLineOfSight(Entity other) {
        Vec3 from = getEyePosition();
        Vec3 ray = other.getEyePosition().subtract(from);
        int steps = (int) Math.ceil(ray.length() * 10.0D);
        for (int i = 1; i < steps; i++) {
            BlockPos pos = BlockPos.containing(from.add(ray.scale(i / (double) steps)));
            if (level().getBlockState(pos).getBlock().hasCollision()) {
                return false;
            }
        }
        return true;
    }
}
