package net.valreren.tonistructures.api;

/** The terrain a structure is planned on. */
public interface Terrain {
    /**
     * The same Integer.MIN_VALUE that Start.vanillaY returns when it has no height.
     */
    int UNKNOWN = Integer.MIN_VALUE;

    int seaLevel();

    int minY();

    int maxY();

    /** The surface height at a column. */
    int surface(int blockX, int blockZ);

    /** The floor height at a column. */
    int floor(int blockX, int blockZ);

    /** The biome id at a position, such as "minecraft:plains". */
    String biome(int blockX, int y, int blockZ);

    /** True if the biome at a position matches the given name. */
    boolean biomeIs(int blockX, int y, int blockZ, String biome);
}
