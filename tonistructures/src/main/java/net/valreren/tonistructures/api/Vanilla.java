package net.valreren.tonistructures.api;

/** Helpers for working on blocks already in the world. */
public final class Vanilla {
    private Vanilla() {}

    /**
     * Replaces the blocks matching {@code filter} with {@code with}, scanning each column of the box
     * downwards from {@code topMax} to {@code bottom}. Below {@code fatal}, the first solid block that
     * doesn't match ends the column.
     */
    public static void replace(World world, int x0, int z0, int x1, int z1, int topMax, int bottom,
                        BlockSet filter, int with, int fatal) {
        // Clips the box to the world region on x and z.
        int minX = Math.max(x0, world.minX()), maxX = Math.min(x1, world.maxX());
        int minZ = Math.max(z0, world.minZ()), maxZ = Math.min(z1, world.maxZ());
        // Clips the vertical scan to the world's heights.
        int top = Math.min(topMax, world.maxY()), floor = Math.max(bottom, world.minY());
        for (int px = minX; px <= maxX; px++) for (int pz = minZ; pz <= maxZ; pz++)
            for (int y = top; y >= floor; y--) {
                // Matching blocks are replaced at any height. Above fatal, non-matching solid
                // blocks are passed over and scanning continues; below fatal, the first one ends
                // the column.
                if (world.is(px, y, pz, filter)) world.set(px, y, pz, with);
                else if (y < fatal && (world.probe(px, y, pz) & World.SOLID) != 0) break;
            }
    }
}
