/*
 * Block kind exposing the shared four-value horizontal facing property as FACING.
 */
package net.valreren.bettershipwrecks.mc;

public class LadderBlock extends Block {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    public LadderBlock(String id, Object... pairs) { super(id, pairs); }
}
