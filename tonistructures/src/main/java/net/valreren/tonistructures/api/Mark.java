package net.valreren.tonistructures.api;

/** A marker recorded alongside the blocks: what to do there once they stand. */
public final class Mark {
    /**
     * Kind codes that place dispatches on. A mark with any other kind is kept but does nothing
     * when placed.
     */
    public static final int LOOT = 0;
    public static final int MOB = 1;
    public static final int FRAME = 2;
    public static final int SPAWNER = 3;

    public final int kind;
    public final int x, y, z;
    /** Loot table, mob type, frame facing or spawner entity, depending on the kind. */
    public final String value;
    /** Extra data such as a frame's item; never null. */
    public final String extra;

    public Mark(int kind, int x, int y, int z, String value, String extra) {
        this.kind = kind;
        this.x = x;
        this.y = y;
        this.z = z;
        this.value = value;
        // A null extra is stored as the empty string.
        this.extra = extra == null ? "" : extra;
    }
}
