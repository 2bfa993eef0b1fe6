/*
 * Holds the guide's pages, which GuideUi shows, and builds the written-book tag that GuideRecipe
 * parses onto the recipe result. The tag is SNBT: the title GuideClient.isGuide checks, an author,
 * and each page as a JSON text component in a single-quoted string. The link page adds the link as
 * an underlined component that opens its address; the picture page's picture only shows in
 * GuideUi, since a written book has no pictures.
 */
package net.valreren.bettershipwrecks.guide;

import java.util.List;

/** The Shipwreck Guide's contents. */
public final class GuideBook {

    /** One page: its text, and the picture and link it may carry (null when it has none). */
    public record Page(String text, String picture, String linkLabel, String link) {
    }

    private static final List<Page> PAGES = List.of(
        new Page("Shipwreck Guide\n\nThis book is a short guide to the shipwrecks of the oceans "
            + "and beaches. Turn its pages with the buttons below, the mouse wheel or the arrow "
            + "keys.", null, null, null),
        new Page("Wrecks lie on the sea floor and along the shore, often half buried in sand and "
            + "overgrown with kelp and seagrass.", null, null, null),
        new Page("A wreck resting on the sea floor:",
            "assets/bettershipwrecks/textures/gui/guide_wreck.png", null, null),
        new Page("Wrecks may hold chests with maps, supplies and treasure. Drowned often swim "
            + "nearby, so come prepared.", null, null, null),
        new Page("More about shipwrecks can be read on the Minecraft Wiki:", null,
            "Shipwreck - Minecraft Wiki", "https://minecraft.wiki/w/Shipwreck"));

    private GuideBook() {
    }

    public static List<Page> pages() {
        return PAGES;
    }

    /** The written-book tag as SNBT. */
    public static String nbt() {
        StringBuilder s = new StringBuilder(
            "{title:\"Shipwreck Guide\",author:\"Better Shipwrecks\",pages:[");
        for (int i = 0; i < PAGES.size(); i++) {
            // Backslashes and single quotes are escaped for the single-quoted SNBT string, after
            // the JSON has escaped its own.
            s.append(i > 0 ? "," : "").append('\'')
                .append(json(PAGES.get(i)).replace("\\", "\\\\").replace("'", "\\'")).append('\'');
        }
        return s.append("]}").toString();
    }

    private static String json(Page p) {
        if (p.link() == null) {
            return "{\"text\":" + quote(p.text()) + "}";
        }
        // Example: the link page gives {"text":"...Wiki:\n","extra":[{"text":"Shipwreck -
        // Minecraft Wiki","color":"blue","underlined":true,"clickEvent":{...}}]}.
        return "{\"text\":" + quote(p.text() + "\n") + ",\"extra\":[{\"text\":"
            + quote(p.linkLabel()) + ",\"color\":\"blue\",\"underlined\":true,"
            + "\"clickEvent\":{\"action\":\"open_url\",\"value\":" + quote(p.link()) + "}}]}";
    }

    private static String quote(String t) {
        return "\"" + t.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }
}
