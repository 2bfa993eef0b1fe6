/*
 * Stand-in for Minecraft 1.20.1's ListTag: tags of one type in order.
 */
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> items = new ArrayList<>();

    @Override public Tag get(int i) { return items.get(i); }

    @Override public int size() { return items.size(); }

    /**
     * Takes a tag of any type, where the game's ListTag throws when it differs from its items'
     * type.
     */
    @Override public void add(int i, Tag t) { items.add(i, t); }

    @Override public Tag set(int i, Tag t) { return items.set(i, t); }

    @Override public Tag remove(int i) { return items.remove(i); }

    /** getElementType: the type id of the items, 0 when empty. */
    public byte m_7264_() { return items.isEmpty() ? 0 : items.get(0).m_7060_(); }

    /** getDouble. */
    public double m_128772_(int i) {
        return i < size() && get(i) instanceof NumericTag n ? n.number().doubleValue() : 0;
    }

    @Override public byte m_7060_() { return TAG_LIST; }

    @Override public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag t : items) copy.add(t.m_6426_());
        return copy;
    }

    @Override public String toString() { return items.toString(); }
}
