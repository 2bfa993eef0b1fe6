package net.valreren.tonistructures.api;

/** A set of block ids to test the world's blocks against. */
public final class BlockSet {
    /**
     * The array is cloned in the constructor, so later edits to the caller's array never change
     * the set.
     */
    public final String[] names;
    /**
     * When true the set inverts: it matches every block not listed in names.
     */
    public final boolean except;

    /** Filled in lazily by whoever resolves the names. */
    public volatile Object resolved;

    private BlockSet(String[] names, boolean except) {
        // Copied so the caller keeps no handle on the stored names.
        this.names = names.clone();
        this.except = except;
    }

    public static BlockSet of(String... names) { return new BlockSet(names, false); }

    /** Matches everything except the listed block ids. */
    public static BlockSet allBut(String... names) { return new BlockSet(names, true); }
}
