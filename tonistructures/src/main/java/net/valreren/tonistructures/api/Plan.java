package net.valreren.tonistructures.api;

/** Where and how large a structure will be, as returned by {@link StructureDef#plan}. */
public final class Plan {
    /** Plan origin: minimum corner of the box. */
    public final int x, y, z;
    public final int sizeX, sizeY, sizeZ;
    /** Distinguishes layouts in the model cache. */
    public final long seed;
    /** A named variant, never null; empty when there is none. */
    public final String variant;

    /**
     * The box spans x..x+sizeX-1 on each axis; see maxX.
     */
    public Plan(int x, int y, int z, int sizeX, int sizeY, int sizeZ, long seed, String variant) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.sizeZ = sizeZ;
        this.seed = seed;
        // A null variant is stored as the empty string.
        this.variant = variant == null ? "" : variant;
    }

    /** A footprint of {@code sizeX} by {@code sizeZ} standing on {@code y}, centered on the given point. */
    public static Plan centered(int centerX, int y, int centerZ, int sizeX, int sizeY, int sizeZ, long seed, String variant) {
        // Halves with integer division. A sizeX of 5 around 10 spans 8..12, while a sizeX of 4
        // spans 8..11 and centerX then reports 10.
        return new Plan(centerX - sizeX / 2, y, centerZ - sizeZ / 2, sizeX, sizeY, sizeZ, seed, variant);
    }

    public int maxX() { return x + sizeX - 1; }
    public int maxY() { return y + sizeY - 1; }
    public int maxZ() { return z + sizeZ - 1; }

    public int centerX() { return x + sizeX / 2; }
    public int centerZ() { return z + sizeZ / 2; }

    /** What the model cache keys on. */
    String key() { return seed + "/" + variant + "/" + sizeX + "/" + sizeY + "/" + sizeZ; }

    @Override
    public String toString() {
        // Prints the center and base height rather than the origin corner.
        return centerX() + " " + y + " " + centerZ()
                + (variant.isEmpty() ? "" : " (" + variant + ")");
    }
}
