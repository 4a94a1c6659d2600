// Stand-in for Mob Amputation's Limb: the limbs a mob can lose, each with its bit in the detached-limb mask.
package com.astryxion.mobamputation.common;

public enum Limb {
    LEFT_ARM,
    RIGHT_ARM,
    HEAD;

    public int bit() {
        return 1 << ordinal();
    }
}
