/*
 * Block kind exposing the shared boolean HANGING property under that name.
 */
package net.valreren.bettershipwrecks.mc;

public class LanternBlock extends Block {
    public static final BooleanProperty HANGING = BlockStateProperties.HANGING;
    public LanternBlock(String id, Object... pairs) { super(id, pairs); }
}
