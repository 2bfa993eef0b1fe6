/*
 * Stand-in for Minecraft 1.20.1's numeric tags (byte, short, int, long, float, double), one class
 * holding the number and its type id.
 */
package net.minecraft.nbt;

public final class NumericTag implements Tag {
    private final byte id;
    private final Number value;

    public NumericTag(byte id, Number value) {
        this.id = id;
        this.value = value;
    }

    public Number number() { return value; }

    @Override public byte m_7060_() { return id; }

    @Override public Tag m_6426_() { return this; }

    @Override public boolean equals(Object o) {
        return o instanceof NumericTag n && n.id == id && n.value.equals(value);
    }

    @Override public int hashCode() { return value.hashCode(); }

    @Override public String toString() {
        String suffix = switch (id) {
            case TAG_BYTE -> "b";
            case TAG_SHORT -> "s";
            case TAG_LONG -> "L";
            case TAG_FLOAT -> "f";
            case TAG_DOUBLE -> "d";
            default -> "";
        };
        return value + suffix;
    }
}
