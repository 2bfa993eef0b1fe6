/*
 * Stand-in for Minecraft 1.20.1's Climate: its sampler is what biome sources are asked with.
 */
package net.minecraft.world.level.biome;

public final class Climate {
    private Climate() {}

    /** The climate sampler of a world's random state. */
    public static final class Sampler {
        final long seed;

        public Sampler(long seed) { this.seed = seed; }
    }
}
