/*
 * Stand-in for Minecraft 1.20.1's BlockState: a block and one value per property. States are
 * interned by their block, so equal states are the same object.
 */
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class BlockState {
    private final Block block;
    private final StateDefinition definition;
    private final Comparable<?>[] values;

    public BlockState(Block block, StateDefinition definition, Comparable<?>[] values) {
        this.block = block;
        this.definition = definition;
        this.values = values;
    }

    private int index(Property<?> p) {
        int i = definition.properties.indexOf(p);
        if (i < 0) throw new IllegalArgumentException("Cannot use property " + p.m_61708_() + " on " + block);
        return i;
    }

    /** getBlock. */
    public Block m_60734_() { return block; }

    /** setValue: the interned state with the value replaced. */
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> p, V value) {
        Comparable<?>[] next = values.clone();
        // Any value is stored, even one outside the property's list, unlike the game, which throws
        // IllegalArgumentException for a value the property does not allow.
        next[index(p)] = value;
        return block.state(next);
    }

    /** isAir. */
    public boolean m_60795_() { return block.kind == Block.AIR; }

    /** getFluidState: water for water and plants under water, and for a waterlogged state. */
    public FluidState m_60819_() {
        Property<?> wet = definition.m_61081_("waterlogged");
        boolean water = block.kind == Block.WATER || block.kind == Block.PLANT
            || (wet != null && Boolean.TRUE.equals(values[index(wet)]));
        return water ? FluidState.WATER : FluidState.EMPTY;
    }

    /** blocksMotion. */
    public boolean m_280555_() { return block.kind == Block.SOLID; }

    /** getCollisionShape. */
    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
        // Every solid-kind state gets a full cube here, slabs, stairs, fences, chests and ladders
        // included, unlike the game, where those shapes are partial.
        return block.kind == Block.SOLID ? VoxelShape.BLOCK : VoxelShape.EMPTY;
    }

    /** canBeReplaced. */
    public boolean m_247087_() { return block.kind == Block.AIR || block.kind == Block.WATER || block.kind == Block.PLANT; }

    @Override public String toString() {
        StringBuilder out = new StringBuilder(block.toString());
        for (int i = 0; i < values.length; i++) {
            Property<?> p = definition.properties.get(i);
            out.append(i == 0 ? '[' : ',').append(p.m_61708_()).append('=').append(name(p, values[i]));
        }
        return values.length == 0 ? out.toString() : out.append(']').toString();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String name(Property p, Comparable v) { return p.m_6940_(v); }
}
