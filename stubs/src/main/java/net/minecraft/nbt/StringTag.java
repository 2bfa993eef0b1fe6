/*
 * Stand-in for Minecraft 1.20.1's StringTag.
 */
package net.minecraft.nbt;

public final class StringTag implements Tag {
    private final String value;

    private StringTag(String value) { this.value = value; }

    /** valueOf. */
    public static StringTag m_129297_(String value) { return new StringTag(value); }

    /** getAsString. */
    public String m_7916_() { return value; }

    @Override public byte m_7060_() { return TAG_STRING; }

    @Override public Tag m_6426_() { return this; }

    @Override public boolean equals(Object o) { return o instanceof StringTag s && s.value.equals(value); }

    @Override public int hashCode() { return value.hashCode(); }

    /**
     * Always double-quotes, unlike the game, which single-quotes text whose first quote is double.
     */
    @Override public String toString() {
        return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
