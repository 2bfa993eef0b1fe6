/*
 * Lets a structure's load() read a piece's saved data without touching CompoundTag directly; each
 * getter forwards to the tag under the same key.
 */
package net.valreren.tonistructures.mc;

import net.minecraft.nbt.CompoundTag;
import net.valreren.tonistructures.api.Saved;

/** A piece's saved CompoundTag behind the Saved interface. */
final class McSaved implements Saved {

    private final CompoundTag tag;

    /**
     * Keeps a reference to the tag rather than a copy, so reads see its current contents.
     */
    McSaved(CompoundTag tag) { this.tag = tag; }

    @Override public boolean has(String key) { return tag.m_128441_(key); }
    @Override public String getString(String key) { return tag.m_128461_(key); }
    @Override public int getInt(String key) { return tag.m_128451_(key); }
    @Override public long getLong(String key) { return tag.m_128454_(key); }
    @Override public double getDouble(String key) { return tag.m_128459_(key); }
    @Override public boolean getBoolean(String key) { return tag.m_128471_(key); }
}
