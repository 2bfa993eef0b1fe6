/*
 * Block kind built on CrossCollisionBlock, passing id and property pairs through.
 */
package net.valreren.bettershipwrecks.mc;

public class FenceBlock extends CrossCollisionBlock {
    public FenceBlock(String id, Object... pairs) { super(id, pairs); }
}
