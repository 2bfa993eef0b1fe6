/*
 * Stand-in for Minecraft 1.20.1's StructurePiece: a part of a structure with its box. It saves
 * into a tag with its type's id and box, then its own data, and its type reads it back.
 */
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.Tag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public abstract class StructurePiece {
    private final StructurePieceType type;
    private final int genDepth;
    /** boundingBox. */
    protected BoundingBox f_73383_;

    protected StructurePiece(StructurePieceType type, int genDepth, BoundingBox box) {
        this.type = type;
        this.genDepth = genDepth;
        this.f_73383_ = box;
    }

    protected StructurePiece(StructurePieceType type, CompoundTag tag) {
        this(type, tag.m_128451_("GD"), box(tag.m_128437_("BB", Tag.TAG_INT)));
    }

    private static BoundingBox box(ListTag bb) {
        int[] v = new int[6];
        for (int i = 0; i < 6; i++) v[i] = i < bb.size() ? ((NumericTag) bb.get(i)).number().intValue() : 0;
        return new BoundingBox(v[0], v[1], v[2], v[3], v[4], v[5]);
    }

    /** createTag: the type's id, the box and the generation depth, then the piece's own data. */
    public final CompoundTag m_192646_(StructurePieceSerializationContext context) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", context.pieceTypes().m_7981_(type).toString());
        ListTag bb = new ListTag();
        BoundingBox b = f_73383_;
        for (int v : new int[] {b.m_162395_(), b.m_162396_(), b.m_162398_(), b.m_162399_(), b.m_162400_(), b.m_162401_()})
            bb.add(new NumericTag(Tag.TAG_INT, v));
        tag.m_128365_("BB", bb);
        tag.m_128405_("GD", genDepth);
        m_183620_(context, tag);
        return tag;
    }

    /** addAdditionalSaveData. */
    protected abstract void m_183620_(StructurePieceSerializationContext context, CompoundTag tag);

    /** postProcess: places the part of the piece that lies in the chunk box. */
    public abstract void m_213694_(WorldGenLevel level, StructureManager structures, ChunkGenerator generator,
                                   RandomSource random, BoundingBox chunkBox, ChunkPos chunkPos, BlockPos pivot);

    /** getBoundingBox. */
    public BoundingBox m_73547_() { return f_73383_; }
}
