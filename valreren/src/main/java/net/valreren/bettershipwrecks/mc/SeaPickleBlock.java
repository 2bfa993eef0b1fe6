/*
 * Block kind exposing the shared 1-to-4 PICKLES property.
 */
package net.valreren.bettershipwrecks.mc;

public class SeaPickleBlock extends Block {
    public static final IntegerProperty PICKLES = BlockStateProperties.PICKLES;
    public SeaPickleBlock(String id, Object... pairs) { super(id, pairs); }
}
