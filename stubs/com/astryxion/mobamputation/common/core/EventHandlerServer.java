// Stand-in for Mob Amputation's server handler: only its map of mob to detached-limb mask.
package com.astryxion.mobamputation.common.core;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;

public final class EventHandlerServer {

    public static final Map<LivingEntity, Integer> DETACHED_LIMBS = new WeakHashMap<>();

    private EventHandlerServer() {
    }
}
