/*
 * Block kind exposing the shared axis property, over all Direction.Axis values, as AXIS.
 */
package net.valreren.bettershipwrecks.mc;

public class RotatedPillarBlock extends Block {
    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.AXIS;
    public RotatedPillarBlock(String id, Object... pairs) { super(id, pairs); }
}
