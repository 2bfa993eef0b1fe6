/*
 * Stand-in for Minecraft 1.20.1's Font: every character is 6 pixels wide.
 */
package net.minecraft.client.gui;

public class Font {
    /** width. */
    public int m_92895_(String text) { return 6 * text.length(); }
}
