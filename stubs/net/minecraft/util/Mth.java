// Stand-in for the game's Mth: the math helpers the mod calls.
package net.minecraft.util;

public final class Mth {

    private Mth() {
    }

    public static double clamp(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    /** {@code start} at delta 0, {@code end} at delta 1. */
    public static double lerp(double delta, double start, double end) {
        return start + delta * (end - start);
    }
}
