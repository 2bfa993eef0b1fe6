/*
 * Stand-in for Minecraft 1.20.1's RandomSource, over java.util.Random.
 */
package net.minecraft.util;

import java.util.Random;

public final class RandomSource {
    private final Random random;

    private RandomSource(long seed) { this.random = new Random(seed); }

    public static RandomSource create(long seed) { return new RandomSource(seed); }

    /** nextLong. */
    public long m_188505_() { return random.nextLong(); }
}
