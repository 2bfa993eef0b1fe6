/*
 * Block kind built on CrossCollisionBlock, passing id and property pairs through.
 */
package net.valreren.bettershipwrecks.mc;

public class IronBarsBlock extends CrossCollisionBlock {
    public IronBarsBlock(String id, Object... pairs) { super(id, pairs); }
}
