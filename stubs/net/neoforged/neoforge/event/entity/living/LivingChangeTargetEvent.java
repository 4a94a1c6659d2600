// Stand-in for NeoForge's LivingChangeTargetEvent, posted before a mob changes its target.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Holds a mob and its proposed new target, which is fixed in this stub, unlike NeoForge, where
 * listeners can replace it.
 */
public class LivingChangeTargetEvent extends Event implements ICancellableEvent {

    private final LivingEntity entity;
    private final LivingEntity newTarget;

    public LivingChangeTargetEvent(LivingEntity entity, LivingEntity newTarget) {
        this.entity = entity;
        this.newTarget = newTarget;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public LivingEntity getNewAboutToBeSetTarget() {
        return newTarget;
    }
}
