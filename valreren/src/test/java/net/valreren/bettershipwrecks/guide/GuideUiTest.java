/*
 * GuideUi's rules on a recording host: its controls, page bounds, link confirmation and reset. The
 * host translates a key to its last word, and the counter to "page/count".
 */
package net.valreren.bettershipwrecks.guide;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class GuideUiTest {

    private static final String LINK = "Shipwreck - Minecraft Wiki";

    /** Records text positions, fills, sounds, links and closes. */
    private static final class Host implements GuideHost {
        /**
         * Keyed by text, so a repeated text keeps its last place; the stored point is one unit
         * inside the drawn corner, where clicks then press.
         */
        final Map<String, float[]> texts = new HashMap<>();
        final List<int[]> fills = new ArrayList<>();
        /**
         * Sound kinds in play order; in these tests a page turn gives 0, and closing or opening a
         * link gives 1.
         */
        final List<Integer> sounds = new ArrayList<>();
        final List<String> links = new ArrayList<>();
        boolean confirms;
        int closes;

        @Override public void fillRect(int x0, int y0, int x1, int y1, int argb) {
            fills.add(new int[] {x0, y0, x1, y1, argb});
        }
        @Override public void drawText(String t, float x, float y, float scale, int color, boolean shadow) {
            texts.put(t, new float[] {x + 1, y + 1});
        }
        /**
         * A fixed six units per character, so layout comes out the same without any font.
         */
        @Override public int textWidth(String t) { return 6 * t.length(); }
        /**
         * Keys ending in ".page" give "%s/%s", so the counter reads like 2/5; any other key gives
         * its last dot-separated word, so a key ending ".next" draws next.
         */
        @Override public String translated(String key) {
            return key.endsWith(".page") ? "%s/%s" : key.substring(key.lastIndexOf('.') + 1);
        }
        @Override public void drawImage(int slot, int[] argb, int w, int h, int version,
                                        int x, int y, int drawW, int drawH) { }
        @Override public InputStream openResource(String path) {
            return GuideUiTest.class.getClassLoader().getResourceAsStream(path);
        }
        @Override public void openLink(String url) { links.add(url); }
        @Override public boolean confirmsLinks() { return confirms; }
        @Override public void playSound(int kind) { sounds.add(kind); }
        @Override public void closeGuide() { closes++; }
    }

    private final Host host = new Host();
    private final GuideUi ui = new GuideUi(host);

    /** Draws a frame with the mouse at (mx, my) and gives the place of the text, or null. */
    private float[] frame(String text, int mx, int my) {
        // Clearing first keeps lookups to this frame's texts and fills; the frame is 320 by 240 at
        // scale 2.
        host.texts.clear();
        host.fills.clear();
        ui.frame(320, 240, 2, mx, my);
        return host.texts.get(text);
    }

    private boolean click(String text) {
        // The place comes from a frame drawn with the mouse at (0, 0), and mouse button 0 presses
        // there.
        float[] at = frame(text, 0, 0);
        return ui.mouseDown(at[0], at[1], 0);
    }

    /** The colour of the fill under a point. */
    private int fillAt(float[] p) {
        // First recorded fill, in drawing order, whose half-open rectangle holds the point; throws
        // when none does.
        return host.fills.stream().filter(f -> p[0] >= f[0] && p[0] < f[2] && p[1] >= f[1] && p[1] < f[3])
            .findFirst().orElseThrow()[4];
    }

    @Test
    void controlsTurnCloseAndLightUnderTheMouse() {
        assertNull(frame("previous", 0, 0));
        float[] next = frame("next", 0, 0);
        int plain = fillAt(next);
        frame("next", (int) next[0], (int) next[1]);
        // The lowest ARGB byte, blue, is higher under the mouse than away from it.
        assertTrue((fillAt(next) & 0xFF) > (plain & 0xFF));
        assertFalse(ui.mouseDown(next[0], next[1], 1));
        assertTrue(ui.mouseDown(next[0], next[1], 0));
        // Pressed until the button comes up.
        frame("next", 0, 0);
        assertTrue((fillAt(next) & 0xFF) < (plain & 0xFF));
        // After release the counter reads 2/5, and with the mouse away the fill is plain again.
        ui.mouseUp(0);
        assertNotNull(frame("2/5", 0, 0));
        assertEquals(plain, fillAt(next));
        assertTrue(click("previous"));
        assertNotNull(frame("1/5", 0, 0));
        assertFalse(ui.mouseDown(1, 1, 0));
        assertTrue(click("close"));
        assertEquals(List.of(0, 0, 1), host.sounds);
        assertEquals(1, host.closes);
    }

    @Test
    void pagesStopAtTheFirstAndLast() {
        // Page 1 refuses backward input; keys 2 and 4 and scroll -1 each step forward, so the
        // chain goes from 1 to 5, where key 4 and scroll -1 are refused.
        assertFalse(ui.key(1));
        assertFalse(ui.scroll(1));
        assertTrue(ui.key(2) && ui.key(4) && ui.scroll(-1) && ui.key(2));
        assertFalse(ui.key(4));
        assertFalse(ui.scroll(-1));
        assertNull(frame("next", 0, 0));
        assertNotNull(frame("5/5", 0, 0));
        // Keys 3 and 1 and scroll 1 step back from 5 to 2; the seven turns each sound 0 and the
        // refused inputs sound nothing.
        assertTrue(ui.key(3) && ui.key(1) && ui.scroll(1));
        assertNotNull(frame("2/5", 0, 0));
        assertEquals(List.of(0, 0, 0, 0, 0, 0, 0), host.sounds);
    }

    @Test
    void linkOpensOnTheSecondClickWhenConfirmed() {
        host.confirms = true;
        // Four forward keys reach page 5, where the link is; their sounds are cleared so only link
        // sounds remain.
        ui.key(2); ui.key(2); ui.key(2); ui.key(2);
        host.sounds.clear();
        // The first click only marks the link and shows the confirm text, opening and sounding
        // nothing.
        assertTrue(click(LINK));
        assertNotNull(frame("confirm", 0, 0));
        assertTrue(host.links.isEmpty() && host.sounds.isEmpty());
        assertTrue(click(LINK));
        assertEquals(List.of("https://minecraft.wiki/w/Shipwreck"), host.links);
        // A click elsewhere drops the mark.
        click(LINK);
        // The press at (1, 1) is not handled but still drops the mark, so the next click marks
        // again instead of opening.
        assertFalse(ui.mouseDown(1, 1, 0));
        click(LINK);
        assertEquals(1, host.links.size());
        // Without confirmation one click opens; each opened link sounded 1, and the marking clicks
        // sounded nothing.
        host.confirms = false;
        click(LINK);
        assertEquals(2, host.links.size());
        assertEquals(List.of(1, 1), host.sounds);
    }

    @Test
    void closedGoesBackToTheFirstPage() {
        ui.key(2);
        ui.key(2);
        // closed resets to page 1, where key 1 is refused again.
        ui.closed();
        assertNotNull(frame("1/5", 0, 0));
        assertFalse(ui.key(1));
    }
}
