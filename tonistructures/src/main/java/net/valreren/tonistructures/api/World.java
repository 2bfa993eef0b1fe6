package net.valreren.tonistructures.api;

/** The blocks of the region a structure is placed into. */
public interface World extends Terrain {
    /** {@link #probe} answers, as bits of one word. */
    int AIR = 1, WATER = 2, FLUID = 4, SOLID = 8, REPLACEABLE = 16, SOURCE = 32, MOTION = 64;

    /**
     * The probe bits are distinct powers of two, so one answer can carry several. A value of 6 has
     * WATER and FLUID set, so test them with & as Model.place does.
     */
    int minX();

    int minZ();

    int maxX();

    int maxZ();

    long seed();

    /** Writes a palette id at a position. */
    void set(int x, int y, int z, int state);

    /** The {@link #AIR}, {@link #SOLID} and other bits for a position. */
    int probe(int x, int y, int z);

    /** True when the block at a position matches the set. */
    boolean is(int x, int y, int z, BlockSet names);

    /** Sets the loot table of the container at a position. */
    void loot(int x, int y, int z, String table);

    /** Spawns a mob at a position. */
    void mob(int x, int y, int z, String type);

    /** Places an item frame facing the given way, holding the given item. */
    void frame(int x, int y, int z, String facing, String item);

    /** Sets the entity of the spawner at a position. */
    void spawner(int x, int y, int z, String type);

    /** Removes the entities of the given types that stand within the x/z bounds. */
    void removeEntities(int minX, int minZ, int maxX, int maxZ, String... types);
}
