/*
 * Stand-in for Minecraft 1.20.1's ServerLevel: the blocks, block entities and entity records of
 * its chunks, which its generator fills when first asked for. It answers heights from what it
 * stores and biomes from its generator's biome source; entities added to it are kept as saved
 * records in the chunk they stand in, as the game's generating chunks do.
 */
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ProtoChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

public class ServerLevel extends Level implements WorldGenLevel {
    /**
     * Fixed build range of -64 to 319 here, unlike the game, which takes it from the dimension
     * type.
     */
    private static final int MIN_Y = -64, HEIGHT = 384;

    private final long seed;
    private final ServerChunkCache chunkSource;
    private final RandomSource random;
    private final StructureManager structureManager = new StructureManager();
    private final Difficulty difficulty;
    private final Map<ChunkPos, ProtoChunk> chunks = new HashMap<>();

    public ServerLevel(long seed, ChunkGenerator generator, Difficulty difficulty) {
        this.seed = seed;
        this.chunkSource = new ServerChunkCache(generator, new RandomState(seed));
        this.random = RandomSource.create(seed);
        this.difficulty = difficulty;
    }

    @Override public int m_141937_() { return MIN_Y; }

    @Override public int m_151558_() { return MIN_Y + HEIGHT; }

    @Override public long m_7328_() { return seed; }

    /** getChunkSource. */
    public ServerChunkCache m_7726_() { return chunkSource; }

    /** getRandom. */
    public RandomSource m_213780_() { return random; }

    /** structureManager. */
    public StructureManager m_215010_() { return structureManager; }

    @Override public ProtoChunk m_6325_(int chunkX, int chunkZ) {
        return chunks.computeIfAbsent(new ChunkPos(chunkX, chunkZ), pos -> {
            ProtoChunk chunk = new ProtoChunk(pos);
            chunkSource.m_8481_().fill(chunk, this);
            return chunk;
        });
    }

    private ChunkAccess chunkAt(BlockPos p) { return m_6325_(p.m_123341_() >> 4, p.m_123343_() >> 4); }

    private boolean outside(BlockPos p) { return p.m_123342_() < MIN_Y || p.m_123342_() >= m_151558_(); }

    @Override public BlockState m_8055_(BlockPos p) {
        return outside(p) ? Blocks.f_50016_.m_49966_() : chunkAt(p).m_8055_(p);
    }

    @Override public BlockEntity m_7702_(BlockPos p) { return outside(p) ? null : chunkAt(p).m_7702_(p); }

    /**
     * Ignores the flags, sends no updates and returns true even when the state is unchanged,
     * unlike the game, which returns false then.
     */
    @Override public boolean m_7731_(BlockPos p, BlockState state, int flags) {
        if (outside(p)) return false;
        chunkAt(p).m_6978_(p, state, false);
        return true;
    }

    @Override public int m_6924_(Heightmap.Types type, int x, int z) {
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        for (int y = m_151558_() - 1; y >= MIN_Y; y--) if (type.counts(m_8055_(p.m_122178_(x, y, z)))) return y + 1;
        return MIN_Y;
    }

    /**
     * Asks the biome source at the position's quart cell directly, unlike the game, which first
     * applies the seeded fuzzy biome zoom.
     */
    @Override public Holder<Biome> m_204166_(BlockPos p) {
        return chunkSource.m_8481_().m_62218_().m_203407_(QuartPos.m_175400_(p.m_123341_()),
            QuartPos.m_175400_(p.m_123342_()), QuartPos.m_175400_(p.m_123343_()), chunkSource.m_214994_().m_224579_());
    }

    @Override public DifficultyInstance m_6436_(BlockPos p) { return new DifficultyInstance(difficulty); }

    @Override public ServerLevel m_6018_() { return this; }

    @Override public boolean m_7967_(Entity e) {
        m_6325_(Mth.m_14107_(e.m_20185_()) >> 4, Mth.m_14107_(e.m_20189_()) >> 4).m_6286_(e);
        return true;
    }
}
