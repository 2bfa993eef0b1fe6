/*
 * Stand-in for Minecraft 1.20.1's Screen: sized by init when shown, drawn by render, given keys,
 * mouse and scroll; Escape closes it through onClose.
 */
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    private static final int KEY_ESCAPE = 256;

    /** width, height. */
    public int f_96543_, f_96544_;
    /** font. */
    protected Font f_96547_;

    /** The title is not kept by the stand-in. */
    protected Screen(Component title) {
    }

    /** init: sizes the screen when it is shown. */
    public void init(Minecraft mc, int width, int height) {
        this.f_96543_ = width;
        this.f_96544_ = height;
        this.f_96547_ = mc.font;
    }

    /** render: a plain screen has no widgets to draw. */
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
    }

    /** renderBackground: darkens the whole screen. */
    public void m_280273_(GuiGraphics g) {
        g.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
    }

    /** keyPressed: Escape closes the screen. */
    public boolean m_7933_(int key, int scanCode, int modifiers) {
        if (key == KEY_ESCAPE) {
            m_7379_();
            return true;
        }
        return false;
    }

    /** mouseClicked. */
    public boolean m_6375_(double x, double y, int button) { return false; }

    /** mouseReleased. */
    public boolean m_6348_(double x, double y, int button) { return false; }

    /** mouseScrolled. */
    public boolean m_6050_(double x, double y, double delta) { return false; }

    /** isPauseScreen. */
    public boolean m_7043_() { return true; }

    /** removed: called when another screen replaces this one. */
    public void m_7861_() {
    }

    /** onClose: closes this screen. */
    public void m_7379_() { Minecraft.m_91087_().m_91152_(null); }
}
