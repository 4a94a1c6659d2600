// Stand-in for the game's BushBlock: plants without collision, such as grass.
package net.minecraft.world.level.block;

public class BushBlock extends Block {

    public BushBlock(String name) {
        super(name, 0, false);
    }
}
