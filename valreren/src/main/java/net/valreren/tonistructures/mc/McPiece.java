/*
 * Stores a planned structure in a world's structure data. One constructor takes a fresh Plan and
 * the other reads a saved tag, and both keep only the def, seed and variant, since the bounding
 * box carries the coordinates. plan() and the placement override rebuild the same Plan from the
 * box plus seed and variant. Placement goes through Engine.place with an McWorld bounded by the
 * box the game passes in.
 */
package net.valreren.tonistructures.mc;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.valreren.tonistructures.api.Plan;
import net.valreren.tonistructures.api.StructureDef;
import net.valreren.tonistructures.core.Engine;

/** The placed piece: it stores only its bounds, seed and variant, and rebuilds the plan from them. */
public final class McPiece extends StructurePiece {

    private final StructureDef def;
    private final long seed;
    private final String variant;

    McPiece(StructureDef def, Plan p) {
        super(McTypes.piece(def), 0, new BoundingBox(p.x, p.y, p.z, p.maxX(), p.maxY(), p.maxZ()));
        this.def = def;
        this.seed = p.seed;
        this.variant = p.variant;
    }

    McPiece(StructureDef def, CompoundTag nbt) {
        super(McTypes.piece(def), nbt);
        this.def = def;
        long seed = nbt.m_128454_("Seed");
        String variant = nbt.m_128461_("Variant");
        // A piece saved without a Variant lets the structure upgrade its plan through load().
        if (!nbt.m_128441_("Variant")) {
            // For a tag without Variant, Engine.load receives a plan built from the saved box and
            // seed with an empty variant, plus the raw tag wrapped in McSaved.
            BoundingBox bb = this.f_73383_;
            Plan up = Engine.load(def, new Plan(bb.m_162395_(), bb.m_162396_(), bb.m_162398_(),
                bb.m_71056_(), bb.m_71057_(), bb.m_71058_(), seed, ""), new McSaved(nbt));
            // Only seed and variant come from the upgraded plan; the bounds stay those saved in
            // the box. A null result keeps the values read from the tag.
            if (up != null) { seed = up.seed; variant = up.variant; }
        }
        this.seed = seed;
        this.variant = variant;
    }

    StructureDef def() { return def; }

    Plan plan() {
        BoundingBox bb = this.f_73383_;
        return new Plan(bb.m_162395_(), bb.m_162396_(), bb.m_162398_(),
            bb.m_71056_(), bb.m_71057_(), bb.m_71058_(), seed, variant);
    }

    @Override
    protected void m_183620_(StructurePieceSerializationContext ctx, CompoundTag nbt) {
        // These two keys are what the loading constructor reads back.
        nbt.m_128356_("Seed", seed);
        nbt.m_128359_("Variant", variant);
    }

    @Override
    public void m_213694_(WorldGenLevel world, StructureManager structureManager, ChunkGenerator chunkGen,
                          RandomSource random, BoundingBox bb, ChunkPos chunkPos, BlockPos pivot) {
        BoundingBox mine = this.f_73383_;
        Plan p = new Plan(mine.m_162395_(), mine.m_162396_(), mine.m_162398_(), mine.m_71056_(), mine.m_71057_(), mine.m_71058_(), seed, variant);
        // The McWorld takes its bounds from bb, the box passed to this call, while the Plan is
        // built from the piece's own box.
        Engine.place(def, p, new McWorld(world, chunkGen, random, bb.m_162395_(), bb.m_162398_(), bb.m_162399_(), bb.m_162401_()));
    }
}
