/*
 * Stand-in for Minecraft 1.20.1's ItemFrame: hangs on a block face, holding an item.
 */
package net.minecraft.world.entity.decoration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemFrame extends Entity {
    private final Direction facing;
    private ItemStack item;

    public ItemFrame(Level level, BlockPos pos, Direction facing) {
        super(EntityType.ITEM_FRAME, level);
        this.facing = facing;
        m_7678_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 0, 0);
    }

    /** setItem. */
    public void m_31789_(ItemStack item, boolean update) { this.item = item; }

    /**
     * Writes Facing and Count as ints and drops the stack tag; the game writes bytes and keeps it.
     */
    @Override protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Facing", facing.ordinal());
        if (item != null) {
            CompoundTag it = new CompoundTag();
            it.m_128359_("id", item.m_41720_().toString());
            it.m_128405_("Count", item.m_41613_());
            tag.m_128365_("Item", it);
        }
    }
}
