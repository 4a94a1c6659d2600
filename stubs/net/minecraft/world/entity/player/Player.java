// Stand-in for the game's Player: shift key, crawling, game mode and the items in both hands.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {

    /** Eye height in the crawling pose. */
    private static final float CRAWLING_EYE_HEIGHT = 0.4F;

    private boolean shiftKeyDown;
    private boolean crawling;
    private boolean creative;
    private boolean spectator;
    private ItemStack mainHandItem = ItemStack.EMPTY;
    private ItemStack offhandItem = ItemStack.EMPTY;

    public Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean isVisuallyCrawling() {
        return crawling;
    }

    public void setCrawling(boolean crawling) {
        this.crawling = crawling;
    }

    @Override
    public float getEyeHeight() {
        // Only crawling changes the eyes here, so holding shift keeps the standing 1.62, whereas
        // in the game shift puts the player in the crouching pose with eyes at 1.27.
        return crawling ? CRAWLING_EYE_HEIGHT : super.getEyeHeight();
    }

    public boolean isCreative() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    public boolean isSpectator() {
        return spectator;
    }

    public void setSpectator(boolean spectator) {
        this.spectator = spectator;
    }

    public ItemStack getMainHandItem() {
        return mainHandItem;
    }

    public void setMainHandItem(ItemStack stack) {
        mainHandItem = stack;
    }

    public ItemStack getOffhandItem() {
        return offhandItem;
    }

    public void setOffhandItem(ItemStack stack) {
        offhandItem = stack;
    }
}
