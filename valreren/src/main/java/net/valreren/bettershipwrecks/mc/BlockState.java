/*
 * Represents one value combination of a Block's properties, kept in the block's declaration order
 * so a property's slot comes from Block.indexOf. Reads and writes both go through indexOf, and
 * setValue returns the state from Block.intern, so comparing states with == stays valid. The fluid
 * and tag checks use only the block identity and the waterlogged value. Solidity is passed to
 * Natives. serialize and the indexed accessors give the lowercase property text.
 */
package net.valreren.bettershipwrecks.mc;

import java.util.Locale;

/**
 * A concrete block state — one block plus a value for every property.
 * Mirrors vanilla's BlockState API; instances are interned, so reference equality holds.
 */
public final class BlockState {

    private final Block block;
    /** Values in the block's property-declaration order. */
    private final Object[] values;

    /** Native backing object, if one has been attached. */
    public volatile Object nativeState;

    BlockState(Block block, Object[] values) {
        this.block = block;
        this.values = values;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block b) {
        return block == b;
    }

    public boolean is(BlockTags tag) {
        // Only WOOL is recognised, and only by the id suffix; any other tag gives false.
        return tag == BlockTags.WOOL && block.id.endsWith("_wool");
    }

    public boolean hasProperty(Property<?> p) {
        return block.indexOf(p) >= 0;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Property<T> p) {
        int i = block.indexOf(p);
        if (i < 0) {
            throw new IllegalArgumentException(
                "Cannot get property " + p.name + " as it does not exist in " + block);
        }
        // The cast is unchecked, so a narrower lookup property can return a value outside its own
        // list; e.g. LEVEL_COMPOSTER on a LEVEL block can return 12.
        return (T) values[i];
    }

    /** Canonical variant with this property replaced (no-op returns this for an equal value). */
    public <T, V extends T> BlockState setValue(Property<T> p, V v) {
        int i = block.indexOf(p);
        if (i < 0) {
            throw new IllegalArgumentException(
                "Cannot set property " + p.name + " as it does not exist in " + block);
        }
        // An equal value returns this without interning; v is not checked against p's value list.
        if (values[i].equals(v)) {
            return this;
        }
        Object[] next = values.clone();
        next[i] = v;
        return block.intern(next);
    }

    public boolean isAir() {
        return block == Blocks.AIR || block == Blocks.CAVE_AIR;
    }

    public FluidState getFluidState() {
        // Water for the water block, seagrass and both kelp blocks, or any block declaring
        // WATERLOGGED with value true; waterlogged false or absent gives EMPTY.
        boolean water = block == Blocks.WATER
            || block == Blocks.SEAGRASS || block == Blocks.KELP || block == Blocks.KELP_PLANT
            || (block.indexOf(BlockStateProperties.WATERLOGGED) >= 0
                && Boolean.TRUE.equals(values[block.indexOf(BlockStateProperties.WATERLOGGED)]));
        return water ? FluidState.WATER : FluidState.EMPTY;
    }

    /** Solidity predicate — from the installed bridge, else a built-in table. */
    public boolean blocksMotion() {
        return Natives.blocksMotion(this);
    }

    /**
     * Deterministic serialization: {@code id[prop=value,...]} in declaration order with
     * lowercase values; just the id when there are no properties.
     */
    public String serialize() {
        StringBuilder sb = new StringBuilder(block.id);
        if (!block.props.isEmpty()) {
            sb.append('[');
            for (int i = 0; i < block.props.size(); i++) {
                Property<?> p = block.props.get(i);
                if (i > 0) {
                    sb.append(',');
                }
                // Example: a block declaring type then waterlogged, with BOTTOM and false,
                // serializes as its id followed by [type=bottom,waterlogged=false].
                sb.append(p.name).append('=').append(p.valueName(values[i]).toLowerCase(Locale.ROOT));
            }
            sb.append(']');
        }
        return sb.toString();
    }

    /** Property access by declaration index. */
    public int propertyCount() {
        return block.props.size();
    }

    /**
     * i runs from 0 to propertyCount() - 1, in the order serialize uses.
     */
    public String propertyName(int i) {
        return block.props.get(i).name;
    }

    public String propertyValue(int i) {
        return block.props.get(i).valueName(values[i]).toLowerCase(Locale.ROOT);
    }

    @Override
    public String toString() {
        return serialize();
    }
}
