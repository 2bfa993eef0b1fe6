package net.valreren.tonistructures.api;

/** Stored data for one structure, read by {@link StructureDef#load}. */
public interface Saved {
    /**
     * Check has before reading a key; the getters' result for a missing key depends on the
     * implementation.
     */
    boolean has(String key);

    String getString(String key);

    int getInt(String key);

    long getLong(String key);

    double getDouble(String key);

    boolean getBoolean(String key);
}
