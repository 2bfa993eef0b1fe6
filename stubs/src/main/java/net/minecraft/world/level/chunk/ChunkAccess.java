/*
 * Stand-in for Minecraft 1.20.1's ChunkAccess: the blocks and block entities of one chunk,
 * stored by 16-block section.
 */
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public abstract class ChunkAccess {
    private final ChunkPos pos;
    private final Map<Integer, BlockState[]> sections = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    protected ChunkAccess(ChunkPos pos) { this.pos = pos; }

    /** getPos. */
    public ChunkPos m_7697_() { return pos; }

    private static int index(int x, int y, int z) { return ((y & 15) << 8) | ((z & 15) << 4) | (x & 15); }

    /** getBlockState. */
    public BlockState m_8055_(BlockPos p) {
        // There is no build-height check, so any y gets a section and unset places read as air,
        // unlike the game's proto chunk, which gives void air outside the height.
        BlockState[] s = sections.get(p.m_123342_() >> 4);
        BlockState state = s == null ? null : s[index(p.m_123341_(), p.m_123342_(), p.m_123343_())];
        return state == null ? Blocks.f_50016_.m_49966_() : state;
    }

    /** setBlockState: the block entity of the old state goes, and the new state's is made. */
    public BlockState m_6978_(BlockPos p, BlockState state, boolean moved) {
        BlockState old = m_8055_(p);
        sections.computeIfAbsent(p.m_123342_() >> 4, k -> new BlockState[4096])
            [index(p.m_123341_(), p.m_123342_(), p.m_123343_())] = state;
        BlockPos key = new BlockPos(p.m_123341_(), p.m_123342_(), p.m_123343_());
        blockEntities.remove(key);
        BlockEntity e = state.m_60734_().m_142194_(key, state);
        if (e != null) blockEntities.put(key, e);
        return old;
    }

    /** getBlockEntity. */
    public BlockEntity m_7702_(BlockPos p) {
        return blockEntities.get(new BlockPos(p.m_123341_(), p.m_123342_(), p.m_123343_()));
    }
}
