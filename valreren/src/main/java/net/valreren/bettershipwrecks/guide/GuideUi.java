/*
 * Lays out and draws the open guide page through a GuideHost, and turns mouse, scroll and key
 * input into page turns, link opens and closing. The book is a fixed 192 by 192 area centred on
 * the screen: the counter and close control at the top, the page's text, picture and link in the
 * middle, previous and next at the bottom. frame keeps the screen size, so that input is hit
 * against what the last frame drew; the layout is worked out again from the current page on every
 * call. Images are read through the host once per path, including a failed read, and kept.
 */
package net.valreren.bettershipwrecks.guide;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The guide's page state and layout, free of Minecraft's classes; {@link GuideHost} does the
 * drawing, IO and sound.
 */
public final class GuideUi {

    private static final int BOOK_W = 192, BOOK_H = 192, MARGIN = 16, PAGE_W = BOOK_W - 2 * MARGIN;
    private static final int TEXT_TOP = 28, LINE = 10, PICTURE_H = 64, CONTROL_H = 12;
    private static final int INK = 0xFF3B2A1A, FAINT = 0xFF806040, LINK = 0xFF2A4FB0,
        PAPER = 0xFFF3E9C6, LABEL = 0xFFFFFFFF;
    // A control is lighter under the mouse and darker while pressed.
    private static final int BUTTON = 0xFF7A5A32, HOVER = 0xFFA88558, PRESSED = 0xFF5C4224;
    private static final int PREVIOUS = 0, NEXT = 1, CLOSE = 2;
    private static final String[] LABELS = {
        "bettershipwrecks.guide.previous", "bettershipwrecks.guide.next",
        "bettershipwrecks.guide.close"
    };
    private static final String ART = "assets/bettershipwrecks/textures/gui/guide_book.png";

    /** What a laid-out item is. */
    private enum Kind { TEXT, PICTURE, LINK, PROMPT }

    /** A laid-out line of text, or the picture with its path as text, and its box. */
    private record Item(Kind kind, String text, int x, int y, int w, int h) {
    }

    private record Image(int[] argb, int w, int h) {
    }

    private final GuideHost host;
    private final List<GuideBook.Page> pages = GuideBook.pages();
    /** Images by resource path; a null value records a read that failed. */
    private final Map<String, Image> images = new HashMap<>();
    private int page;
    /** Set by the first click on the link when the host confirms links. */
    private boolean linkMarked;
    /** The control held down since mouseDown, or -1. */
    private int pressed = -1;
    private int width, height;

    public GuideUi(GuideHost host) {
        this.host = host;
    }

    /** Draws the open page on a screen of the given GUI size, the mouse at (mouseX, mouseY). */
    public void frame(int width, int height, double guiScale, int mouseX, int mouseY) {
        this.width = width;
        this.height = height;
        int x0 = left(), y0 = top();
        Image art = image(ART);
        if (art != null) {
            // The art never changes, so its version is always 0.
            host.drawImage(0, art.argb(), art.w(), art.h(), 0, x0, y0, BOOK_W, BOOK_H);
        } else {
            host.fillRect(x0, y0, x0 + BOOK_W, y0 + BOOK_H, PAPER);
        }
        // The counter is half size where each font pixel still covers whole screen pixels, that
        // is at even GUI scales; e.g. scale 2 draws it at 0.5, scale 3 at 1.
        float small = guiScale % 2 == 0 ? 0.5f : 1f;
        String counter = String.format(Locale.ROOT, host.translated("bettershipwrecks.guide.page"),
            page + 1, pages.size());
        host.drawText(counter, x0 + MARGIN, y0 + 10, small, FAINT, false);
        for (Item i : layout()) {
            switch (i.kind()) {
                case TEXT -> host.drawText(i.text(), i.x(), i.y(), 1, INK, false);
                case PROMPT -> host.drawText(i.text(), i.x(), i.y(), 1, FAINT, false);
                case LINK -> {
                    host.drawText(i.text(), i.x(), i.y(), 1, LINK, false);
                    host.fillRect(i.x(), i.y() + 9, i.x() + i.w(), i.y() + 10, LINK);
                }
                case PICTURE -> {
                    // The version is the page, so it changes only when the page does.
                    Image pic = image(i.text());
                    host.drawImage(1, pic.argb(), pic.w(), pic.h(), page,
                        i.x(), i.y(), i.w(), i.h());
                }
            }
        }
        for (int c = PREVIOUS; c <= CLOSE; c++) {
            int[] r = control(c);
            if (r == null) {
                continue;
            }
            host.fillRect(r[0], r[1], r[2], r[3],
                c == pressed ? PRESSED : inside(r, mouseX, mouseY) ? HOVER : BUTTON);
            host.drawText(host.translated(LABELS[c]), r[0] + 4, r[1] + 2, 1, LABEL, false);
        }
    }

    /**
     * Left button on previous or next turns the page, on close closes the guide, on the link opens
     * it (or marks it first when the host confirms links). Returns whether a control was hit.
     */
    public boolean mouseDown(double x, double y, int button) {
        if (button != 0) {
            return false;
        }
        for (int c = PREVIOUS; c <= CLOSE; c++) {
            int[] r = control(c);
            if (r != null && inside(r, x, y)) {
                // pressed is set first, since closing resets it through closed().
                pressed = c;
                if (c == CLOSE) {
                    host.playSound(1);
                    host.closeGuide();
                } else {
                    turn(c == NEXT ? 1 : -1);
                }
                return true;
            }
        }
        for (Item i : layout()) {
            if (i.kind() == Kind.LINK
                    && inside(new int[] {i.x(), i.y(), i.x() + i.w(), i.y() + i.h()}, x, y)) {
                if (host.confirmsLinks() && !linkMarked) {
                    linkMarked = true;
                } else {
                    linkMarked = false;
                    host.openLink(pages.get(page).link());
                    host.playSound(1);
                }
                return true;
            }
        }
        // A click anywhere else drops a marked link.
        linkMarked = false;
        return false;
    }

    /** Ends the press mouseDown started with the left button. */
    public void mouseUp(int button) {
        if (button == 0) {
            pressed = -1;
        }
    }

    /** Below zero turns to the next page, above zero to the previous; returns whether it turned. */
    public boolean scroll(double amount) {
        return amount < 0 ? turn(1) : amount > 0 && turn(-1);
    }

    /** 1 and 3 turn back, 2 and 4 forward; returns whether the page turned. */
    public boolean key(int k) {
        return k == 1 || k == 3 ? turn(-1) : (k == 2 || k == 4) && turn(1);
    }

    /** Back to the first page, with no marked link or pressed control. */
    public void closed() {
        page = 0;
        linkMarked = false;
        pressed = -1;
    }

    private boolean turn(int by) {
        int next = page + by;
        // Never past the first or last page; e.g. scrolling down on the last page does nothing.
        if (next < 0 || next >= pages.size()) {
            return false;
        }
        page = next;
        linkMarked = false;
        host.playSound(0);
        return true;
    }

    /** The page's text lines, then its picture, then its link and, once marked, the prompt. */
    private List<Item> layout() {
        GuideBook.Page p = pages.get(page);
        int x = left() + MARGIN, y = top() + TEXT_TOP;
        List<Item> out = new ArrayList<>();
        for (String line : wrap(p.text())) {
            // A blank line only takes its space.
            if (!line.isEmpty()) {
                out.add(new Item(Kind.TEXT, line, x, y, host.textWidth(line), LINE));
            }
            y += LINE;
        }
        Image pic = p.picture() == null ? null : image(p.picture());
        if (pic != null) {
            // As wide as the page, or PICTURE_H high when that is smaller, keeping the aspect.
            int w = PAGE_W, h = pic.h() * PAGE_W / pic.w();
            if (h > PICTURE_H) {
                h = PICTURE_H;
                w = pic.w() * PICTURE_H / pic.h();
            }
            out.add(new Item(Kind.PICTURE, p.picture(), x + (PAGE_W - w) / 2, y + 2, w, h));
            y += h + 4;
        }
        if (p.link() != null) {
            for (String line : wrap(p.linkLabel())) {
                out.add(new Item(Kind.LINK, line, x, y, host.textWidth(line), LINE));
                y += LINE;
            }
            if (linkMarked) {
                for (String line : wrap(host.translated("bettershipwrecks.guide.confirm"))) {
                    out.add(new Item(Kind.PROMPT, line, x, y, host.textWidth(line), LINE));
                    y += LINE;
                }
            }
        }
        return out;
    }

    /** Breaks text at newlines, and between words where a line would pass the page width. */
    private List<String> wrap(String text) {
        List<String> lines = new ArrayList<>();
        for (String paragraph : text.split("\n", -1)) {
            String line = "";
            for (String word : paragraph.split(" ")) {
                String joined = line.isEmpty() ? word : line + " " + word;
                // A word wider than the page still gets a line of its own.
                if (!line.isEmpty() && host.textWidth(joined) > PAGE_W) {
                    lines.add(line);
                    line = word;
                } else {
                    line = joined;
                }
            }
            lines.add(line);
        }
        return lines;
    }

    /** The box of a control, or null for previous on the first page and next on the last. */
    private int[] control(int c) {
        if (c == PREVIOUS && page == 0 || c == NEXT && page == pages.size() - 1) {
            return null;
        }
        int w = host.textWidth(host.translated(LABELS[c])) + 8;
        int x = c == PREVIOUS ? left() + MARGIN : left() + BOOK_W - MARGIN - w;
        int y = c == CLOSE ? top() + 8 : top() + BOOK_H - 24;
        return new int[] {x, y, x + w, y + CONTROL_H};
    }

    private static boolean inside(int[] r, double x, double y) {
        return x >= r[0] && x < r[2] && y >= r[1] && y < r[3];
    }

    private int left() {
        return (width - BOOK_W) / 2;
    }

    private int top() {
        return (height - BOOK_H) / 2;
    }

    /** The image at a resource path, decoded into ARGB on first use; null if it cannot be read. */
    private Image image(String path) {
        if (!images.containsKey(path)) {
            images.put(path, read(path));
        }
        return images.get(path);
    }

    private Image read(String path) {
        try (InputStream in = host.openResource(path)) {
            BufferedImage b = in == null ? null : ImageIO.read(in);
            if (b == null) {
                return null;
            }
            int w = b.getWidth(), h = b.getHeight();
            // getRGB converts any stored format into 0xAARRGGBB, row by row.
            return new Image(b.getRGB(0, 0, w, h, null, 0, w), w, h);
        } catch (IOException e) {
            return null;
        }
    }
}
