/*
 * Stand-in for Minecraft 1.20.1's RandomState: a world's seeded samplers.
 */
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.biome.Climate;

public final class RandomState {
    private final Climate.Sampler sampler;

    public RandomState(long seed) { this.sampler = new Climate.Sampler(seed); }

    /** sampler. */
    public Climate.Sampler m_224579_() { return sampler; }
}
