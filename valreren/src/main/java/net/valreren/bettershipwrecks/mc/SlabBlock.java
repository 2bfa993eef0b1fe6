/*
 * Block kind exposing the shared slab type property as TYPE.
 */
package net.valreren.bettershipwrecks.mc;

public class SlabBlock extends Block {
    public static final EnumProperty<SlabType> TYPE = BlockStateProperties.SLAB_TYPE;
    public SlabBlock(String id, Object... pairs) { super(id, pairs); }
}
