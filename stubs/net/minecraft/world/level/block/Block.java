// Stand-in for the game's Block: an id, its light emission and whether it has collision (which stops sight).
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public class Block {

    private final ResourceLocation id;
    private final int lightEmission;
    private final boolean hasCollision;
    private final BlockState defaultState = new BlockState(this);

    public Block(String name, int lightEmission, boolean hasCollision) {
        this.id = ResourceLocation.fromNamespaceAndPath("minecraft", name);
        this.lightEmission = lightEmission;
        this.hasCollision = hasCollision;
    }

    public ResourceLocation getId() {
        return id;
    }

    public int getLightEmission() {
        return lightEmission;
    }

    public boolean hasCollision() {
        return hasCollision;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }
}
