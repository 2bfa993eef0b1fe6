/*
 * Common base of FenceBlock and IronBarsBlock, passing id and property pairs through.
 */
package net.valreren.bettershipwrecks.mc;

/** A block that joins its horizontal neighbours, such as fences and bars. */
public class CrossCollisionBlock extends Block {
    public CrossCollisionBlock(String id, Object... pairs) { super(id, pairs); }
}
