/*
 * Stand-in for Minecraft 1.20.1's StructureStart: a generated structure's pieces, placed chunk by
 * chunk.
 */
package net.minecraft.world.level.levelgen.structure;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;

/**
 * Box and placement both derive from the stored pieces.
 */
public final class StructureStart {
    private final Structure structure;
    private final List<StructurePiece> pieces;

    public StructureStart(Structure structure, List<StructurePiece> pieces) {
        this.structure = structure;
        this.pieces = pieces;
    }

    /** getStructure. */
    public Structure m_226861_() { return structure; }

    /** getPieces. */
    public List<StructurePiece> m_73602_() { return pieces; }

    /** getBoundingBox: the box around every piece. */
    public BoundingBox m_73601_() {
        // With no pieces this stub gives a MAX_VALUE-to-MIN_VALUE box, while Minecraft throws.
        int[] b = {Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE};
        for (StructurePiece p : pieces) {
            BoundingBox x = p.m_73547_();
            b[0] = Math.min(b[0], x.m_162395_());
            b[1] = Math.min(b[1], x.m_162396_());
            b[2] = Math.min(b[2], x.m_162398_());
            b[3] = Math.max(b[3], x.m_162399_());
            b[4] = Math.max(b[4], x.m_162400_());
            b[5] = Math.max(b[5], x.m_162401_());
        }
        return new BoundingBox(b[0], b[1], b[2], b[3], b[4], b[5]);
    }

    /** placeInChunk: postProcess for each piece that reaches the chunk's box. */
    public void m_226850_(WorldGenLevel level, StructureManager structures, ChunkGenerator generator,
                          RandomSource random, BoundingBox chunkBox, ChunkPos chunk) {
        // Minecraft pivots on the first piece's centre at its minimum y instead.
        BlockPos pivot = new BlockPos(chunkBox.m_162395_(), chunkBox.m_162396_(), chunkBox.m_162398_());
        for (StructurePiece p : pieces)
            if (p.m_73547_().m_71049_(chunkBox)) p.m_213694_(level, structures, generator, random, chunkBox, chunk, pivot);
    }
}
