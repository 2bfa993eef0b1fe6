/*
 * Answers the core's terrain questions during structure generation, such as sea level, height
 * range, surface heights and biomes, from a game generation context. Heights come from the chunk
 * generator's worldgen heightmaps rather than from placed blocks. Biome lookups go through the
 * context's noise biome resolver, and names and tag tests are left to McStates.
 */
package net.valreren.tonistructures.mc;

import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.valreren.tonistructures.api.Terrain;

/** A {@link Structure.GenerationContext} adapter for the spatial terrain queries. */
final class McTerrain implements Terrain {

    private final Structure.GenerationContext ctx;

    McTerrain(Structure.GenerationContext ctx) { this.ctx = ctx; }

    @Override public int seaLevel() { return ctx.chunkGenerator().getSeaLevel(); }
    @Override public int minY() { return ctx.heightAccessor().getMinY(); }
    @Override public int maxY() { return ctx.heightAccessor().getMaxY(); }

    @Override public int surface(int x, int z) {
        // WORLD_SURFACE_WG counts water as solid, so over an ocean this is the water surface,
        // while floor below uses OCEAN_FLOOR_WG and reaches the seabed.
        return ctx.chunkGenerator().getFirstFreeHeight(x, z, Heightmap.Types.WORLD_SURFACE_WG, ctx.heightAccessor(), ctx.randomState());
    }

    @Override public int floor(int x, int z) {
        return ctx.chunkGenerator().getFirstFreeHeight(x, z, Heightmap.Types.OCEAN_FLOOR_WG, ctx.heightAccessor(), ctx.randomState());
    }

    private Holder<Biome> biomeAt(int x, int y, int z) {
        // Biomes are stored per 4-block quart, so QuartPos.fromBlock turns block 7 into quart 1
        // and block -1 into quart -1.
        return ctx.noiseBiomeResolver().getNoiseBiome(QuartPos.fromBlock(x), QuartPos.fromBlock(y), QuartPos.fromBlock(z));
    }

    @Override public String biome(int x, int y, int z) { return McStates.biomeName(biomeAt(x, y, z)); }

    @Override public boolean biomeIs(int x, int y, int z, String idOrTag) {
        return McStates.biomeIs(biomeAt(x, y, z), idOrTag);
    }
}
