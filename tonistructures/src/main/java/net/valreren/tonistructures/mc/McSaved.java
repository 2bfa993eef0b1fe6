/*
 * Adapts a piece's CompoundTag to the Saved interface so Engine.load can read old piece data. Each
 * getter returns its type's default ("", 0, 0L, 0.0 or false) when the key is missing.
 */
package net.valreren.tonistructures.mc;

import net.minecraft.nbt.CompoundTag;
import net.valreren.tonistructures.api.Saved;

/** {@link Saved} backed by the piece's NBT. */
final class McSaved implements Saved {

    private final CompoundTag tag;

    McSaved(CompoundTag tag) {
        this.tag = tag;
    }

    /**
     * Reports presence whatever the stored value's type is.
     */
    @Override public boolean has(String key) {
        return tag.contains(key);
    }

    @Override public String getString(String key) {
        return tag.getStringOr(key, "");
    }

    @Override public int getInt(String key) {
        return tag.getIntOr(key, 0);
    }

    @Override public long getLong(String key) {
        return tag.getLongOr(key, 0L);
    }

    @Override public double getDouble(String key) {
        return tag.getDoubleOr(key, 0.0);
    }

    @Override public boolean getBoolean(String key) {
        return tag.getBooleanOr(key, false);
    }
}
