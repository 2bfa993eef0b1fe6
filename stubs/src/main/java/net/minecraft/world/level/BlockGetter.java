/*
 * Stand-in for Minecraft 1.20.1's BlockGetter.
 */
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public interface BlockGetter extends LevelHeightAccessor {
    /** getBlockState. */
    BlockState m_8055_(BlockPos pos);

    /** getBlockEntity. */
    BlockEntity m_7702_(BlockPos pos);
}
