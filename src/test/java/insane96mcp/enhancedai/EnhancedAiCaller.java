package insane96mcp.enhancedai;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/** Stands for Enhanced AI in the tests: a target set from its package. */
public final class EnhancedAiCaller {

    private EnhancedAiCaller() {
    }

    public static void target(Mob mob, LivingEntity target) {
        mob.setTarget(target);
    }
}
