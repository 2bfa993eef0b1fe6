/*
 * Answers terrain questions for a structure being planned, reading only from the generation
 * context and never from placed blocks. Heights come from the context's generator using the
 * worldgen heightmap types, with the context's height accessor and random state passed along.
 * Biome queries go through one shared lookup whose holder McStates turns into a name or a match.
 */
package net.valreren.tonistructures.mc;

import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.valreren.tonistructures.api.Terrain;

/** Read-only terrain view over a structure generation context. */
final class McTerrain implements Terrain {
    private final Structure.GenerationContext ctx;

    McTerrain(Structure.GenerationContext ctx) {
        this.ctx = ctx;
    }

    @Override
    public int seaLevel() {
        return ctx.f_226622_().m_6337_();
    }

    @Override
    public int minY() {
        return ctx.f_226629_().m_141937_();
    }

    @Override
    public int maxY() {
        // Subtracting one makes maxY an inclusive top, the same convention McWorld.inside relies
        // on when it tests y <= maxY().
        return ctx.f_226629_().m_151558_() - 1;
    }

    @Override
    public int surface(int x, int z) {
        return ctx.f_226622_().m_214096_(x, z, Heightmap.Types.WORLD_SURFACE_WG,
                ctx.f_226629_(), ctx.f_226624_());
    }

    @Override
    public int floor(int x, int z) {
        return ctx.f_226622_().m_214096_(x, z, Heightmap.Types.OCEAN_FLOOR_WG,
                ctx.f_226629_(), ctx.f_226624_());
    }

    /**
     * Shared by biome and biomeIs so both convert block coordinates the same way before the
     * lookup.
     */
    private Holder<Biome> biomeAt(int x, int y, int z) {
        return ctx.f_226623_().m_203407_(QuartPos.m_175400_(x), QuartPos.m_175400_(y),
                QuartPos.m_175400_(z), ctx.f_226624_().m_224579_());
    }

    @Override
    public String biome(int x, int y, int z) {
        return McStates.biomeName(biomeAt(x, y, z));
    }

    @Override
    public boolean biomeIs(int x, int y, int z, String idOrTag) {
        return McStates.biomeIs(biomeAt(x, y, z), idOrTag);
    }
}
