/*
 * Stand-in for Minecraft 1.20.1's BlockEntity: what a block holds beyond its state.
 */
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    private final BlockPos pos;
    private final BlockState state;

    public BlockEntity(BlockPos pos, BlockState state) {
        this.pos = pos;
        this.state = state;
    }

    /** getBlockPos. */
    public BlockPos m_58899_() { return pos; }

    /** getBlockState. */
    public BlockState m_58900_() { return state; }
}
