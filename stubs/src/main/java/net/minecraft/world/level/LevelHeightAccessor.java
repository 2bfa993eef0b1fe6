/*
 * Stand-in for Minecraft 1.20.1's LevelHeightAccessor.
 */
package net.minecraft.world.level;

public interface LevelHeightAccessor {
    /** getMinBuildHeight. */
    int m_141937_();

    /** getMaxBuildHeight: one above the highest block. */
    int m_151558_();
}
