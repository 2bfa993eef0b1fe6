/*
 * Stand-in for Minecraft 1.20.1's ChunkGenerator, for flat terrain: bedrock at the bottom, stone,
 * three layers of dirt and grass up to the ground height, and water over it up to the sea level.
 */
package net.minecraft.world.level.chunk;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class ChunkGenerator {
    private final BiomeSource biomeSource;
    /** The first free height above the ground, and the first above the water. */
    private final int ground, seaLevel;

    public ChunkGenerator(BiomeSource biomeSource, int ground, int seaLevel) {
        this.biomeSource = biomeSource;
        this.ground = ground;
        this.seaLevel = seaLevel;
    }

    /** getBiomeSource. */
    public BiomeSource m_62218_() { return biomeSource; }

    /** getSeaLevel. */
    public int m_6337_() { return seaLevel; }

    /** getBaseHeight: the first free height of the kind, from the terrain rule alone. */
    public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        return type.counts(state("water")) ? Math.max(ground, seaLevel) : ground;
    }

    /** Fills a new chunk's terrain. */
    public void fill(ChunkAccess chunk, LevelHeightAccessor level) {
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        int minY = level.m_141937_();
        for (int x = chunk.m_7697_().m_151382_(0); x <= chunk.m_7697_().m_151382_(15); x++)
            for (int z = chunk.m_7697_().m_151391_(0); z <= chunk.m_7697_().m_151391_(15); z++)
                for (int y = minY; y < Math.max(ground, seaLevel); y++) {
                    String id = y == minY ? "bedrock" : y < ground - 4 ? "stone" : y < ground - 1 ? "dirt"
                        : y < ground ? "grass_block" : "water";
                    chunk.m_6978_(p.m_122178_(x, y, z), state(id), false);
                }
    }

    /** createStructures: records the start of each structure that generates at the chunk. */
    public void createStructures(List<Structure> structures, ServerLevel level, ChunkPos pos) {
        for (Structure s : structures) {
            StructureStart start = s.m_226596_(new Structure.GenerationContext(this, biomeSource,
                level.m_7726_().m_214994_(), level.m_7328_(), pos, level));
            if (start != null) level.m_215010_().addStart(start);
        }
    }

    /** applyBiomeDecoration, of structures only: places every start that reaches the chunk. */
    public void applyBiomeDecoration(ServerLevel level, ChunkPos pos) {
        BoundingBox box = new BoundingBox(pos.m_151382_(0), level.m_141937_(), pos.m_151391_(0),
            pos.m_151382_(15), level.m_151558_() - 1, pos.m_151391_(15));
        for (StructureStart start : level.m_215010_().m_220477_(pos, s -> true))
            start.m_226850_(level, level.m_215010_(), this, level.m_213780_(), box, pos);
    }

    private static BlockState state(String id) {
        return BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation(id)).m_49966_();
    }
}
