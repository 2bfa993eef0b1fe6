/*
 * Represents one generated structure piece whose bounding box, seed and variant together fully
 * describe a Plan, and hands block placement to Engine.place chunk by chunk during
 * post-processing. A piece is built either from a fresh Plan when the structure starts or from
 * saved NBT, where seed and variant are read back. Saved data without a variant goes through
 * Engine.load once to recover them. The piece type comes from McTypes.piece, so the def must
 * already have been registered there through newPiece.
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

/** The StructurePiece: freezes seed and variant, and defers block placement to the Engine. */
public final class McPiece extends StructurePiece {
    private final StructureDef def;
    private final long seed;
    private final String variant;

    McPiece(StructureDef def, Plan plan) {
        // Orientation is fixed at 0, and the box is the only place the plan's origin and spans
        // survive, since plan() and postProcess rebuild them from it.
        super(McTypes.piece(def), 0, new BoundingBox(plan.x, plan.y, plan.z,
                plan.maxX(), plan.maxY(), plan.maxZ()));
        this.def = def;
        this.seed = plan.seed;
        this.variant = plan.variant;
    }

    McPiece(StructureDef def, CompoundTag tag) {
        super(McTypes.piece(def), tag);
        this.def = def;
        long s = tag.getLongOr("Seed", 0L);
        String v = tag.getStringOr("Variant", "");
        if (!tag.contains("Variant")) {
            // Pieces saved without a variant: let the def's load derive seed and variant from
            // the saved data, so they are frozen from the next save on.
            BoundingBox b = boundingBox;
            // The Plan given to load carries the saved seed (0 when absent) and an empty variant;
            // if load returns null, those values are kept as they are.
            Plan upgraded = Engine.load(def,
                    new Plan(b.minX(), b.minY(), b.minZ(),
                            b.getXSpan(), b.getYSpan(), b.getZSpan(), s, ""),
                    new McSaved(tag));
            if (upgraded != null) { s = upgraded.seed; v = upgraded.variant; }
        }
        this.seed = s;
        this.variant = v;
    }

    StructureDef def() {
        return def;
    }

    Plan plan() {
        BoundingBox b = boundingBox;
        return new Plan(b.minX(), b.minY(), b.minZ(), b.getXSpan(), b.getYSpan(), b.getZSpan(),
                seed, variant);
    }

    @Override protected void addAdditionalSaveData(
            StructurePieceSerializationContext context, CompoundTag tag) {
        // These are the keys the NBT constructor reads back, and writing Variant even when it is
        // empty means later loads skip the upgrade path.
        tag.putLong("Seed", seed);
        tag.putString("Variant", variant);
    }

    @Override public void postProcess(WorldGenLevel level, StructureManager structures,
            ChunkGenerator generator, RandomSource random, BoundingBox chunkBox,
            ChunkPos chunkPos, BlockPos pivot) {
        BoundingBox b = boundingBox;
        // The plan is rebuilt on each call from the same fields, so every chunk the piece crosses
        // places with an identical seed and variant, while McWorld receives only the current chunk
        // box's X/Z bounds.
        Plan plan = new Plan(b.minX(), b.minY(), b.minZ(), b.getXSpan(), b.getYSpan(),
                b.getZSpan(), seed, variant);
        Engine.place(def, plan, new McWorld(level, generator, random,
                chunkBox.minX(), chunkBox.minZ(), chunkBox.maxX(), chunkBox.maxZ()));
    }
}
