/*
 * Block kind exposing the shared four-value horizontal facing property as FACING.
 */
package net.valreren.bettershipwrecks.mc;

public class ChestBlock extends Block {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    public ChestBlock(String id, Object... pairs) { super(id, pairs); }
}
