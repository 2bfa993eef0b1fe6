package net.valreren.tonistructures.api;

/**
 * A structure start handed to {@link StructureDef#plan}. The vanilla height and box are
 * computed lazily, on first request.
 */
public final class Start {
    public final long worldSeed;
    /** The starting chunk, absolute. */
    public final int chunkX, chunkZ;
    public final boolean vanilla;

    private final Height vanillaY;
    private final Box vanillaBox;
    /**
     * Integer.MIN_VALUE marks "not computed". A height that returns that value is asked again on
     * every call.
     */
    private int y = Integer.MIN_VALUE;
    private int[] box;
    /**
     * Kept apart from box because null is a valid cached answer.
     */
    private boolean boxed;

    public Start(long worldSeed, int chunkX, int chunkZ, boolean vanilla, Height vanillaY) {
        this(worldSeed, chunkX, chunkZ, vanilla, vanillaY, null);
    }

    public Start(long worldSeed, int chunkX, int chunkZ, boolean vanilla, Height vanillaY, Box vanillaBox) {
        this.worldSeed = worldSeed;
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
        this.vanilla = vanilla;
        this.vanillaY = vanillaY;
        this.vanillaBox = vanillaBox;
    }

    /** Absolute coordinate of a block position given relative to the starting chunk. */
    public int blockX(int localX) { return (chunkX << 4) + localX; }

    /**
     * Shifting by 4 multiplies by 16. Chunk -2 with local 3 gives -32 + 3 = -29.
     */
    public int blockZ(int localZ) { return (chunkZ << 4) + localZ; }

    /** The height vanilla chose, or Integer.MIN_VALUE when there is none. */
    public synchronized int vanillaY() {
        if (y == Integer.MIN_VALUE) y = vanillaY == null ? Integer.MIN_VALUE : vanillaY.get();
        return y;
    }

    /** The start's vanilla bounding box, or null when there is none. Returns a copy. */
    public synchronized int[] vanillaBox() {
        if (!boxed) {
            boxed = true;
            box = vanillaBox == null ? null : vanillaBox.get();
        }
        // Copied so callers can't alter the cached array.
        return box == null ? null : box.clone();
    }

    /** A seed for a block column, mixed from the world seed. */
    public long seedAt(int bx, int bz) {
        // ^ binds looser than +, so this is worldSeed ^ (bx*a + bz*b). The products wrap on
        // overflow.
        return worldSeed ^ (long) bx * 341873128712L + (long) bz * 132897987541L;
    }

    public interface Height { int get(); }
    public interface Box { int[] get(); }
}
