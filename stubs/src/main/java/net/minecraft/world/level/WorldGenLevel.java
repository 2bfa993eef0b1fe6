/*
 * Stand-in for Minecraft 1.20.1's WorldGenLevel: the level that structure pieces are placed in.
 */
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;

public interface WorldGenLevel extends ServerLevelAccessor {
    /** getSeed. */
    long m_7328_();

    /** getHeight: the lowest y above every block of the heightmap's kind in the column. */
    int m_6924_(Heightmap.Types type, int x, int z);

    /** getBiome. */
    Holder<Biome> m_204166_(BlockPos pos);

    /** setBlock. */
    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    /** getCurrentDifficultyAt. */
    DifficultyInstance m_6436_(BlockPos pos);

    /** getChunk. */
    ChunkAccess m_6325_(int chunkX, int chunkZ);
}
