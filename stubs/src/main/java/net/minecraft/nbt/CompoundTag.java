/*
 * Stand-in for Minecraft 1.20.1's CompoundTag: named tags. As in the game, a getter for a missing
 * key or a key of another type answers the type's empty value.
 */
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    /** contains. */
    public boolean m_128441_(String key) { return tags.containsKey(key); }

    /** put. */
    public Tag m_128365_(String key, Tag value) { return tags.put(key, value); }

    /** remove. */
    public void m_128473_(String key) { tags.remove(key); }

    /** putString. */
    public void m_128359_(String key, String value) { tags.put(key, StringTag.m_129297_(value)); }

    /** putInt. */
    public void m_128405_(String key, int value) { tags.put(key, new NumericTag(TAG_INT, value)); }

    /** putLong. */
    public void m_128356_(String key, long value) { tags.put(key, new NumericTag(TAG_LONG, value)); }

    /** putBoolean. */
    public void m_128379_(String key, boolean value) {
        tags.put(key, new NumericTag(TAG_BYTE, (byte) (value ? 1 : 0)));
    }

    private Number number(String key) {
        return tags.get(key) instanceof NumericTag n ? n.number() : 0;
    }

    /** getString. */
    public String m_128461_(String key) {
        return tags.get(key) instanceof StringTag s ? s.m_7916_() : "";
    }

    /** getInt. */
    public int m_128451_(String key) { return number(key).intValue(); }

    /** getLong. */
    public long m_128454_(String key) { return number(key).longValue(); }

    /** getDouble. */
    public double m_128459_(String key) { return number(key).doubleValue(); }

    /** getBoolean. */
    public boolean m_128471_(String key) { return number(key).byteValue() != 0; }

    /** getCompound. */
    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /** getList: the list under the key when its items are of the given type. */
    public ListTag m_128437_(String key, int type) {
        return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.m_7264_() == type) ? l : new ListTag();
    }

    @Override public byte m_7060_() { return TAG_COMPOUND; }

    @Override public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.m_6426_()));
        return copy;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }

    @Override public int hashCode() { return tags.hashCode(); }

    @Override public String toString() {
        StringBuilder out = new StringBuilder("{");
        tags.forEach((k, v) -> out.append(out.length() > 1 ? "," : "").append(k).append(':').append(v));
        return out.append('}').toString();
    }
}
