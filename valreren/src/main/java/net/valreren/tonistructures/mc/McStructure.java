/*
 * Adapts one StructureDef to the game's structure system. On each generation attempt it asks
 * Engine.plan for a plan at the context's chunk. If one comes back, it returns a stub at the
 * plan's center holding a single McPiece built from that plan.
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

/** A vanilla Structure that plans through the engine and yields a single McPiece. */
public final class McStructure extends Structure {

    private final StructureDef def;

    public McStructure(Structure.StructureSettings settings, StructureDef def) {
        super(settings);
        this.def = def;
    }

    @Override public StructureType<?> m_213658_() { return McTypes.type(def); }

    @Override
    public Optional<Structure.GenerationStub> m_214086_(Structure.GenerationContext ctx) {
        // >> 4 divides by 16 rounding down, so -1 gives -1 and 31 gives 1, the same chunk
        // numbering Grids gets from x >> 4.
        int cx = ctx.f_226628_().m_151382_(0) >> 4;
        int cz = ctx.f_226628_().m_151391_(0) >> 4;
        // Plans directly through Engine.plan, without the plan cache in Grids.
        Plan p = Engine.plan(def, new Start(ctx.f_226627_(), cx, cz, false, null), new McTerrain(ctx));
        // A null plan means no structure generates from this attempt.
        if (p == null) return Optional.empty();
        BlockPos origin = new BlockPos(p.centerX(), p.y, p.centerZ());
        return Optional.of(new Structure.GenerationStub(origin, b -> b.m_142679_(new McPiece(def, p))));
    }
}
