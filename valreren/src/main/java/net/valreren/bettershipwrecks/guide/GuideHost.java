/*
 * What GuideUi needs from the screen that shows it: drawing in GUI coordinates, text measure,
 * translations, images by slot, resources, links, sounds and closing. GuideScreen implements it
 * over Minecraft's screen API.
 */
package net.valreren.bettershipwrecks.guide;

import java.io.InputStream;

/**
 * The drawing, IO and sound side of the guide, so that {@link GuideUi} itself stays free of
 * Minecraft's classes.
 */
public interface GuideHost {

    /** Fills the rectangle from (x0, y0) to (x1, y1), exclusive, with an ARGB colour. */
    void fillRect(int x0, int y0, int x1, int y1, int argb);

    /** Draws text with its top-left corner at (x, y), scaled about that corner. */
    void drawText(String t, float x, float y, float scale, int color, boolean shadow);

    /** Unscaled width of the text. */
    int textWidth(String t);

    /** The translation of a lang key, or the key itself when there is none. */
    String translated(String key);

    /**
     * Draws a w by h ARGB image held in slot 0 or 1, stretched to drawW by drawH at (x, y); the
     * pixels are only taken again when the version differs from the slot's last one.
     */
    void drawImage(int slot, int[] argb, int w, int h, int version,
                   int x, int y, int drawW, int drawH);

    /** Opens a classpath resource by path, or gives null when there is none. */
    InputStream openResource(String path);

    void openLink(String url);

    /** Whether a link must be clicked twice, the first click only marking it. */
    boolean confirmsLinks();

    /** Plays sound 0 (page turn) or 1 (click). */
    void playSound(int kind);

    void closeGuide();
}
