/*
 * Stand-in for Minecraft 1.20.1's ServerChunkCache: the level's generator and random state.
 */
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;

public final class ServerChunkCache {
    private final ChunkGenerator generator;
    private final RandomState randomState;

    public ServerChunkCache(ChunkGenerator generator, RandomState randomState) {
        this.generator = generator;
        this.randomState = randomState;
    }

    /** getGenerator. */
    public ChunkGenerator m_8481_() { return generator; }

    /** randomState. */
    public RandomState m_214994_() { return randomState; }
}
