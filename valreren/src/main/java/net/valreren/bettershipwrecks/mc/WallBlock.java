/*
 * Block kind adding nothing beyond the id and property pairs it passes on.
 */
package net.valreren.bettershipwrecks.mc;

public class WallBlock extends Block {
    public WallBlock(String id, Object... pairs) { super(id, pairs); }
}
