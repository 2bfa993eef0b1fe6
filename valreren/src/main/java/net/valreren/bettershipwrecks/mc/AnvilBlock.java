/*
 * Block kind exposing the shared four-value horizontal facing property as FACING.
 */
package net.valreren.bettershipwrecks.mc;

public class AnvilBlock extends Block {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    public AnvilBlock(String id, Object... pairs) { super(id, pairs); }
}
