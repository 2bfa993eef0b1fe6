/*
 * Serves as the vanilla Structure for every definition, each instance carrying its own
 * StructureDef. For each candidate chunk it builds a Start from the world seed and chunk
 * coordinates and asks Engine.plan to plan it with terrain access. When a plan comes back, it
 * returns a stub centered on the plan at its base y that adds exactly one McPiece.
 */
package net.valreren.tonistructures.mc;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.valreren.tonistructures.api.Plan;
import net.valreren.tonistructures.api.Start;
import net.valreren.tonistructures.api.StructureDef;
import net.valreren.tonistructures.core.Engine;

/** The vanilla Structure implementation shared by every registered structure. */
public final class McStructure extends Structure {
    private final StructureDef def;

    public McStructure(StructureSettings settings, StructureDef def) {
        super(settings);
        this.def = def;
    }

    @Override public StructureType<?> type() {
        return McTypes.type(def);
    }

    @Override public Optional<GenerationStub> findGenerationPoint(GenerationContext ctx) {
        // Turning the chunk's first block X back into a chunk coordinate gives, for chunk 3, block
        // 48, and 48 >> 4 = 3.
        int cx = ctx.chunkPos().getBlockX(0) >> 4;
        int cz = ctx.chunkPos().getBlockZ(0) >> 4;
        Start start = new Start(ctx.seed(), cx, cz, false, null);
        Plan plan = Engine.plan(def, start, new McTerrain(ctx));
        if (plan == null) return Optional.empty();
        BlockPos center = new BlockPos(plan.centerX(), plan.y, plan.centerZ());
        return Optional.of(new GenerationStub(center,
                pieces -> pieces.addPiece(new McPiece(def, plan))));
    }
}
