/*
 * Stand-in for Minecraft 1.20.1's ChunkPos.
 */
package net.minecraft.world.level;

/**
 * The hash is not the game's.
 */
public final class ChunkPos {
    /** x, z. */
    public final int f_45578_, f_45579_;

    public ChunkPos(int x, int z) {
        this.f_45578_ = x;
        this.f_45579_ = z;
    }

    /** getBlockX, getBlockZ. */
    public int m_151382_(int offset) { return (f_45578_ << 4) + offset; }
    public int m_151391_(int offset) { return (f_45579_ << 4) + offset; }

    @Override public boolean equals(Object o) { return o instanceof ChunkPos c && c.f_45578_ == f_45578_ && c.f_45579_ == f_45579_; }

    /**
     * A plain 31*x+z hash, unlike the game's ChunkPos, which mixes both coordinates with other
     * constants.
     */
    @Override public int hashCode() { return 31 * f_45578_ + f_45579_; }

    @Override public String toString() { return "[" + f_45578_ + ", " + f_45579_ + "]"; }
}
