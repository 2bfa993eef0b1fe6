/*
 * Stand-in for Minecraft 1.20.1's ItemStack: an item, a count and an optional tag.
 */
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

public final class ItemStack {
    private final Item item;
    private final int count;
    private CompoundTag tag;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /** getItem. */
    public Item m_41720_() { return item; }

    /** getCount. */
    public int m_41613_() { return count; }

    /** hasTag. */
    public boolean m_41782_() { return tag != null; }

    /** getTag. */
    public CompoundTag m_41783_() { return tag; }

    /** setTag. */
    public void m_41751_(CompoundTag tag) { this.tag = tag; }

    /** copy. */
    public ItemStack m_41777_() {
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.m_6426_();
        return copy;
    }

    /** getHoverName: a written book's title from its tag, otherwise the item's id. */
    public Component m_41786_() {
        if (item == Items.f_42615_ && tag != null && tag.m_128441_("title"))
            return Component.m_237113_(tag.m_128461_("title"));
        return Component.m_237113_(item.toString());
    }

    @Override public String toString() { return count + " " + item + (tag == null ? "" : tag.toString()); }
}
