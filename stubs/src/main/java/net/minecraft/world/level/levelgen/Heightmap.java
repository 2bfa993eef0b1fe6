/*
 * Stand-in for Minecraft 1.20.1's Heightmap: its kinds. The surface ones count every block but
 * air; the ocean floor ones count blocks that block motion.
 */
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.block.state.BlockState;

public final class Heightmap {
    private Heightmap() {}

    public enum Types {
        WORLD_SURFACE_WG, WORLD_SURFACE, OCEAN_FLOOR_WG, OCEAN_FLOOR;

        /** Whether a block counts for this kind. */
        public boolean counts(BlockState state) {
            return this == WORLD_SURFACE_WG || this == WORLD_SURFACE ? !state.m_60795_() : state.m_280555_();
        }
    }
}
