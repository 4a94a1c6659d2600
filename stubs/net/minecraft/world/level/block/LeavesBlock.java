// Stand-in for the game's LeavesBlock: leaves, which have collision.
package net.minecraft.world.level.block;

public class LeavesBlock extends Block {

    public LeavesBlock(String name) {
        super(name, 0, true);
    }
}
