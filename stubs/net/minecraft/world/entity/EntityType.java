// Stand-in for the game's EntityType: a kind of entity with its id, size and eye height.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.player.Player;

public final class EntityType<T extends Entity> {

    /** Every type below, by id; BuiltInRegistries.ENTITY_TYPE hands it out. */
    public static final Registry<EntityType<?>> REGISTRY = new Registry<>();

    /**
     * Only four types exist here, each with just a size and eye height, whereas the game's entity
     * types also carry a factory and a spawn category.
     */
    public static final EntityType<Zombie> ZOMBIE = register("zombie", 0.6F, 1.95F, 1.74F);
    public static final EntityType<ZombifiedPiglin> ZOMBIFIED_PIGLIN = register("zombified_piglin", 0.6F, 1.95F, 1.79F);
    public static final EntityType<Skeleton> SKELETON = register("skeleton", 0.6F, 1.99F, 1.74F);
    public static final EntityType<Player> PLAYER = register("player", 0.6F, 1.8F, 1.62F);

    final float width;
    final float height;
    final float eyeHeight;

    private EntityType(float width, float height, float eyeHeight) {
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
    }

    private static <T extends Entity> EntityType<T> register(String name, float width, float height, float eyeHeight) {
        return REGISTRY.register(ResourceLocation.fromNamespaceAndPath("minecraft", name),
                new EntityType<>(width, height, eyeHeight));
    }
}
