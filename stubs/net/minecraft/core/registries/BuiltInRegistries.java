// Stand-in for the game's BuiltInRegistries: the entity types of the stand-in world by id.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;

public final class BuiltInRegistries {

    /** Reading it initialises EntityType, so every type is registered before a lookup. */
    public static final Registry<EntityType<?>> ENTITY_TYPE = EntityType.REGISTRY;

    private BuiltInRegistries() {
    }
}
