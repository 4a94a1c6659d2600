// Stand-in for the game's BlockState: one block as placed in a level.
package net.minecraft.world.level.block.state;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class BlockState {

    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public int getLightEmission() {
        return block.getLightEmission();
    }

    public boolean is(TagKey<Block> tag) {
        return tag.contains(block.getId());
    }
}
