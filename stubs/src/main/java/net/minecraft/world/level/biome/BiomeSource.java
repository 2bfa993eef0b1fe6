/*
 * Stand-in for Minecraft 1.20.1's BiomeSource: one biome everywhere, as the game's fixed source
 * gives.
 */
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;

public class BiomeSource {
    private final Holder<Biome> biome;

    public BiomeSource(Holder<Biome> biome) { this.biome = biome; }

    /** getNoiseBiome, at quart coordinates. */
    public Holder<Biome> m_203407_(int x, int y, int z, Climate.Sampler sampler) { return biome; }
}
