// Stand-in for the game's Attributes: the attributes the mod and the stand-in world read.
package net.minecraft.world.entity.ai.attributes;

public enum Attributes {
    FOLLOW_RANGE,
    MOVEMENT_SPEED
}
