/*
 * Block kind exposing the shared horizontal facing property as FACING.
 */
package net.valreren.bettershipwrecks.mc;

public class BellBlock extends Block {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    public BellBlock(String id, Object... pairs) { super(id, pairs); }
}
