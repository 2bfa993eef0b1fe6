/*
 * GuideScreen shows GuideUi on a stand-in Minecraft at 320x240, GUI scale 2, and answers keys,
 * scroll and clicks found through what the last frame drew.
 */
package net.valreren.bettershipwrecks.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.Test;

class GuideScreenTest {

    private static final ResourceLocation BOOK = new ResourceLocation("bettershipwrecks", "guide/book");
    private static final ResourceLocation VIEW = new ResourceLocation("bettershipwrecks", "guide/view");

    /**
     * A new Minecraft for each test, since JUnit builds one instance per test method, so no screen
     * or texture passes from one test to the next.
     */
    private final Minecraft mc = new Minecraft(640, 480, 2);

    /**
     * Draws a new frame with the mouse at (0, 0) and returns the first drawn text equal to t, or
     * null when the screen drew no such text.
     */
    private GuiGraphics.Text text(String t) {
        return mc.renderFrame(0, 0).drawn.stream()
            .filter(d -> d instanceof GuiGraphics.Text x && x.text().equals(t))
            .map(GuiGraphics.Text.class::cast).findFirst().orElse(null);
    }

    /**
     * True when a newly drawn frame blitted the texture id anywhere.
     */
    private boolean blits(ResourceLocation id) {
        return mc.renderFrame(0, 0).drawn.stream()
            .anyMatch(d -> d instanceof GuiGraphics.Blit b && b.texture().equals(id));
    }

    /**
     * Presses and releases one unit inside the label's drawn corner so the point lands within its
     * control; the label must be on screen, and the m_6375_ call must report the press handled.
     */
    private void click(String label) {
        GuiGraphics.Text t = text(label);
        Screen s = mc.f_91080_;
        assertTrue(s.m_6375_(t.x() + 1, t.y() + 1, 0));
        s.m_6348_(t.x() + 1, t.y() + 1, 0);
    }

    private List<String> sounds() {
        return mc.m_91106_().played().stream().map(s -> s.getLocation().m_135815_()).toList();
    }

    @Test
    void drawsTurnsLinksAndCloses() {
        mc.m_91152_(new GuideScreen());
        assertNotNull(text("Page 1 of 5"));
        assertNotNull(text("Shipwreck Guide"));
        assertTrue(blits(BOOK));
        // The book art is read and uploaded once, however many frames are drawn.
        assertEquals(1, mc.m_91097_().getTexture(BOOK).uploads());

        // The m_7933_ call with 262 and the m_6050_ call with -1 each turn one page forward,
        // taking page 1 to page 3, where the view art is drawn.
        assertTrue(mc.f_91080_.m_7933_(262, 0, 0));
        assertTrue(mc.f_91080_.m_6050_(0, 0, -1));
        assertNotNull(text("Page 3 of 5"));
        assertTrue(blits(VIEW));
        // Two Next clicks take page 3 to page 5, where the wiki link is drawn, and a single click
        // on it opens the URL.
        click("Next");
        click("Next");
        click("Shipwreck - Minecraft Wiki");
        List<String> opened = Util.m_137581_().opened();
        assertEquals("https://minecraft.wiki/w/Shipwreck", opened.get(opened.size() - 1));

        // Close leaves no screen and drops the book texture; the sounds are one page turn each for
        // the key, the scroll and the two Next clicks, then one button click each for the link and
        // Close.
        click("Close");
        assertNull(mc.f_91080_);
        assertNull(mc.m_91097_().getTexture(BOOK));
        assertEquals(List.of("item.book.page_turn", "item.book.page_turn", "item.book.page_turn",
            "item.book.page_turn", "ui.button.click", "ui.button.click"), sounds());
    }
}
