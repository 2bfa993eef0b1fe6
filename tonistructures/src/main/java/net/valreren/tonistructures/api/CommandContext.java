package net.valreren.tonistructures.api;

/** The player a command was run by, and the things a command can do. */
public interface CommandContext {
    /**
     * The toAdmins flag is handed through to the host as given.
     */
    void reply(String message, boolean toAdmins);

    /** Reports an error to the sender. */
    void fail(String message);

    /** The player's block position. */
    int x();

    /**
     * Along with x and z, this is a block position, not the exact player position.
     */
    int y();

    int z();

    float yaw();

    /** The world seed. */
    long seed();

    /** The world within the given x/z bounds. */
    World world(int minX, int minZ, int maxX, int maxZ);

    /** Plans a structure for the player's position. */
    Plan structureAt(StructureDef def);
}
