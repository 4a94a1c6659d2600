// Stand-in for the game's Blocks: the few blocks the start and the tests place.
package net.minecraft.world.level.block;

public final class Blocks {

    public static final Block AIR = new Block("air", 0, false);
    public static final Block STONE = new Block("stone", 0, true);
    public static final Block SHORT_GRASS = new BushBlock("short_grass");
    /** One block of it; two stacked make the two-block-tall plant. */
    public static final Block TALL_GRASS = new BushBlock("tall_grass");
    public static final Block OAK_LEAVES = new LeavesBlock("oak_leaves");
    public static final Block COBWEB = new Block("cobweb", 0, false);
    public static final Block TORCH = new Block("torch", 14, false);

    private Blocks() {
    }
}
