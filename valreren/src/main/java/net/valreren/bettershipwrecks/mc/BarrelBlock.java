/*
 * Block kind exposing the shared facing property, over every Direction value, as FACING.
 */
package net.valreren.bettershipwrecks.mc;

public class BarrelBlock extends Block {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.FACING;
    public BarrelBlock(String id, Object... pairs) { super(id, pairs); }
}
